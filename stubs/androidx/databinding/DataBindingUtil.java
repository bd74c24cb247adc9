// Stand-in for androidx.databinding.DataBindingUtil (the data-binding runtime is not served):
// inflates a layout and makes its binding through the app's mapper (nl.renrivik.DataBinderMapperImpl,
// found by name as the app build's generated mapper would name it) and the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "nl.renrivik.DataBinderMapperImpl";
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    /** Inflates layoutId and returns the binding of its root view. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean intoParent = parent != null && attachToParent;
        int childrenBefore = intoParent ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (intoParent) {
            // Only a single added root is accepted here. The library's DataBindingUtil also binds
            // a layout that adds several views, such as a merge root, through
            // getDataBinder(View[], int).
            if (parent.getChildCount() - childrenBefore != 1) {
                throw new IllegalStateException("a data-bound layout adds one root view to its parent");
            }
            view = parent.getChildAt(childrenBefore);
        }
        return (T) bind(view, layoutId);
    }

    /** Sets layoutId as the activity's content and returns its binding. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the content's last child is bound here. The library binds every view under
        // android.R.id.content and passes several views to the array form when there are more than
        // one.
        return (T) bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding of root, inflated from layoutId; throws if no mapper knows the layout. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        throw new IllegalArgumentException("no binding for layout "
                + root.getResources().getResourceName(layoutId));
    }

    /** The binding that root carries, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) view.getTag(nl.renrivik.R.id.dataBinding);
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            try {
                add(found, (DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("the app's binding mapper " + APP_MAPPER + " is missing", e);
            }
            mappers = found;
        }
        return mappers;
    }

    private static void add(List<DataBinderMapper> found, DataBinderMapper mapper) {
        for (DataBinderMapper known : found) {
            if (known.getClass() == mapper.getClass()) {
                return;
            }
        }
        found.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            add(found, dependency);
        }
    }
}

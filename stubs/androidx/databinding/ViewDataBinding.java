// Stand-in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served): the
// base of the app's binding classes. It maps a layout's views into slots, watches the observables
// a binding registers, and re-runs the binding's executeBindings on the next frame after a change.
// Members carry the names the app's bindings call (f, i, k, n, p, r, m, j, ...) and their long
// names; each pair is one member, so a binding overrides either name.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {

    private static final String BINDING_TAG_PREFIX = "binding_";

    /** The device's API level (SDK_INT), as the bindings test it. */
    public static final int r = Build.VERSION.SDK_INT;

    /** Listeners of bindings that were collected; drained before each rebind. */
    public static final ReferenceQueue<ViewDataBinding> u = new ReferenceQueue<>();

    /** Re-posts the pending rebind of a binding whose root is attached again. */
    public static final View.OnAttachStateChangeListener v = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View view) {
            ViewDataBinding binding = DataBindingUtil.getBinding(view);
            binding.rebindRunnable.run();
            view.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewDetachedFromWindow(View view) {
        }
    };

    /** The root view of the layout. */
    public final View l;

    /** The binding whose layout includes this one, or null. */
    public ViewDataBinding q;

    /** True while a rebind is posted and has not run yet. */
    public boolean j;

    private final WeakListener[] localFieldObservers;
    /**
     * Rebinds are posted to a main-thread Handler, whereas the library on newer API levels posts
     * them as Choreographer frame callbacks.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                j = false;
            }
            drainCollectedListeners();
            if (!l.isAttachedToWindow()) {
                l.removeOnAttachStateChangeListener(v);
                l.addOnAttachStateChangeListener(v);
            } else {
                h();
            }
        }
    };
    private boolean isExecutingPendingBindings;
    private LifecycleOwner lifecycleOwner;
    private OnStartListener onStartListener;

    /**
     * bindingComponent is ignored here, and nothing stops a binding from being made on a thread
     * without a Looper, which the library's constructor refuses with an exception.
     */
    protected ViewDataBinding(int localFieldCount, View root, Object bindingComponent) {
        this.localFieldObservers = new WeakListener[localFieldCount];
        this.l = root;
    }

    public View getRoot() {
        return l;
    }

    public static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    // ---- members a binding overrides, under either name ----

    /** Writes the bound values into the views (executeBindings). */
    public void f() {
        // The library declares executeBindings, hasPendingBindings, invalidateAll and
        // onFieldChange abstract. Here each short name and long name call each other with no body
        // of their own, so a binding must override one name of each pair.
        executeBindings();
    }

    public void executeBindings() {
        f();
    }

    /** Whether a change waits to be bound (hasPendingBindings). */
    public boolean i() {
        return hasPendingBindings();
    }

    public boolean hasPendingBindings() {
        return i();
    }

    /** Marks every binding dirty and asks for a rebind (invalidateAll). */
    public void k() {
        invalidateAll();
    }

    public void invalidateAll() {
        k();
    }

    /** Marks the binding dirty for a change of a registered observable (onFieldChange). */
    public boolean n(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, fieldId, object);
    }

    public boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return onFieldChange(localFieldId, object, fieldId);
    }

    /** The same, with the arguments in the runtime's own order. */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return n(localFieldId, fieldId, object);
    }

    // ---- rebinding ----

    /** Posts one rebind for the next pass of the main thread (requestRebind). */
    public void p() {
        if (q != null) {
            q.p();
            return;
        }
        if (lifecycleOwner != null
                && !lifecycleOwner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            return;
        }
        synchronized (this) {
            if (j) {
                return;
            }
            j = true;
        }
        uiHandler.post(rebindRunnable);
    }

    public void requestRebind() {
        p();
    }

    /** Binds now what is pending, through the outermost binding (executePendingBindings). */
    public void h() {
        if (q == null) {
            g();
        } else {
            q.h();
        }
    }

    /** Runs executeBindings if anything is pending; a nested call waits for the next rebind. */
    public void g() {
        // Here no OnRebindCallback is told before or after the bind, and none can halt it, unlike
        // the library.
        if (isExecutingPendingBindings) {
            p();
            return;
        }
        if (!i()) {
            return;
        }
        isExecutingPendingBindings = true;
        try {
            f();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    // ---- observing ----

    /**
     * Watches observable in slot localFieldId, dropping what the slot watched before; a change
     * reaches n(), and a true answer posts a rebind. Returns whether the slot changed (updateRegistration).
     */
    public boolean r(int localFieldId, Observable observable) {
        // Only Observable sources can be watched here, whereas the library also registers lists,
        // maps and LiveData through its other registration methods.
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakListener listener = localFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable);
            return true;
        }
        if (listener.target == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable);
        return true;
    }

    public boolean updateRegistration(int localFieldId, Observable observable) {
        return r(localFieldId, observable);
    }

    private boolean unregisterFrom(int localFieldId) {
        WeakListener listener = localFieldObservers[localFieldId];
        if (listener != null) {
            localFieldObservers[localFieldId] = null;
            return listener.a();
        }
        return false;
    }

    private void registerTo(int localFieldId, Observable observable) {
        WeakListener listener = new WeakListener(this, localFieldId, u);
        localFieldObservers[localFieldId] = listener;
        listener.setTarget(observable);
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (n(localFieldId, fieldId, object)) {
            p();
        }
    }

    /** Stops watching every registered observable. */
    public void unbind() {
        for (WeakListener listener : localFieldObservers) {
            if (listener != null) {
                listener.a();
            }
        }
    }

    /**
     * Binds only while owner is at least started: a change while it is stopped is bound when it
     * starts again.
     */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        if (lifecycleOwner != null && onStartListener != null) {
            lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        lifecycleOwner = owner;
        if (owner != null) {
            if (onStartListener == null) {
                onStartListener = new OnStartListener(this);
            }
            owner.getLifecycle().addObserver(onStartListener);
        }
    }

    private static void drainCollectedListeners() {
        Object reference;
        while ((reference = u.poll()) != null) {
            if (reference instanceof WeakListener) {
                ((WeakListener) reference).a();
            }
        }
    }

    // ---- inflating and mapping ----

    /** Inflates layoutId and returns its binding (inflateInternal). */
    public static ViewDataBinding j(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        // bindingComponent is dropped, where the library passes it on to DataBindingUtil.inflate.
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
    }

    /**
     * Puts each view of root's layout into its slot: the root by the number of its "layout/x_N"
     * tag, views tagged "binding_N" into slot N, views whose id is in viewsWithIds into the slot it
     * names, and included layouts, as their own bindings, into the slots includes names (mapBindings).
     */
    public static Object[] m(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    public static Object[] mapBindings(View root, int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return m(root, numBindings, includes, viewsWithIds);
    }

    private static void mapBindings(View view, Object[] bindings, IncludedLayouts includes,
            SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumber(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumber(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound) {
            int id = view.getId();
            if (id > 0 && viewsWithIds != null) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        for (int c = 0; c < group.getChildCount(); c++) {
            View child = group.getChildAt(c);
            // An included layout is bound here from its _0 view alone; the library also gathers
            // the following top views of a merge include and binds them together as one View
            // array.
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                    && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                if (childTag.startsWith("layout") && childTag.endsWith("_0") && slash > 0) {
                    String name = childTag.substring(slash + 1, childTag.length() - 2);
                    String[] names = includes.layouts[indexInIncludes];
                    int found = -1;
                    for (int n = 0; n < names.length; n++) {
                        if (name.equals(names[n])) {
                            found = n;
                            break;
                        }
                    }
                    if (found >= 0) {
                        int index = includes.indexes[indexInIncludes][found];
                        int layoutId = includes.layoutIds[indexInIncludes][found];
                        bindings[index] = DataBindingUtil.bind(child, layoutId);
                        continue;
                    }
                }
            }
            mapBindings(child, bindings, includes, viewsWithIds, false);
        }
    }

    private static boolean isNumber(String text, int start) {
        if (start >= text.length()) {
            return false;
        }
        for (int c = start; c < text.length(); c++) {
            if (!Character.isDigit(text.charAt(c))) {
                return false;
            }
        }
        return true;
    }

    /** For the view in slot N, the layouts included in it: their names, slots and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }
    }

    /** Watches one observable for a binding's slot, without keeping the binding alive. */
    public static class WeakListener extends WeakReference<ViewDataBinding> {
        private final int localFieldId;
        private final Observable.OnPropertyChangedCallback callback;
        Observable target;

        WeakListener(ViewDataBinding binding, int localFieldId, ReferenceQueue<ViewDataBinding> queue) {
            super(binding, queue);
            this.localFieldId = localFieldId;
            this.callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    ViewDataBinding owner = get();
                    if (owner == null) {
                        a();
                    } else if (target == sender) {
                        owner.handleFieldChange(WeakListener.this.localFieldId, sender, propertyId);
                    }
                }
            };
        }

        void setTarget(Observable observable) {
            target = observable;
            observable.addOnPropertyChangedCallback(callback);
        }

        /** Stops watching (unregister); true if it watched something. */
        public boolean a() {
            boolean wasWatching = target != null;
            if (wasWatching) {
                target.removeOnPropertyChangedCallback(callback);
            }
            target = null;
            return wasWatching;
        }
    }

    /** Binds what changed while the owner was stopped once it starts again. */
    static class OnStartListener implements LifecycleEventObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            ViewDataBinding owner = binding.get();
            if (event == Lifecycle.Event.ON_START && owner != null) {
                owner.h();
            }
        }
    }
}

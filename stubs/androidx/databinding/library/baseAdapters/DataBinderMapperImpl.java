// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (the data-binding
// runtime is not served): the base adapters hold no layouts, so this mapper binds none.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

/**
 * Unlike the library's, getDataBinder here takes no DataBindingComponent.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(View[] views, int layoutId) {
        return null;
    }
}

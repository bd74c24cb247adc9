/*
 * Adds a view model to BaseFragment. Its final onCreateView does not call super. Instead it
 * repeats the parent's tracker and binding setup itself, then gets the view model from a provider
 * scoped to this fragment. As a result, viewModel can be read once the view exists.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.analytics.toAnalyticsClient
import app.presenter.ContentPresenter

abstract class BaseViewModelFragment<CB, VM : BaseViewModel, DB : ViewDataBinding> : BaseFragment<CB, DB>() {
    lateinit var viewModel: VM
    abstract fun getViewModelClass(): Class<VM>

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        pageTracker = getPageInfo()?.value?.toAnalyticsClient()
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        viewModel = ViewModelProvider(this).get(getViewModelClass())
        return binding.root
    }
}

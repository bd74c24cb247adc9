/*
 * Bottom sheet that lists CydaTiaDataViewItem data in a recycler and forwards adapter refresh
 * requests to the view model. When the view model reports a selection, the sheet passes that
 * selection's type to analyticsListener and closes.
 */
package cydatia

import app.navigation.AnalyticsScreen
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import app.databinding.RecyclerBinding
import app.ui.base.BaseBottomSheetFragment
import nl.renrivik.R

class CydaTiaBottomSheetFragment<T> : BaseBottomSheetFragment<
        CydaTiaDataViewItem,
        CydaTiaViewModel,
        RecyclerBinding>(){

    /**
     * Set by the caller; if it stays null, selections still close the sheet but report nothing.
     */
    var analyticsListener: ((Int) -> Unit)? = null

    private val adapter = CydaTiaAdapter().apply {
        // The lambda reads viewModel only when the adapter invokes it, not when the fragment is
        // constructed.
        refreshListener = { viewModel.refresh(it) }
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    val items = CydaTiaDataViewItem()

    override fun getLayoutId() = R.layout.fragment_zapp_selector_bottom_sheet_dialog

    override fun getViewModelClass(): Class<CydaTiaViewModel> = CydaTiaViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding
        binding
        viewModel
        binding.recycler.adapter = adapter
        // Later data changes are pushed to the adapter; the assignment below covers data that
        // already exists before this callback is set.
        items.onChanged = { adapter.items = it }
        adapter.items = items.data
        // A picked option goes to the chooser's listener, and the sheet closes.
        viewModel.selected.observe(viewLifecycleOwner) {
            analyticsListener?.invoke(it.type)
            dismiss()
        }
    }

    override fun getPageInfo() : AnalyticsScreen?{
        return null
    }

}

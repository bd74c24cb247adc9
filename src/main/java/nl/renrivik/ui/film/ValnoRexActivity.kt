package nl.renrivik.ui.film

import analytics.AnalyticsScreen
import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.PlayerHost
import app.databinding.ToolbarListBinding2 as ActivityZappBiosBinding
import nl.renrivik.R
import nl.renrivik.ui.common.list.ZappGridLayoutManager
import util.hideKeyboard
import util.observeState
import valnorex.ValnoRexViewModel
import zappbioslist.ValnoRexAdapter

class ValnoRexActivity : PlayerHost() {
    companion object

    private val adapter by lazy { ValnoRexAdapter(this) }

    override fun getScreenType() = AnalyticsScreen.Valnorex

    override fun getLayoutResId() = R.layout.activity_zapp_bios
    override fun getViewModelClass() = ValnoRexViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding<ActivityZappBiosBinding>().toolbarViewModel = viewModel<ValnoRexViewModel>().toolbarViewModel
        binding<ActivityZappBiosBinding>().toolbar.setNavigationOnClickListener {
            finish()
        }

        binding<ActivityZappBiosBinding>().recyclerView.adapter = adapter
        (binding<ActivityZappBiosBinding>().recyclerView.layoutManager as? ZappGridLayoutManager?)?.setSpanCount(
            resources.getInteger(R.integer.num_grid_columns_valnorex)
        )

        // Dragging the grid dismisses the soft keyboard. Settling and idle states leave it alone.
        binding<ActivityZappBiosBinding>().recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    hideKeyboard(this@ValnoRexActivity)
                }
            }
        })

        // The adapter receives both the items and the current data request on every state change.
        observeState(binding<ActivityZappBiosBinding>().root) { items, dataRequest ->
            adapter.submitList(items, dataRequest)
        }
    }
}

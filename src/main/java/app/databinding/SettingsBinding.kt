/*
 * Binds the settings screen: four switches mirror observable booleans from the presenter, and two
 * rows open the terms page and the open-source licenses screen. dirtyFlags has one bit per
 * observable (1 push events, 2 video on wifi, 4 push master, 8 push favorites) plus 0x40, which
 * invalidateAll sets for a full rebind. When an observable changes, n routes it by local field id
 * to an onChange method that sets its bit. executeBindings then clears the mask under the lock,
 * re-reads and re-registers only the observables whose bits are set, and updates the matching
 * switches. The class implements PositionListener, and onItemSelected handles the row positions.
 */
package app.databinding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import app.navigation.AnalyticsScreen
import app.browser.TabIntentBuilder
import app.click.ClickPositionListener
import app.click.PositionListener
import androidx.core.content.ContextCompat as ContextHelper
import app.dao.ToolbarColorScheme
import app.scaling.ClickEffect
import tracking.EventType
import app.tabs.ColorSchemeBuilder
import app.util.ZappApplication
import app.ui.UiUtil
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import nl.telmelia.tag.sdk.internal.domain.model.PageContext
import nl.telmelia.tag.sdk.model.PageEvent
import nl.renrivik.R
import nl.renrivik.ui.common.control.ZappSwitch
import nl.renrivik.ui.settings.SettingsActivity

class SettingsBinding private constructor(view: View, os: Array<Any>) :
    FrameToolbarBinding(
        null,
        view,
        os[6] as FrameLayout,
        os[5] as FrameLayout,
        os[8] as Toolbar
    ), PositionListener {

    /**
     * These switch listeners are created once and attached to their switches only in the 0x40 pass
     * of executeBindings.
     */
    val videoOnWifiListener = SwitchCheckedListener(this, 0)
    val pushMasterListener = SwitchCheckedListener(this, 19)
    val pushEventsListener = SwitchCheckedListener(this, 22)
    val pushFavoritesListener = SwitchCheckedListener(this, 1)
    /**
     * Starts with all bits set, and invalidateAll in init then narrows it to 0x40.
     */
    var dirtyFlags: Long = -1L
    val videoOnWifiSwitch: ZappSwitch = os[1] as ZappSwitch
    val pushMasterSwitch: ZappSwitch = os[2] as ZappSwitch
    val pushEventsSwitch: ZappSwitch = os[3] as ZappSwitch
    val pushFavoritesSwitch: ZappSwitch = os[4] as ZappSwitch
    val licensesClickListener: ClickPositionListener
    val termsClickListener: ClickPositionListener

    constructor(view: View) : this(view, ViewDataBinding.m(view, 14, null, sViewsWithIds))

    init {
        licensesContainer.tag = null
        termsContainer.tag = null
        (os[0] as ConstraintLayout).tag = null
        videoOnWifiSwitch.tag = null
        pushMasterSwitch.tag = null
        pushEventsSwitch.tag = null
        pushFavoritesSwitch.tag = null
        view.setTag(R.id.dataBinding, this)
        // The ids 2 and 1 match the positions onItemSelected handles: 2 for licenses and 1 for the
        // terms page.
        licensesClickListener = ClickPositionListener(this, 2)
        termsClickListener = ClickPositionListener(this, 1)
        invalidateAll()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        super.requestRebind()
    }

    public override fun n(
        localFieldId: Int,
        fieldId: Int,
        `object`: Any?
    ): Boolean {
        // Local field ids 0 to 3 are the ids executeBindings passes to updateRegistration for push
        // events, video on wifi, push master and push favorites. Any other id is reported as
        // unhandled.
        when (localFieldId) {
            0 -> return onChangePushEvents(`object` as ObservableBoolean?, fieldId)
            1 -> return onChangeVideoOnWifi(`object` as ObservableBoolean?, fieldId)
            2 -> return onChangePushMaster(`object` as ObservableBoolean?, fieldId)
            3 -> return onChangePushFavorites(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    // Field id 0 stands for a change of all properties.
    private fun onChangePushEvents(
        @Suppress("UNUSED_PARAMETER") modelObj: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        // Only a whole-object change sets bit 0x1 and returns true, and a change with any other
        // field id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVideoOnWifi(
        @Suppress("UNUSED_PARAMETER") modelObj: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    private fun onChangePushMaster(
        @Suppress("UNUSED_PARAMETER") modelObj: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            return true
        }
        return false
    }

    private fun onChangePushFavorites(
        @Suppress("UNUSED_PARAMETER") modelObj: ObservableBoolean?,
        fieldId: Int
    ): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var pushEventsChecked: Boolean
        var videoOnWifiChecked: Boolean
        var pushMasterChecked: Boolean
        var pushFavoritesChecked: Boolean

        var bindingsFlags = 0L
        synchronized(this) {
            bindingsFlags = dirtyFlags
            dirtyFlags = 0L
        }

        val settingsPresenter = presenter
        // Mask 0x5f covers the four observable bits plus 0x10 and 0x40. Each inner mask is 0x50
        // plus one observable's bit, so a full rebind or bit 0x10 re-reads all four observables
        // while an observable change re-reads only its own.
        if (bindingsFlags and 0x5fL != 0L) {
            if (bindingsFlags and 0x51L != 0L) {
                val pushEvents = settingsPresenter?.pushEvents
                // Registering under id 0 is what sends later changes of this observable to
                // onChangePushEvents through n. With a null presenter the value falls back to
                // false.
                updateRegistration(0, pushEvents)
                pushEventsChecked = pushEvents?.i ?: false
            } else {
                pushEventsChecked = false
            }
            if (bindingsFlags and 0x52L != 0L) {
                val videoOnWifi = settingsPresenter?.videoOnWifi
                updateRegistration(1, videoOnWifi)
                videoOnWifiChecked = videoOnWifi?.i ?: false
            } else {
                videoOnWifiChecked = false
            }
            if (bindingsFlags and 0x54L != 0L) {
                val pushMaster = settingsPresenter?.pushMaster
                updateRegistration(2, pushMaster)
                pushMasterChecked = pushMaster?.i ?: false
            } else {
                pushMasterChecked = false
            }
            if (bindingsFlags and 0x58L != 0L) {
                val pushFavorites = settingsPresenter?.pushFavorites
                updateRegistration(3, pushFavorites)
                pushFavoritesChecked = pushFavorites?.i ?: false
            } else {
                pushFavoritesChecked = false
            }
        } else {
            pushFavoritesChecked = false
            pushEventsChecked = false
            pushMasterChecked = false
            videoOnWifiChecked = false
        }

        // Row click listeners, click effects and switch listeners are attached only in the
        // full-rebind pass, not on every observable change.
        if (bindingsFlags and 0x40L != 0L) {
            licensesContainer.setOnClickListener(licensesClickListener)
            ViewBindingAdapters.setClickEffect(licensesContainer, ClickEffect.Light)
            termsContainer.setOnClickListener(termsClickListener)
            ViewBindingAdapters.setClickEffect(termsContainer, ClickEffect.Light)
            UiUtil.setOnCheckedChangeListener(videoOnWifiSwitch, videoOnWifiListener)
            UiUtil.setOnCheckedChangeListener(pushMasterSwitch, pushMasterListener)
            UiUtil.setOnCheckedChangeListener(pushEventsSwitch, pushEventsListener)
            UiUtil.setOnCheckedChangeListener(pushFavoritesSwitch, pushFavoritesListener)
        }

        // Each switch is written only when its own bit, 0x10 or 0x40 is set, so toggling one
        // observable leaves the other three switches untouched.
        if (bindingsFlags and 0x52L != 0L) {
            UiUtil.setChecked(videoOnWifiSwitch, videoOnWifiChecked)
        }
        if (bindingsFlags and 0x54L != 0L) {
            UiUtil.setChecked(pushMasterSwitch, pushMasterChecked)
            // The push options can only be changed while push is switched on.
            pushEventsSwitch.isEnabled = pushMasterChecked
            pushFavoritesSwitch.isEnabled = pushMasterChecked
        }
        if (bindingsFlags and 0x51L != 0L) {
            UiUtil.setChecked(pushEventsSwitch, pushEventsChecked)
        }
        if (bindingsFlags and 0x58L != 0L) {
            UiUtil.setChecked(pushFavoritesSwitch, pushFavoritesChecked)
        }
    }

    /**
     * Position 1 opens the terms page in a custom tab and logs a page view, and position 2 opens
     * the licenses screen. Other positions and a null controller do nothing. The controller is
     * cast to SettingsActivity, so it must be one.
     */
    override fun onItemSelected(position: Int) {
        if (position == 1) {
            controller?.let { settingsController ->
                val activity = settingsController as SettingsActivity
                try {
                    val intentBuilder = TabIntentBuilder()
                    val colorScheme = ColorSchemeBuilder()
                    // OR-ing with 0xff000000 forces full opacity: a color resource of 0x00000000
                    // becomes 0xff000000. The secondary toolbar and divider colors keep their own
                    // alpha.
                    colorScheme.toolbarColor =
                        ContextHelper.getColor(activity, R.color.black) or 0xff000000.toInt()
                    colorScheme.secondaryToolbarColor = ContextHelper.getColor(activity, R.color.black)
                    colorScheme.navigationBarColor =
                        ContextHelper.getColor(activity, R.color.black) or 0xff000000.toInt()
                    colorScheme.navigationBarDividerColor = ContextHelper.getColor(activity, R.color.black)
                    intentBuilder.colorSchemeBundle = ToolbarColorScheme(
                        colorScheme.toolbarColor as Int?,
                        colorScheme.secondaryToolbarColor as Int?,
                        colorScheme.navigationBarColor as Int?,
                        colorScheme.navigationBarDividerColor as Int?
                    ).toBundle()
                    val tabIntent = intentBuilder.build()
                    // The fixed URL is set as the intent data after build, and the intent then
                    // starts with the builder's start bundle as its options.
                    val uri = Uri.parse("https://www.kidstv.example/nieuws/gebruiksvoorwaarden")
                    (tabIntent.intent as Intent).data = uri
                    ContextHelper.startActivity(activity, tabIntent.intent as Intent, tabIntent.startBundle as Bundle?)
                } catch (e: ActivityNotFoundException) {
                    // No app can open the terms page.
                }

                // The page view is sent after the try block, so it is logged even when no app
                // could open the page.
                val screen = AnalyticsScreen.Privacy.value
                val eventType = EventType.PAGE_VIEW
                val event = PageEvent(PageContext(screen))
                ZappApplication.appComponent.sendEvent(eventType, event)
            }
        }
        else if (position == 2) {
            controller?.let { settingsController ->
                val context: Context = settingsController as SettingsActivity
                // The title is set before the licenses activity starts, so that screen shows the
                // settings_licenses string.
                OssLicensesMenuActivity.setActivityTitle(context.getString(R.string.settings_licenses))
                context.startActivity(Intent(context, OssLicensesMenuActivity::class.java))
            }

        }
    }

    companion object {
        @JvmStatic
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Slot 8, the toolbar, is passed to FrameToolbarBinding. Slots 0 to 6 hold the root
            // layout, the four switches and the two FrameLayouts passed to the superclass
            // alongside it.
            sViewsWithIds.put(R.id.backgroundImage, 7)
            sViewsWithIds.put(R.id.toolbar, 8)
            sViewsWithIds.put(R.id.container_video_on_wifi, 9)
            sViewsWithIds.put(R.id.container_push, 10)
            sViewsWithIds.put(R.id.push_master, 11)
            sViewsWithIds.put(R.id.push_events, 12)
            sViewsWithIds.put(R.id.push_favorites, 13)
        }
    }
}

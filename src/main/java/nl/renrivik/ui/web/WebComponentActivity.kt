/*
 * Shows a full-screen WebView whose settings are all fixed in onCreate, with page loading, chrome
 * events and key handling delegated to client and listener objects built around this activity. The
 * public fields filePathCallback, easyImage and the launchers are there so those outside handlers
 * can reach them. When a page asks for a file, showChooserDialog offers camera or gallery in a
 * bottom sheet, and results come back through EasyImage in onActivityResult. onCreate also starts
 * tracking a content item named by the launching intent, with observers on two trackers. Back only
 * closes the page after the user confirms.
 */
package nl.renrivik.ui.web

import app.navigation.AnalyticsScreen
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import app.content.ClickHandler
import app.databinding.WebPageBinding
import app.ui.base.PlayerHost
import app.model.PushPreferences
import app.settings.AppPreferences
import app.sync.PushTopicSubscriptions
import app.watch.LiveDataLoader
import app.watch.WatchType
import navigation.ActivityCompanion
import appcommon.LocaleUtils
import dialog.showConfirmDialog
import nl.renrivik.R
import pl.aprilapps.easyphotopicker.EasyImage
import ui.web.ActivityCallback
import ui.web.FileChooserResultHandler
import ui.web.WebComponentChromeClient
import ui.web.WebComponentViewClient
import ui.web.WebComponentViewModel
import ui.web.WebFavoriteObserver
import ui.web.WebViewBackKeyListener
import cydatia.CydaTiaBottomSheetFragment
import cydatia.CydaTiaItem

class WebComponentActivity : PlayerHost<WebPageBinding, WebComponentViewModel>() {

    // Easy image
    lateinit var easyImage: EasyImage

    /** The tag client of the external page that is open, made when its page loads. */
    @JvmField
    var pageEventDispatcher: tag.events.PageEventDispatcher? = null

    // Create an ActivityResultLauncher with a custom callback.
    // Image Chooser
    @JvmField
    var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Both launchers are created while the activity is being constructed, because
     * registerForActivityResult must be called before the activity is started. They differ only in
     * the integer passed to ActivityCallback.
     */
    val secondResultLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallback(this, 0))

    val chooserLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallback(this, 1))

    // Push permission (Android 13 and later): granted turns push on as the dialog's button does below 13
    @JvmField
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
                if (granted) {
                    // Keeps the stored events value and sets the other two flags to true. A denied
                    // permission changes nothing.
                    PushTopicSubscriptions.applyPushSettings(PushPreferences(true, AppPreferences.readPushSettings().events, true))
                }
            }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_component
    }

    override fun getViewModelClass(): Class<WebComponentViewModel> {
        return WebComponentViewModel::class.java
    }

    override fun getScreenTracker(): AnalyticsScreen? {
        return null
    }

    /**
     * The superclass's back behaviour runs only from the dialog's action, so dismissing or
     * cancelling the dialog leaves the page open.
     */
    override fun onBackPressed() {
        // Do you want to stop web dashboard?
        showConfirmDialog(this,
            description = getString(R.string.webcomponent_stop_description),
            primary = getString(R.string.webcomponent_stop_confirm),
            secondary = getString(R.string.webcomponent_stop_cancel),
            action = { super.onBackPressed() }
        )
    }


    @SuppressLint( "SetJavaScriptEnabled" )
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Bind web viewModel
        binding.webViewModel = viewModel.viewData
        // Makes the bindings take up the new viewData right away, without waiting for the next
        // frame.
        binding.invalidateAll()

        // Back Button listener
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 26))
        binding.toolbar.setOnMenuItemClickListener(ActivityCallback(this, 2))

        val webSettings: WebSettings = binding.webView.settings
        // Turns the dimension's pixel size back into density-independent units, because
        // defaultFixedFontSize is given in CSS pixels. For example, 48 px at density 3.0 gives 16.
        webSettings.defaultFixedFontSize = (binding.webView.resources.getDimension(R.dimen.size_16) / binding.webView.resources.displayMetrics.density).toInt()

        // Enable JS scripting
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true

        webSettings.databaseEnabled = true

        webSettings.allowFileAccess = true

        // Every load goes to the network and ignores the cache, so the page is always fetched
        // fresh.
        webSettings.cacheMode=WebSettings.LOAD_NO_CACHE

        // Media and file
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        // Media on the page may start playing without a tap.
        webSettings.mediaPlaybackRequiresUserGesture = false

        // Mixed mode ( https / http ) for images and media only; scripts over http are blocked
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

        // Enable text zoom
        webSettings.textZoom = 100

        // hardware accelerated
        binding.webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null)

        // Disable background
        binding.webView.setBackgroundColor(Color.TRANSPARENT)

        // Disable scrollbars
        binding.webView.isVerticalScrollBarEnabled = false
        binding.webView.isHorizontalScrollBarEnabled = false

        // Attach chrome client
        binding.webView.webChromeClient = WebComponentChromeClient(this)

        // Attach view client
        binding.webView.webViewClient = WebComponentViewClient(this)

        binding.webView.setOnKeyListener(WebViewBackKeyListener(binding.webView))

        // This has to be built here, because onActivityResult dereferences the lateinit field and
        // the platform delivers results only after onCreate.
        easyImage = EasyImage.Builder(this).build()

        // Observers
        viewModel.primaryTracker.observe(this, WebFavoriteObserver(this, 0))
        // Both trackers report to the same observer type and differ only by its index.
        viewModel.secondaryTracker.observe(this, WebFavoriteObserver(this, 1))

        // Track
        viewModel.primaryTracker.track(LiveDataLoader(
            id = getId(intent) ?: "",
            watch = intent.getWatchType() ?: WatchType.Broadcast
        ))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The superclass sees each result first. EasyImage then gets every result, with
        // FileChooserResultHandler receiving what it produces.
        easyImage.handleActivityResult(requestCode, resultCode, data, this,
            FileChooserResultHandler(this)
        )
    }

    companion object : ActivityCompanion(11, 0) {
        @JvmStatic
        fun showChooserDialog(activity: WebComponentActivity) {

            // Expand gallery dialog
            activity.supportFragmentManager.also {
                // A new sheet is created on every call, so repeated calls stack separate dialogs.
                val dialog = CydaTiaBottomSheetFragment<Int>()

                dialog.show(it, dialog.tag)

                // The items and the listener are assigned after show has been called. Type 1 is
                // the take-picture entry and type 2 the gallery entry, and each entry uses the
                // same drawable for both icons.
                dialog.items.data = arrayListOf(
                    CydaTiaItem(
                        primaryIcon = ContextCompat.getDrawable(LocaleUtils.getAppPreferences(), R.drawable.ic_camera),
                        secondaryIcon = ContextCompat.getDrawable(LocaleUtils.getAppPreferences(), R.drawable.ic_camera),
                        label = LocaleUtils.getAppPreferences().getString(R.string.take_picture),
                        type = 1),

                    CydaTiaItem(
                        primaryIcon = ContextCompat.getDrawable(LocaleUtils.getAppPreferences(), R.drawable.ic_gallery),
                        secondaryIcon = ContextCompat.getDrawable(LocaleUtils.getAppPreferences(), R.drawable.ic_gallery),
                        label = LocaleUtils.getAppPreferences().getString(R.string.open_gallery),
                        type= 2)
                )

                dialog.analyticsListener = ActivityCallback(activity, 3)
            }
        }
    }
}

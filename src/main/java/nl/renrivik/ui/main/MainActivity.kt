/*
 * Hosts the main screen: a toolbar with a favourites badge, a bottom navigation, a splash
 * animation and deep-link handling. MainViewModel.selectedTab holds the current tab. Tab clicks
 * write to it, and its observers update the icon fades and the shown tab, so back presses and
 * navigation events go through the same path. onCreate and onNewIntent both pass their intent to
 * handleIntent. That method turns a URL path or tracking bundle into a navigation event and may
 * open a detail or web screen directly.
 */
package nl.renrivik.ui.main

import app.navigation.AnalyticsScreen
import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import app.ui.base.PlayerHost
import bus.EventBus
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import common.applyInsets
import common.postNavigationEvent
import app.content2.ContentRef as ContentTarget
import app.content2.ContentType
import app.databinding.MainBinding as ActivityMainBinding
import androidx.lifecycle.Observer
import app.contract.Marker as ActivityHolder
import app.main.MainActionLambda
import app.main.MainNavigationListener
import app.presenter.ContentPresenter
import app.main.MainViewModel
import mainscreen.NavigationEvent
import mainscreen.onNavigationEvent
import app.main.MainNavItem as NavigationItem
import app.ui.base.Presenter
import app.util.ZappApplication
import nl.renrivik.R
import nl.renrivik.ui.favorites.FavoritesActivity
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.web.WebComponentActivity
import nl.renrivik.ui.welcome.WelcomeActivity
import app.settings.AppPreferences
import tracking.TrackingEvent
import util.dpToPx
import util.setVisible as setViewVisible
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : PlayerHost<ActivityMainBinding, MainViewModel>(), ActivityHolder, ContentPresenter {
    companion object {
        fun createIntent(context: Context) = Intent(context, MainActivity::class.java)
    }

    /**
     * Holds the order of the last tab picked in the bar. Only the item-selected listener writes
     * it.
     */
    var selectedTabIndex = 0

    var badgeDrawable: BadgeDrawable? = null

    var navigationViewModel: Presenter? = null
    val isFirstLaunch = AtomicBoolean(true)

    override fun getLayoutResId() = R.layout.activity_main

    override fun getViewModelClass() = MainViewModel::class.java

    override fun getScreenType(): AnalyticsScreen? = null

    /**
     * Acts only on RESULT_OPEN_MY_FAVORITES from the detail screen by opening the favourites.
     * Every other result code is ignored.
     */
    private val resultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
            when (result.resultCode) {
                TorreLixDetailActivity.RESULT_OPEN_MY_FAVORITES -> {
                    startActivity(FavoritesActivity.createIntent(this))
                }
            }
        }

    /** The answer to the notification permission sets push on or off and ends the migration. */
    @Suppress("UNCHECKED_CAST")
    private val notificationPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        MainNavigationListener(this) as ActivityResultCallback<Boolean>
    )

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With edge-to-edge drawing, each bar takes its own insets below: the container on the
        // sides, the toolbar and title at the top, and the bottom navigation and divider at the
        // bottom.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        binding<ActivityMainBinding>().container.applyInsets(horizontal = true)

        binding<ActivityMainBinding>().toolbar.applyInsets(top = true)

        binding<ActivityMainBinding>().bottomNavigation.applyInsets(bottom = true)

        binding<ActivityMainBinding>().divider.applyInsets(bottom = true)

        binding<ActivityMainBinding>().navigationListener = this
        binding<ActivityMainBinding>().navigationState = viewModel<MainViewModel>().viewData

        // Save opens the favourites, settings the settings.
        binding<ActivityMainBinding>().toolbar.setOnMenuItemClickListener(MainNavigationListener(this))

        // Until the old preferences are migrated, the app start turns push off again; after the
        // welcome, the answer to the notification permission decides it once.
        if (AppPreferences.preferences.getBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", false) &&
            !AppPreferences.preferences.getBoolean("nl.renrivik.prefs.PREFERENCES_MIGRATED", false)
        ) {
            // This runs on every onCreate until the migration flag is stored, so a recreated
            // activity asks again.
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
        }

        // The badge starts hidden with count 0, and it shows the favourites count while that is
        // above 0.
        val drawable = BadgeDrawable.create(this).apply {
            setVisible(false)
            number = 0
            // The offsets are converted from dp, so the badge keeps its place on the save icon at
            // every screen density.
            horizontalOffset = dpToPx(3)
            verticalOffset = dpToPx(12)
            backgroundColor = getColor(R.color.green)
            badgeTextColor = getColor(R.color.black)
        }
        BadgeUtils.attachBadgeDrawable(
            drawable,
            binding<ActivityMainBinding>().toolbar,
            R.id.menu_save_item
        )
        badgeDrawable = drawable

        viewModel<MainViewModel>().favoriteCount.observe(this, Observer(MainActionLambda(this, 3)))

        binding<ActivityMainBinding>().title.applyInsets(top = true) { insets ->
            (binding<ActivityMainBinding>().title.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = insets
        }

        // Clearing the tint lets each icon show its own drawable colours instead of a selected or
        // unselected tint.
        binding<ActivityMainBinding>().bottomNavigation.itemIconTintList = null
        // Applies the restored tab's forward fade at once and primes the stored id. It looks up id
        // 0 when the view model has no tab yet.
        binding<ActivityMainBinding>().bottomNavigation.updateSelectedItem(
            binding<ActivityMainBinding>().bottomNavigation.menu.findItem(
                viewModel<MainViewModel>().selectedTab.value?.itemId ?: 0
            )
        )
        // Menu items that match no NavigationItem are refused, so the bar keeps its previous
        // selection. A match records the item's order and pushes the tab into the view model,
        // whose observers handle the rest.
        binding<ActivityMainBinding>().bottomNavigation.setOnItemSelectedListener { item ->
            val target = NavigationItem.values().firstOrNull { it.itemId == item.itemId }
                ?: return@setOnItemSelectedListener false
            selectedTabIndex = item.order
            viewModel<MainViewModel>().selectedTab.value = target
            return@setOnItemSelectedListener true
        }
        // Setting a reselect listener, even an empty one, keeps a tap on the current tab from
        // running the selected listener again.
        binding<ActivityMainBinding>().bottomNavigation.setOnItemReselectedListener {
        }

        // Keeps the icon fades in step with the tab no matter what changed it, including back
        // presses and bus events.
        viewModel<MainViewModel>().selectedTab.observe(this) { navigationItem ->
            binding<ActivityMainBinding>().bottomNavigation.menu.findItem(navigationItem.itemId)?.let {
                binding<ActivityMainBinding>().bottomNavigation.updateSelectedItem(it)
            }
        }

        // Shows the selected tab's fragment and title.
        viewModel<MainViewModel>().selectedTab.observe(this, Observer(MainActionLambda(this, 0)))
        // Offers the update when the backend names a newer build.
        ZappApplication.appLifecycle.observe(this, Observer(MainActionLambda(this, 2)))

        // Bus events reach the view model only while this activity is at least started, because
        // the observer is bound to its lifecycle.
        EventBus.navigationEvents.observe(this) { event ->
            viewModel<MainViewModel>().onNavigationEvent(event)
        }

        // The welcome screen comes before the splash. After the welcome, the splash plays only
        // once per view model and only from API 26. In every other case the covering frame is
        // hidden at once.
        if (!AppPreferences.preferences.getBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", false)) {
            startActivity(
                WelcomeActivity.createIntent(this)
            )
        } else if (viewModel<MainViewModel>().loaded.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding<ActivityMainBinding>().animation.setAnimation(R.raw.splash)
            // When the animation ends, the covering frame fades to transparent and is then removed
            // from view.
            binding<ActivityMainBinding>().animation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding<ActivityMainBinding>().frame.animate().alpha(0f)
                        .withEndAction {
                            binding<ActivityMainBinding>().frame.setViewVisible(false)
                        }
                }
            })
            binding<ActivityMainBinding>().frame.setViewVisible(true)
            binding<ActivityMainBinding>().frame.alpha = 1f
            binding<ActivityMainBinding>().animation.playAnimation()
            // Marking loaded stops the splash from replaying when the activity is recreated with
            // the same view model.
            viewModel<MainViewModel>().loaded = true
        } else {
            binding<ActivityMainBinding>().frame.setViewVisible(false)
            binding<ActivityMainBinding>().frame.alpha = 0f
        }

        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // The path segments of the intent's data URI decide the target. A URI with no path, or
        // with none of the keywords below, gives null.
        val pathSegments = intent?.data?.pathSegments
        val streamingUrlTarget = when {
            pathSegments.isNullOrEmpty() -> null

            // The checks run in this order, so a path holding both "programmas" and "aflevering"
            // is read as a programme. For example, /programmas/show-x gives keySecondary "show-x"
            // and no primary key.
            pathSegments.contains("programmas") -> ContentTarget(
                contentType = ContentType.Series,
                keyPrimary = null,
                keySecondary = pathSegments.last()
            )

            // The last two segments form the key pair: /aflevering/abc/ep-1 gives keyPrimary "abc"
            // and keySecondary "ep-1". A lone "aflevering" segment gives keySecondary "aflevering"
            // and a null primary key, because getOrNull(-1) returns null.
            pathSegments.contains("aflevering") -> ContentTarget(
                contentType = ContentType.Series,
                keyPrimary = pathSegments.getOrNull(pathSegments.lastIndex - 1),
                keySecondary = pathSegments.last()
            )

            pathSegments.contains("podcast") -> ContentTarget(
                contentType = ContentType.Podcast,
                keyPrimary = pathSegments.getOrNull(pathSegments.lastIndex - 1),
                keySecondary = pathSegments.last()
            )

            pathSegments.contains("interactief") -> ContentTarget(
                contentType = ContentType.Interactive,
                keyPrimary = null,
                keySecondary = pathSegments.last()
            )

            else -> null
        }

        // The bundle is only read when the deep link yields no target.
        val target = streamingUrlTarget ?: intent?.extras?.let {
            TrackingEvent.fromBundle(it)
        }
        // Any target is posted as a navigation event and also marks loaded, so a later recreation
        // with this view model skips the splash.
        target?.let { tempTarget ->
            postNavigationEvent(NavigationEvent(tempTarget, null))
            viewModel<MainViewModel>().loaded = true
            when (tempTarget.contentType) {
                ContentType.Series, ContentType.Podcast -> {
                    // Series and podcasts open the detail screen with keySecondary as the id, or
                    // an empty string when it is null. A type without a detail item type opens
                    // nothing more.
                    tempTarget.contentType.getTorreLixItemType()?.let { it1 ->
                        TorreLixDetailActivity.createIntent(
                            this,
                            tempTarget.keySecondary.orEmpty(),
                            it1
                        )
                    }
                }

                ContentType.Interactive -> {
                    // Interactive content opens a web component with keySecondary prefixed, for
                    // example "external_quiz".
                    WebComponentActivity.createIntent(
                        this,
                        "external_${tempTarget.keySecondary}",
                        tempTarget.contentType.getTorreLixItemType()!!
                    )
                }

                else -> {
                    // Other content types only get the posted navigation event and open no extra
                    // screen.
                    null
                }
            }?.let {
                startActivity(it)
            }
        }
    }

    override fun onBackPressed() {
        // Instead of closing the app, return to the home tab.
        val lastItem = enumValues<NavigationItem>().first()

        if (lastItem != viewModel<MainViewModel>().selectedTab.value) {
            val targetId = binding<ActivityMainBinding>().bottomNavigation.menu.getItem(0).itemId
            binding<ActivityMainBinding>().bottomNavigation.setSelectedItemId(targetId)
        } else {
            super.onBackPressed()
        }
    }
}

package nl.renrivik.ui.main

import analytics.AnalyticsScreen
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.WindowCompat
import app.ui.base.PlayerHost
import bus.EventBus
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import common.applyInsets
import common.postNavigationEvent
import content.ContentTarget
import content.ContentType
import app.databinding.MainBinding as ActivityMainBinding
import mainscreen.ActivityHolder
import mainscreen.ContentPresenter
import mainscreen.MainViewModel
import mainscreen.NavigationEvent
import mainscreen.NavigationItem
import mainscreen.Presenter
import nl.renrivik.R
import nl.renrivik.ui.torrelix.TorreLixDetailActivity
import nl.renrivik.ui.web.WebComponentActivity
import nl.renrivik.ui.welcome.WelcomeActivity
import prefs.AppPreferences
import tracking.TrackingEvent
import util.dpToPx
import util.setViewVisible
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : PlayerHost(), ActivityHolder, ContentPresenter {
    companion object

    private var selectedTabIndex = 0

    private var badgeDrawable: BadgeDrawable? = null

    private var navigationViewModel: Presenter? = null
    /**
     * Not read anywhere in this class.
     */
    private val isFirstLaunch = AtomicBoolean(true)

    override fun getLayoutResId() = R.layout.activity_main

    override fun getViewModelClass() = MainViewModel::class.java

    override fun getScreenType(): AnalyticsScreen? = null

    /**
     * Registered as a property initializer, so registration happens before the activity is
     * started, as the Activity Result API requires.
     */
    private val resultLauncher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
            when (result.resultCode) {
                TorreLixDetailActivity.RESULT_OPEN_MY_FAVORITES -> {
                    viewModel<MainViewModel>().navigate(NavigationItem.Favorites)
                }
            }
        }

    @SuppressLint("UnsafeOptInUsageError")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Content draws edge to edge, so the views below pad themselves with the applyInsets
        // calls.
        window?.let { WindowCompat.setDecorFitsSystemWindows(it, false) }

        binding<ActivityMainBinding>().rootLayout.applyInsets(horizontal = true)

        binding<ActivityMainBinding>().toolbar.applyInsets(top = true)

        binding<ActivityMainBinding>().navigation.applyInsets(bottom = true)

        binding<ActivityMainBinding>().navigationGradient.applyInsets(bottom = true)

        binding<ActivityMainBinding>().navigationListener = this
        binding<ActivityMainBinding>().navigationState = viewModel<MainViewModel>().navigationState

        binding<ActivityMainBinding>().toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.menu_save_item -> {
                    viewModel<MainViewModel>().navigate(NavigationItem.Favorites)
                }
            }
            return@setOnMenuItemClickListener true
        }

        // The badge starts hidden with count 0, and it is shown only while pendingUpdates is
        // non-empty.
        val drawable = BadgeDrawable.create(this).apply {
            setVisible(false)
            number = 0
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

        viewModel<MainViewModel>().pendingUpdates.observe(this) {
            badgeDrawable?.setVisible(!it.isNullOrEmpty())
        }

        binding<ActivityMainBinding>().searchText.applyInsets(top = true) { insets ->
            (binding<ActivityMainBinding>().searchText.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = insets
        }

        // Clearing the tint keeps the TransitionDrawable icons in their own colors, so the
        // cross-fade stays visible.
        binding<ActivityMainBinding>().navigation.itemIconTintList = null
        // Falls back to id 0 when navigation has no value yet. findItem may then return null,
        // which is passed on as-is.
        binding<ActivityMainBinding>().navigation.updateSelectedItem(
            binding<ActivityMainBinding>().navigation.menu.findItem(
                viewModel<MainViewModel>().navigation.value?.itemId ?: 0
            )
        )
        // Menu items with no matching NavigationItem are refused (false), so the selection does
        // not change.
        binding<ActivityMainBinding>().navigation.setOnItemSelectedListener { item ->
            val target = NavigationItem.values().firstOrNull { it.itemId == item.itemId }
                ?: return@setOnItemSelectedListener false
            selectedTabIndex = item.order
            viewModel<MainViewModel>().navigate(target)
            return@setOnItemSelectedListener true
        }
        // An empty listener stops reselecting the current tab from firing the selection listener.
        binding<ActivityMainBinding>().navigation.setOnItemReselectedListener {
        }

        // Keeps the icon state in step with navigation changes that do not come from a tap, such
        // as deep links or back presses.
        viewModel<MainViewModel>().navigation.observe(this) { navigationItem ->
            binding<ActivityMainBinding>().navigation.menu.findItem(navigationItem.itemId)?.let {
                binding<ActivityMainBinding>().navigation.updateSelectedItem(it)
            }
        }

        EventBus.navigationEvents.observe(this) { event ->
            viewModel<MainViewModel>().onNavigationEvent(event)
        }

        // The welcome screen has priority. The splash plays only once per view model, and only on
        // API 26 and above.
        if (!AppPreferences.preferences.getBoolean("nl.renrivik.prefs.WELCOME_SHOWN_2_0_0", false)) {
            startActivity(
                WelcomeActivity.newIntent(this)
            )
        } else if (viewModel<MainViewModel>().isIntentHandled.not() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding<ActivityMainBinding>().animation.setAnimation(R.raw.splash)
            binding<ActivityMainBinding>().animation.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding<ActivityMainBinding>().splashContainer.animate().alpha(0f)
                        .withEndAction {
                            binding<ActivityMainBinding>().splashContainer.setViewVisible(false)
                        }
                }
            })
            binding<ActivityMainBinding>().splashContainer.setViewVisible(true)
            binding<ActivityMainBinding>().splashContainer.alpha = 1f
            binding<ActivityMainBinding>().animation.playAnimation()
            // Marks the intent as handled so a recreated activity does not replay the splash.
            viewModel<MainViewModel>().isIntentHandled = true
        } else {
            binding<ActivityMainBinding>().splashContainer.setViewVisible(false)
            binding<ActivityMainBinding>().splashContainer.alpha = 0f
        }

        // Runs after the view model setup so navigation events find their observers in place.
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        // Deep-link paths decide the content type by which keyword segment they contain. Checks
        // run in order, so a path containing both "programmas" and "aflevering" becomes a series
        // with no season.
        val pathSegments = intent?.data?.pathSegments
        val streamingUrlTarget = when {
            pathSegments.isNullOrEmpty() -> null

            pathSegments.contains("programmas") -> ContentTarget(
                numericType = ContentType.Series,
                seasonId = null,
                episodeId = pathSegments.last()
            )

            pathSegments.contains("aflevering") -> ContentTarget(
                numericType = ContentType.Series,
                seasonId = pathSegments.get(pathSegments.lastIndex - 1),
                episodeId = pathSegments.last()
            )

            pathSegments.contains("podcast") -> ContentTarget(
                numericType = ContentType.Podcast,
                seasonId = pathSegments.get(pathSegments.lastIndex - 1),
                episodeId = pathSegments.last()
            )

            pathSegments.contains("interactief") -> ContentTarget(
                numericType = ContentType.Interactive,
                seasonId = null,
                episodeId = pathSegments.last()
            )

            else -> null
        }

        // The bundle is only read when the deep link yields no target.
        val target = streamingUrlTarget ?: intent?.extras?.let {
            // This is the fallback for push or tracking extras when there is no usable deep link.
            TrackingEvent.fromBundle(it)
        }
        target?.let { tempTarget ->
            postNavigationEvent(NavigationEvent(tempTarget, null))
            // Set for every target, which also suppresses the splash when the activity is
            // recreated.
            viewModel<MainViewModel>().isIntentHandled = true
            when (tempTarget.numericType) {
                ContentType.Series, ContentType.Podcast -> {
                    // Series and podcast open the detail screen. If there is no item type, nothing
                    // is started, though the navigation event has already been posted.
                    tempTarget.numericType.getTorreLixItemType()?.let { it1 ->
                        TorreLixDetailActivity.newIntent(
                            this,
                            tempTarget.episodeId.orEmpty(),
                            it1
                        )
                    }
                }

                ContentType.Interactive -> {
                    WebComponentActivity.newIntent(
                        this,
                        "external_${tempTarget.episodeId}",
                        tempTarget.numericType.getTorreLixItemType()!!
                    )
                }

                else -> {
                    null
                }
            }?.let {
                startActivity(it)
            }
        }
    }

    /**
     * Back on any tab other than the first selects the first menu item, and only back on that tab
     * leaves the activity.
     */
    override fun onBackPressed() {
        // Instead of closing the app, return to the home tab.
        val lastItem = enumValues<NavigationItem>().first()

        if (lastItem != viewModel<MainViewModel>().navigation.value) {
            val targetId = binding<ActivityMainBinding>().navigation.menu.getItem(0).itemId
            binding<ActivityMainBinding>().navigation.setSelectedItemId(targetId)
        } else {
            super.onBackPressed()
        }
    }
}

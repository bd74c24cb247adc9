/*
 * Turns a layout id plus its inflated root view into the matching ViewDataBinding subclass. A
 * static table maps each supported layout to a small internal id from 1 to 53. getDataBinder
 * switches on that id, checks that the root view carries the exact tag string expected for that
 * layout, and builds the paired binding class around the view. Layouts missing from the table give
 * null. collectDependencies names the data binding library's base-adapters mapper as the only
 * further mapper. The array overload never builds a binding.
 */
package nl.renrivik;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import util.DimenResolver;

import app.databinding.ArticleItemBinding;
import app.databinding.BackgroundBlurBinding;
import app.databinding.BackgroundRecyclerBinding;
import app.databinding.BlurredImageBinding;
import app.databinding.CardImageBinding;
import app.databinding.ColoredIconItemBinding;
import app.databinding.ConfettiBinding;
import app.databinding.ContentRevealBinding;
import app.databinding.CountdownBinding;
import app.databinding.DetailScrollBinding;
import app.databinding.EmojiBarContainerBinding;
import app.databinding.EmojiOverviewStripBinding;
import app.databinding.HighlightItemBinding;
import app.databinding.HighlightLabelBinding;
import app.databinding.HighlightTextBinding;
import app.databinding.ImageCardBinding;
import app.databinding.ImageFrameBinding;
import app.databinding.ImageItemBinding;
import app.databinding.ImageTextBinding2;
import app.databinding.ItemTitleBinding;
import app.databinding.LinearLayoutBindingImpl;
import app.databinding.ListItemBinding;
import app.databinding.MainBinding2;
import app.databinding.ParallaxHighlightBinding;
import app.databinding.ParallaxImageBinding;
import app.databinding.PlaybackControlsBinding;
import app.databinding.PollButtonPairBinding;
import app.databinding.PollButtonsBinding;
import app.databinding.PollButtonsFourBinding;
import app.databinding.PollItemBinding;
import app.databinding.PopularItemBinding;
import app.databinding.ProgressItemBinding;
import app.databinding.RankedItemBinding;
import app.databinding.RecyclerContainerBinding;
import app.databinding.RecyclerScreenBinding;
import app.databinding.RefreshableScreenBinding;
import app.databinding.SearchBinding;
import app.databinding.SettingsBinding;
import app.databinding.SimpleLabelBinding;
import app.databinding.SquareViewBinding;
import app.databinding.SwipeRefreshBindingImpl;
import app.databinding.SwipeRefreshListBindingImpl;
import app.databinding.TextMarginBinding;
import app.databinding.TextTitleBinding;
import app.databinding.TitleItemsBinding;
import app.databinding.TitledListBinding;
import app.databinding.ToolbarListBindingImpl;
import app.databinding.ToolbarRecyclerBinding3;
import app.databinding.ToolbarRecyclerBindingImpl;
import app.databinding.TrackThumbBindingImpl;
import app.databinding.VideoOnlyBinding;
import app.databinding.WatchDetailBinding;
import app.databinding.WebPageBinding2;

/**
 * Holds no instance state: every lookup reads the static table, which is filled once when the
 * class loads, so one instance can serve every inflation.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a key it does not hold.
   * getDataBinder treats 0 as "not in this table", so no layout may be given 0.
   */
  private static final int LAYOUT_ACTIVITYALLSERIES = 1;

  /**
   * Each constant is also a case label in getDataBinder, so the values must stay distinct; two
   * layouts sharing a value would make the switch fail to compile.
   */
  private static final int LAYOUT_ACTIVITYFAVORITES = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPOPULAR = 4;

  private static final int LAYOUT_ACTIVITYSEARCH = 5;

  private static final int LAYOUT_ACTIVITYSETTINGS = 6;

  private static final int LAYOUT_ACTIVITYWATCHCONTENTABOUT = 7;

  private static final int LAYOUT_ACTIVITYWATCHCONTENTDETAIL = 8;

  private static final int LAYOUT_ACTIVITYWEBCOMPONENT = 9;

  private static final int LAYOUT_ACTIVITYWELCOME = 10;

  private static final int LAYOUT_ACTIVITYZAPPBIOS = 11;

  /**
   * Value 12 is stored in the table for the fragment_dravaza layout, and its case in getDataBinder
   * checks that same layout's tag, so the pairing holds even though the constant's name differs.
   */
  private static final int LAYOUT_FRAGMENTJOUWZAPP = 12;

  private static final int LAYOUT_FRAGMENTPODCASTPLAYERBOTTOMSHEETDIALOG = 13;

  private static final int LAYOUT_FRAGMENTPODCASTS = 14;

  private static final int LAYOUT_FRAGMENTWATCH = 15;

  private static final int LAYOUT_FRAGMENTZAPPSELECTORBOTTOMSHEETDIALOG = 16;

  private static final int LAYOUT_HOLDERDELEGATEBROADCAST = 17;

  private static final int LAYOUT_HOLDERDELEGATEDEFAULTCAROUSEL = 18;

  private static final int LAYOUT_HOLDERDELEGATEDEFAULTCONTENTITEM = 19;

  private static final int LAYOUT_HOLDERDELEGATEEMPTYSTATE = 20;

  private static final int LAYOUT_HOLDERDELEGATEFAVORITEPODCAST = 21;

  private static final int LAYOUT_HOLDERDELEGATEFAVORITESERIES = 22;

  private static final int LAYOUT_HOLDERDELEGATEFOCUSED = 23;

  private static final int LAYOUT_HOLDERDELEGATEHEROBROADCAST = 24;

  private static final int LAYOUT_HOLDERDELEGATEHISTORYCAROUSEL = 25;

  private static final int LAYOUT_HOLDERDELEGATEPADDING = 26;

  private static final int LAYOUT_HOLDERDELEGATEPODCASTSERIES = 27;

  private static final int LAYOUT_HOLDERDELEGATEPOLL = 28;

  private static final int LAYOUT_HOLDERDELEGATEPOPULAR = 29;

  private static final int LAYOUT_HOLDERDELEGATEPOPULARITEM = 30;

  private static final int LAYOUT_HOLDERDELEGATESEARCHRESULT = 31;

  private static final int LAYOUT_HOLDERDELEGATESERIES = 32;

  private static final int LAYOUT_HOLDERDELEGATETITLE = 33;

  private static final int LAYOUT_HOLDERDELEGATETITLEWITHBUTTON = 34;

  private static final int LAYOUT_HOLDERDELEGATEWATCHCONTENTABOUT = 35;

  private static final int LAYOUT_HOLDERDELEGATEWATCHCONTENTDETAIL = 36;

  private static final int LAYOUT_HOLDERDELEGATEWATCHCONTENTMORE = 37;

  private static final int LAYOUT_HOLDERDELEGATEZAPPBIOS = 38;

  private static final int LAYOUT_HOLDERSELECTBOXOPTION = 39;

  /**
   * Ids 40, 41 and 42 go to the four-, three- and two-button poll layouts. Each of them gets its
   * own binding class in the switch.
   */
  private static final int LAYOUT_LAYOUTPOLLBUTTONSFOUR = 40;

  private static final int LAYOUT_LAYOUTPOLLBUTTONSTHREE = 41;

  private static final int LAYOUT_LAYOUTPOLLBUTTONSTWO = 42;

  private static final int LAYOUT_POPUPWINDOWEMOJISTRIP = 43;

  private static final int LAYOUT_VIEWALERT = 44;

  private static final int LAYOUT_VIEWAUTONEXTBUTTON = 45;

  private static final int LAYOUT_VIEWCAROUSELITEM = 46;

  private static final int LAYOUT_VIEWEMOJIREACTION = 47;

  private static final int LAYOUT_VIEWEMPTYWATCHCONTENT = 48;

  private static final int LAYOUT_VIEWHIGHLIGHTBUTTON = 49;

  private static final int LAYOUT_VIEWNPOPLAYERCONTAINER = 50;

  private static final int LAYOUT_VIEWPOLLBUTTON = 51;

  private static final int LAYOUT_VIEWREFRESHER = 52;

  /**
   * 53 is the highest id. It equals the number of puts in the static block and the capacity given
   * to the SparseIntArray, so the array never has to grow while it is filled.
   */
  private static final int LAYOUT_VIEWSWITCH = 53;

  // Maps layout resource ids to the internal ids used in getDataBinder
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

  static {
    // SparseIntArray keeps its keys sorted and finds them by binary search, so the order of these
    // puts has no effect on lookups. A repeated key would silently overwrite the earlier value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_all_series, LAYOUT_ACTIVITYALLSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_favorites, LAYOUT_ACTIVITYFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_popular, LAYOUT_ACTIVITYPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_content_about, LAYOUT_ACTIVITYWATCHCONTENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_watch_content_detail, LAYOUT_ACTIVITYWATCHCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_component, LAYOUT_ACTIVITYWEBCOMPONENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zapp_bios, LAYOUT_ACTIVITYZAPPBIOS);
    // This layout gets id 12 (LAYOUT_FRAGMENTJOUWZAPP). The switch case for 12 expects the tag
    // "layout/fragment_dravaza_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dravaza, LAYOUT_FRAGMENTJOUWZAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcast_player_bottom_sheet_dialog, LAYOUT_FRAGMENTPODCASTPLAYERBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_podcasts, LAYOUT_FRAGMENTPODCASTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_watch, LAYOUT_FRAGMENTWATCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_zapp_selector_bottom_sheet_dialog, LAYOUT_FRAGMENTZAPPSELECTORBOTTOMSHEETDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_broadcast, LAYOUT_HOLDERDELEGATEBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_default_carousel, LAYOUT_HOLDERDELEGATEDEFAULTCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_default_content_item, LAYOUT_HOLDERDELEGATEDEFAULTCONTENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_empty_state, LAYOUT_HOLDERDELEGATEEMPTYSTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_favorite_podcast, LAYOUT_HOLDERDELEGATEFAVORITEPODCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_favorite_series, LAYOUT_HOLDERDELEGATEFAVORITESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_focused, LAYOUT_HOLDERDELEGATEFOCUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_hero_broadcast, LAYOUT_HOLDERDELEGATEHEROBROADCAST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_history_carousel, LAYOUT_HOLDERDELEGATEHISTORYCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_padding, LAYOUT_HOLDERDELEGATEPADDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_podcast_series, LAYOUT_HOLDERDELEGATEPODCASTSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_poll, LAYOUT_HOLDERDELEGATEPOLL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_popular, LAYOUT_HOLDERDELEGATEPOPULAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_popular_item, LAYOUT_HOLDERDELEGATEPOPULARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_search_result, LAYOUT_HOLDERDELEGATESEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_series, LAYOUT_HOLDERDELEGATESERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_title, LAYOUT_HOLDERDELEGATETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_title_with_button, LAYOUT_HOLDERDELEGATETITLEWITHBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_watch_content_about, LAYOUT_HOLDERDELEGATEWATCHCONTENTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_watch_content_detail, LAYOUT_HOLDERDELEGATEWATCHCONTENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_watch_content_more, LAYOUT_HOLDERDELEGATEWATCHCONTENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_delegate_zapp_bios, LAYOUT_HOLDERDELEGATEZAPPBIOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_select_box_option, LAYOUT_HOLDERSELECTBOXOPTION);
    // The three poll button layouts are registered in the order four, three, two, which gives them
    // ids 40, 41 and 42.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poll_buttons_four, LAYOUT_LAYOUTPOLLBUTTONSFOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poll_buttons_three, LAYOUT_LAYOUTPOLLBUTTONSTHREE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_poll_buttons_two, LAYOUT_LAYOUTPOLLBUTTONSTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_window_emoji_strip, LAYOUT_POPUPWINDOWEMOJISTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alert, LAYOUT_VIEWALERT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_auto_next_button, LAYOUT_VIEWAUTONEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_carousel_item, LAYOUT_VIEWCAROUSELITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_emoji_reaction, LAYOUT_VIEWEMOJIREACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_watch_content, LAYOUT_VIEWEMPTYWATCHCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_highlight_button, LAYOUT_VIEWHIGHLIGHTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_npo_player_container, LAYOUT_VIEWNPOPLAYERCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_poll_button, LAYOUT_VIEWPOLLBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_refresher, LAYOUT_VIEWREFRESHER);
    // This is the last entry. After this block the table is only read inside this class, by the
    // two getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_switch, LAYOUT_VIEWSWITCH);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A fresh instance of the library's base-adapters mapper is created on every call and returned
    // as the only dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns a binding only when the layout is in the table and the root view's tag names that same
   * layout with the "_0" suffix. It returns null for an unknown layout. For a known layout it
   * throws if the tag is missing or wrong.
   */
  @Override
  public final ViewDataBinding getDataBinder(View view, int layoutId) {
    // An unknown layoutId comes back as 0, the SparseIntArray default. That skips the whole block
    // and reaches the final return null, so the view is not even inspected.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read. It is what ties the inflated view to one layout, and it
      // is checked before any binding object is created.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails here with a plain RuntimeException, before
        // the switch runs, rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // Every value the table can hold, 1 through 53, has a case, and every case either returns or
      // throws. So no default branch is needed, and control never falls out of the switch.
      switch(localizedLayoutId) {
        // Example: the id of activity_all_series looks up to 1. A root tagged
        // "layout/activity_all_series_0" then becomes a new ToolbarRecyclerBindingImpl wrapping
        // that view.
        case  LAYOUT_ACTIVITYALLSERIES: {
          if ("layout/activity_all_series_0".equals(tag)) {
            return new ToolbarRecyclerBindingImpl(view);
          }
          // equals is called on the literal, so a tag of any type is compared without a cast. A
          // non-String tag, or another string such as "layout/activity_all_series_1", lands here,
          // and the received tag is passed with the message to DimenResolver.format.
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_all_series is invalid. Received: ", tag));
        }
        // Every case below follows the same pattern: one exact tag string, one binding class, and
        // otherwise an IllegalArgumentException that names the layout.
        case  LAYOUT_ACTIVITYFAVORITES: {
          if ("layout/activity_favorites_0".equals(tag)) {
            return new ToolbarListBindingImpl(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_favorites is invalid. Received: ", tag));
        }
        // Id 3: a root tagged "layout/activity_main_0" is bound as MainBinding2, and any other tag
        // throws.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainBinding2(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_main is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYPOPULAR: {
          if ("layout/activity_popular_0".equals(tag)) {
            return new BackgroundRecyclerBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_popular is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new SearchBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_search is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYSETTINGS: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new SettingsBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_settings is invalid. Received: ", tag));
        }
        // Ids 7 and 8, the two watch-content activity layouts, use different binding classes,
        // DetailScrollBinding and WatchDetailBinding. A tag from one never satisfies the other.
        case  LAYOUT_ACTIVITYWATCHCONTENTABOUT: {
          if ("layout/activity_watch_content_about_0".equals(tag)) {
            return new DetailScrollBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_watch_content_about is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWATCHCONTENTDETAIL: {
          if ("layout/activity_watch_content_detail_0".equals(tag)) {
            return new WatchDetailBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_watch_content_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWEBCOMPONENT: {
          if ("layout/activity_web_component_0".equals(tag)) {
            return new WebPageBinding2(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_web_component is invalid. Received: ", tag));
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ConfettiBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_welcome is invalid. Received: ", tag));
        }
        // activity_all_series and activity_zapp_bios are bound by different classes,
        // ToolbarRecyclerBindingImpl and ToolbarRecyclerBinding3, so each layout's tag selects its
        // own class.
        case  LAYOUT_ACTIVITYZAPPBIOS: {
          if ("layout/activity_zapp_bios_0".equals(tag)) {
            return new ToolbarRecyclerBinding3(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for activity_zapp_bios is invalid. Received: ", tag));
        }
        // Id 12 accepts only the fragment_dravaza tag, matching the put that stored 12 for that
        // layout.
        case  LAYOUT_FRAGMENTJOUWZAPP: {
          if ("layout/fragment_dravaza_0".equals(tag)) {
            return new RefreshableScreenBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for fragment_dravaza is invalid. Received: ", tag));
        }
        // The bottom-sheet dialog layouts (ids 13 and 16) go through the same tag check as the
        // activity layouts, with no special handling.
        case  LAYOUT_FRAGMENTPODCASTPLAYERBOTTOMSHEETDIALOG: {
          if ("layout/fragment_podcast_player_bottom_sheet_dialog_0".equals(tag)) {
            return new PlaybackControlsBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for fragment_podcast_player_bottom_sheet_dialog is invalid. Received: ", tag));
        }
        // fragment_podcasts and fragment_watch map to two distinct swipe-refresh binding classes,
        // so the tag decides which class wraps the view.
        case  LAYOUT_FRAGMENTPODCASTS: {
          if ("layout/fragment_podcasts_0".equals(tag)) {
            return new SwipeRefreshBindingImpl(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for fragment_podcasts is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTWATCH: {
          if ("layout/fragment_watch_0".equals(tag)) {
            return new SwipeRefreshListBindingImpl(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for fragment_watch is invalid. Received: ", tag));
        }
        case  LAYOUT_FRAGMENTZAPPSELECTORBOTTOMSHEETDIALOG: {
          if ("layout/fragment_zapp_selector_bottom_sheet_dialog_0".equals(tag)) {
            return new RecyclerContainerBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for fragment_zapp_selector_bottom_sheet_dialog is invalid. Received: ", tag));
        }
        // The holder_delegate layouts, ids 17 to 38, start here, and holder_select_box_option
        // follows as 39. Each call constructs a new binding, so each view passed in gets its own
        // instance.
        case  LAYOUT_HOLDERDELEGATEBROADCAST: {
          if ("layout/holder_delegate_broadcast_0".equals(tag)) {
            return new ParallaxHighlightBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_broadcast is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEDEFAULTCAROUSEL: {
          if ("layout/holder_delegate_default_carousel_0".equals(tag)) {
            return new TitledListBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_default_carousel is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEDEFAULTCONTENTITEM: {
          if ("layout/holder_delegate_default_content_item_0".equals(tag)) {
            return new HighlightLabelBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_default_content_item is invalid. Received: ", tag));
        }
        // Id 20: the empty-state holder is bound as ImageTextBinding2 when its root is tagged
        // "layout/holder_delegate_empty_state_0".
        case  LAYOUT_HOLDERDELEGATEEMPTYSTATE: {
          if ("layout/holder_delegate_empty_state_0".equals(tag)) {
            return new ImageTextBinding2(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_empty_state is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEFAVORITEPODCAST: {
          if ("layout/holder_delegate_favorite_podcast_0".equals(tag)) {
            return new BackgroundBlurBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_favorite_podcast is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEFAVORITESERIES: {
          if ("layout/holder_delegate_favorite_series_0".equals(tag)) {
            return new ParallaxImageBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_favorite_series is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEFOCUSED: {
          if ("layout/holder_delegate_focused_0".equals(tag)) {
            return new HighlightItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_focused is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEHEROBROADCAST: {
          if ("layout/holder_delegate_hero_broadcast_0".equals(tag)) {
            return new ImageCardBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_hero_broadcast is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEHISTORYCAROUSEL: {
          if ("layout/holder_delegate_history_carousel_0".equals(tag)) {
            return new TitleItemsBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_history_carousel is invalid. Received: ", tag));
        }
        // Id 26: even the padding holder goes through a binding class, SquareViewBinding, so its
        // root must carry the tag like any other layout here.
        case  LAYOUT_HOLDERDELEGATEPADDING: {
          if ("layout/holder_delegate_padding_0".equals(tag)) {
            return new SquareViewBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_padding is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEPODCASTSERIES: {
          if ("layout/holder_delegate_podcast_series_0".equals(tag)) {
            return new TextTitleBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_podcast_series is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEPOLL: {
          if ("layout/holder_delegate_poll_0".equals(tag)) {
            return new PollItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_poll is invalid. Received: ", tag));
        }
        // Ids 29 and 30 are neighbouring layouts, holder_delegate_popular and
        // holder_delegate_popular_item. They map to PopularItemBinding and RankedItemBinding
        // respectively, so a view tagged for one fails the other's check.
        case  LAYOUT_HOLDERDELEGATEPOPULAR: {
          if ("layout/holder_delegate_popular_0".equals(tag)) {
            return new PopularItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_popular is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEPOPULARITEM: {
          if ("layout/holder_delegate_popular_item_0".equals(tag)) {
            return new RankedItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_popular_item is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATESEARCHRESULT: {
          if ("layout/holder_delegate_search_result_0".equals(tag)) {
            return new BlurredImageBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_search_result is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATESERIES: {
          if ("layout/holder_delegate_series_0".equals(tag)) {
            return new HighlightTextBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_series is invalid. Received: ", tag));
        }
        // Ids 33 and 34, the plain title holder and the title-with-button holder, use
        // TextMarginBinding and ItemTitleBinding. The tags differ only by the "_with_button" part.
        case  LAYOUT_HOLDERDELEGATETITLE: {
          if ("layout/holder_delegate_title_0".equals(tag)) {
            return new TextMarginBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_title is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATETITLEWITHBUTTON: {
          if ("layout/holder_delegate_title_with_button_0".equals(tag)) {
            return new ItemTitleBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_title_with_button is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEWATCHCONTENTABOUT: {
          if ("layout/holder_delegate_watch_content_about_0".equals(tag)) {
            return new SimpleLabelBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_watch_content_about is invalid. Received: ", tag));
        }
        // Ids 35 to 37 are the three watch-content holders (about, detail, more). They are bound
        // by SimpleLabelBinding, ArticleItemBinding and ListItemBinding in that order.
        case  LAYOUT_HOLDERDELEGATEWATCHCONTENTDETAIL: {
          if ("layout/holder_delegate_watch_content_detail_0".equals(tag)) {
            return new ArticleItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_watch_content_detail is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEWATCHCONTENTMORE: {
          if ("layout/holder_delegate_watch_content_more_0".equals(tag)) {
            return new ListItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_watch_content_more is invalid. Received: ", tag));
        }
        case  LAYOUT_HOLDERDELEGATEZAPPBIOS: {
          if ("layout/holder_delegate_zapp_bios_0".equals(tag)) {
            return new ImageItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_delegate_zapp_bios is invalid. Received: ", tag));
        }
        // Id 39 is the only holder_select_box_option layout. It is bound as
        // ColoredIconItemBinding.
        case  LAYOUT_HOLDERSELECTBOXOPTION: {
          if ("layout/holder_select_box_option_0".equals(tag)) {
            return new ColoredIconItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for holder_select_box_option is invalid. Received: ", tag));
        }
        // Example for the poll layouts: a view inflated from layout_poll_buttons_three carries
        // "layout/layout_poll_buttons_three_0", looks up to 41 and becomes a PollButtonsBinding.
        // The four- and two-button variants reach PollButtonsFourBinding and
        // PollButtonPairBinding.
        case  LAYOUT_LAYOUTPOLLBUTTONSFOUR: {
          if ("layout/layout_poll_buttons_four_0".equals(tag)) {
            return new PollButtonsFourBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for layout_poll_buttons_four is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPOLLBUTTONSTHREE: {
          if ("layout/layout_poll_buttons_three_0".equals(tag)) {
            return new PollButtonsBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for layout_poll_buttons_three is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTPOLLBUTTONSTWO: {
          if ("layout/layout_poll_buttons_two_0".equals(tag)) {
            return new PollButtonPairBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for layout_poll_buttons_two is invalid. Received: ", tag));
        }
        // Id 43, the emoji strip popup layout, binds as EmojiBarContainerBinding. The emoji
        // reaction view (id 47) uses a separate class.
        case  LAYOUT_POPUPWINDOWEMOJISTRIP: {
          if ("layout/popup_window_emoji_strip_0".equals(tag)) {
            return new EmojiBarContainerBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for popup_window_emoji_strip is invalid. Received: ", tag));
        }
        // The view_* layouts, ids 44 to 53, start here. They follow the same exact-tag rule.
        case  LAYOUT_VIEWALERT: {
          if ("layout/view_alert_0".equals(tag)) {
            return new CardImageBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_alert is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWAUTONEXTBUTTON: {
          if ("layout/view_auto_next_button_0".equals(tag)) {
            return new CountdownBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_auto_next_button is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWCAROUSELITEM: {
          if ("layout/view_carousel_item_0".equals(tag)) {
            return new ProgressItemBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_carousel_item is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWEMOJIREACTION: {
          if ("layout/view_emoji_reaction_0".equals(tag)) {
            return new EmojiOverviewStripBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_emoji_reaction is invalid. Received: ", tag));
        }
        // Id 48: view_empty_watch_content binds as RecyclerScreenBinding when its root is tagged
        // "layout/view_empty_watch_content_0".
        case  LAYOUT_VIEWEMPTYWATCHCONTENT: {
          if ("layout/view_empty_watch_content_0".equals(tag)) {
            return new RecyclerScreenBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_empty_watch_content is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWHIGHLIGHTBUTTON: {
          if ("layout/view_highlight_button_0".equals(tag)) {
            return new ImageFrameBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_highlight_button is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWNPOPLAYERCONTAINER: {
          if ("layout/view_npo_player_container_0".equals(tag)) {
            return new VideoOnlyBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_npo_player_container is invalid. Received: ", tag));
        }
        case  LAYOUT_VIEWPOLLBUTTON: {
          if ("layout/view_poll_button_0".equals(tag)) {
            return new ContentRevealBinding(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_poll_button is invalid. Received: ", tag));
        }
        // Ids 52 and 53 close the table. view_refresher binds as LinearLayoutBindingImpl, and
        // view_switch binds as TrackThumbBindingImpl.
        case  LAYOUT_VIEWREFRESHER: {
          if ("layout/view_refresher_0".equals(tag)) {
            return new LinearLayoutBindingImpl(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_refresher is invalid. Received: ", tag));
        }
        // Last case: a view_switch root tagged "layout/view_switch_0" becomes a
        // TrackThumbBindingImpl. Any other tag throws.
        case  LAYOUT_VIEWSWITCH: {
          if ("layout/view_switch_0".equals(tag)) {
            return new TrackThumbBindingImpl(view);
          }
          throw new IllegalArgumentException(DimenResolver.format("The tag for view_switch is invalid. Received: ", tag));
        }
      }
    }
    // Reached only when the layout id is not in the table. A matched case never gets here, because
    // each one returns or throws.
    return null;
  }

  /**
   * Multi-root overload. An empty array returns null before any lookup. views[0] is read only
   * after that length check, so a zero-length array never causes an index error.
   */
  @Override
  public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
    if(views.length == 0) {
      return null;
    }
    // The same table lookup is used, so an unknown layout skips the tag check entirely.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout the first view must still carry a tag, or a RuntimeException is thrown.
      // An untagged first view with an unknown layout just gets null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No layout here is bound from multiple root views
    return null;
  }
}

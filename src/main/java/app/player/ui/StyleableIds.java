/*
 * Groups integer attribute ids into per-element arrays, each kept in ascending numeric order. An
 * id's index in its array depends on the ids before it, so inserting one shifts every later index.
 * Several arrays share ids, and some repeat or extend others, yet each is a separate array object.
 */
package app.player.ui;

/**
 * Holds the attribute lists for each styleable XML element.
 */
public abstract class StyleableIds {
  public static final int[] CONTROL_ATTRS = {
    16843247,
    16843248,
    16843249,

    2130969024,
    2130969794,
    2130969795
  };

  public static final int[] BUTTON_ATTRS = {
    16843250,
    16843251,
    16843252,
    16843253,
    16843254,
    16843255,

    2130969017,
    2130969018,
    2130969019,
    2130969023,
    2130969548,
    2130969612
  };

  /**
   * Its single id is also the last entry of SLIDER_ATTRS.
   */
  public static final int[] SEEK_ATTRS = {
    2130969987
  };

  public static final int[] SLIDER_ATTRS = {
    16842930,
    16843256,

    2130969078,
    2130969079,

    2130969987
  };

  /**
   * Same ids as SLIDER_ATTRS minus its last one, so the first four indexes match between the two.
   */
  public static final int[] SPINNER_ATTRS = {
    16842930,
    16843256,

    2130969078,
    2130969079
  };

  public static final int[] VIEW_ATTRS = {
    16842754,
    16842765,
    16842766,
    16842994,
    16843233,
    16843238,
    16843240,
    16843241,
    16843242,
    16843243,
    16843244,
    16843245,
    16843246,
    16843491,
    16844124,
    16844129,

    2130968625,
    2130968627,
    2130969010,
    2130969014,
    2130969064,
    2130969066,
    2130969177,
    2130969208,
    2130969213,
    2130969242,
    2130969273,
    2130969283,
    2130969562,
    2130969589,
    2130969681,
    2130969699,
    2130969729,
    2130969793,
    2130969930,
    2130970007
  };

  public static final int[] TEXT_ATTRS = {
    16843239,

    2130969235,
    2130969563
  };

  public static final int[] PROGRESS_ATTRS = {
    16843039,
    16843040,

    2130969457,
    2130969461
  };

  public static final int[] SWITCH_ATTRS = {
    16842994,
    16843062,

    2130968620,
    2130969483,
    2130969678,
    2130969707,
    2130969983
  };

  /**
   * Holds every id of CONTROL_ATTRS plus four more, merged in ascending order, so an id shared
   * with CONTROL_ATTRS can sit at a different index here.
   */
  public static final int[] ICON_ATTRS = {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,

    2130969024,
    2130969794,
    2130969795,
    2130969804,
    2130969805
  };

  /**
   * Identical ids in identical order to ICON_ATTRS; editing one array does not change the other.
   */
  public static final int[] BADGE_ATTRS = {
    16843247,
    16843248,
    16843249,
    16843627,
    16843628,

    2130969024,
    2130969794,
    2130969795,
    2130969804,
    2130969805
  };
}

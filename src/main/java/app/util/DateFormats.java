/*
 * Holds shared SimpleDateFormat instances built once at class load: an ISO timestamp with
 * milliseconds and zone offset in the US locale, plus compact date, day-month-year and hour-minute
 * patterns in the app locale.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

import appcommon.LocaleUtils;

public abstract class DateFormats {

  public static final SimpleDateFormat isoDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
  /**
   * The app locale is read only at class load, so a later locale change does not reach these
   * formats.
   */
  public static final SimpleDateFormat compactDate = new SimpleDateFormat("yyyyMMdd", LocaleUtils.INSTANCE.getAppLocale());

  static {
    // Created but never kept.
    new SimpleDateFormat("d MMM", LocaleUtils.INSTANCE.getAppLocale());
  }

  public static final SimpleDateFormat dayMonthYear = new SimpleDateFormat("d MMM yyyy", LocaleUtils.INSTANCE.getAppLocale());
  public static final SimpleDateFormat hourMinute = new SimpleDateFormat("HH:mm", LocaleUtils.INSTANCE.getAppLocale());
}

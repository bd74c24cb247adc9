/*
 * Maps each age or content rating used by the API to its string name and an icon drawable.
 * toString returns the API name, so concatenating or logging a constant yields values such as "12"
 * or "SEKS" rather than the Java constant name. getEntries exposes all eleven constants in
 * declaration order, five age levels followed by six content descriptors.
 */
package app.model;

import kotlin.enums.EnumEntries;

import nl.renrivik.R;

public enum AgeRating {
    AgeAll("ALL", R.drawable.ic_kijkwijzer_age_al),
    Age6("6", R.drawable.ic_kijkwijzer_age_6),
    Age9("9", R.drawable.ic_kijkwijzer_age_9),
    Age12("12", R.drawable.ic_kijkwijzer_age_12),
    Age16("16", R.drawable.ic_kijkwijzer_age_16),
    Fear("ANGST", R.drawable.ic_kijkwijzer_angst),
    Discrimination("DISCRIMINATIE", R.drawable.ic_kijkwijzer_discriminatie),
    DrugsAndAlcohol("DRUGS_EN_ALCOHOL", R.drawable.ic_kijkwijzer_drugs_en_alcohol),
    Violence("GEWELD", R.drawable.ic_kijkwijzer_geweld),
    FoulLanguage("GROF_TAALGEBRUIK", R.drawable.ic_kijkwijzer_grof_taalgebruik),
    Sex("SEKS", R.drawable.ic_kijkwijzer_seks);

    private final String apiName;
    private final int iconRes;

    AgeRating(String apiName, int iconRes) {
        this.apiName = apiName;
        this.iconRes = iconRes;
    }

    /**
     * Built once from values(), so callers share one list instead of getting a fresh array copy on
     * each call.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public static final AgeRatingCompanion Companion = new AgeRatingCompanion();

    public final String getApiName() {
        return apiName;
    }

    public final int getIconRes() {
        return iconRes;
    }

    @Override
    public String toString() {
        return this.apiName;
    }
}

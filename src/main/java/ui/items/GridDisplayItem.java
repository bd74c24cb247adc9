/*
 * Base for list entries laid out as a few full-width hero slots followed by a grid of columns,
 * with every layout number read from app resources on each call. Subclasses supply only an index:
 * resolveViewType turns it into a view type, and the two padding methods turn a span index into
 * start and end padding.
 */
package ui.items;

import adapter.delegates.ViewTypedItem;

import nl.renrivik.R;

import appcommon.LocaleUtils;

import util.DimenResolver;

public abstract class GridDisplayItem implements ViewTypedItem {

    public abstract int getIndex();

    @Override
    public final int resolveViewType(int defaultViewType) {
        // Every item below the hero count gets the hero count itself as its view type, so all hero
        // slots share one type. For example, with a hero count of 1, index 0 yields 1 and index 3
        // yields defaultViewType.
        int heroCount = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_hero_items_jouw_zapp);
        int index = getIndex();
        if (index < heroCount) {
            return heroCount;
        }
        return defaultViewType;
    }

    // Hero items get no horizontal padding; grid items are padded by their column.
    public final int getPaddingEnd(int spanIndex) {
        boolean useColumns = LocaleUtils.getAppPreferences().getResources().getBoolean(R.bool.use_columns);
        if (useColumns) {
            // The column count is used as a modulus below, so it must be greater than zero.
            int columnCount = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_grid_columns_jouw_zapp);
            int heroCount = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_hero_items_jouw_zapp);

            if (spanIndex < heroCount) {
                return 0;
            } else if ((spanIndex - heroCount) % columnCount == columnCount - 1) {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side);
            } else if (spanIndex % columnCount == heroCount) {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side_opposite);
            } else {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_center);
            }
        }

        // Without columns, every item gets the same side padding at both ends.
        return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side);
    }

    public final int getPaddingStart(int spanIndex) {
        boolean useColumns = LocaleUtils.getAppPreferences().getResources().getBoolean(R.bool.use_columns);
        if (useColumns) {
            int columnCount = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_grid_columns_jouw_zapp);
            int heroCount = LocaleUtils.getAppPreferences().getResources().getInteger(R.integer.num_hero_items_jouw_zapp);

            if (spanIndex < heroCount) {
                return 0;
            } else if (spanIndex % columnCount == heroCount) {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side);
            } else if ((spanIndex - heroCount) % columnCount == columnCount - 1) {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side_opposite);
            } else {
                return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_center);
            }
        }

        return DimenResolver.resolve(R.dimen.dravaza_item_horizontal_padding_side);
    }
}

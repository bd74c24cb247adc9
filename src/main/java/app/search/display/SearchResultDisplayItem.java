/*
 * Wraps one search result as a list item, together with its position and a click handler. getItem
 * exposes the result's id, resolveViewType returns the view type it is given, and equals, hashCode
 * and toString cover all three fields.
 */
package app.search.display;

import adapter.delegates.ViewTypedItem;
import app.broadcast.SearchResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SearchResultDisplayItem implements ViewTypedItem {

  public final SearchResult searchResult;
  public final int index;
  public final Function1 itemClickListener;
  public SearchResultDisplayItem(SearchResult searchResult, int index, Function1<? super SearchResult, kotlin.Unit> clickHandler) {
    super();

    // Fails at once when searchResult is null.
    Intrinsics.checkNotNullParameter(searchResult, "searchResult");

    this.searchResult = searchResult;
    this.index = index;
    this.itemClickListener = clickHandler;
  }


  @Override
  public final Object getItem() {
    return searchResult.id;
  }
  @Override
  public final int resolveViewType(int i) {
    return i;
  }


  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof SearchResultDisplayItem)) {
      return false;
    }
    SearchResultDisplayItem searchResultDisplayItem = (SearchResultDisplayItem) obj;
    if (!Intrinsics.areEqual(this.searchResult, searchResultDisplayItem.searchResult)) {
      return false;
    }

    int i = this.index;
    int i1 = searchResultDisplayItem.index;
    if (i != i1) {
      return false;
    }
    // The listener takes part in equality, so two items with the same result and an index of 2 but
    // different handler instances are not equal.
    if (!Intrinsics.areEqual(this.itemClickListener, searchResultDisplayItem.itemClickListener)) {
      return false;
    }
    return true;
  }
  @Override
  public final int hashCode() {
    // Built from the same three fields that equals compares.
    return this.itemClickListener.hashCode() + com.google.common.base.a.c(this.index, this.searchResult.hashCode() * 31, 31);
  }
  @Override
  public final String toString() {
    // Example output: SearchResultDisplayItem(searchResult=<result>, index=2,
    // itemClickListener=<handler>).
    StringBuilder sb = new StringBuilder("SearchResultDisplayItem(searchResult=");
    sb.append(this.searchResult);
    sb.append(", index=");
    sb.append(this.index);
    sb.append(", itemClickListener=");
    sb.append(this.itemClickListener);
    sb.append(")");
    return sb.toString();
  }


}

/*
 * Builds the search screen's DelegateAdapter from four ContextBinding delegates, each holding the
 * same activity.
 */
package app.search;

import adapter.delegates.DelegateAdapter;
import app.content.ContextBinding;
import nl.renrivik.ui.search.SearchActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SearchAdapter extends DelegateAdapter {
  public SearchAdapter(final SearchActivity context) {
    super(
      new ContextBinding(context, 1),
      new ContextBinding(context, 2),
      new ContextBinding(context, 0),
      new ContextBinding(context, 12)
    );

    // Java requires the super call first, so this null check runs after the delegates already hold
    // the context.
    Intrinsics.checkNotNullParameter(context, "context");
  }
}

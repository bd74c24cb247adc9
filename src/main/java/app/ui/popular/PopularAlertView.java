/*
 * A delegate adapter for the popular activity. It gives its base class two ContextBinding
 * instances made from that activity.
 */
package app.ui.popular;

import adapter.delegates.DelegateAdapter;

import app.content.ContextBinding;

import nl.renrivik.ui.popular.PopularActivity;

public final class PopularAlertView extends DelegateAdapter {

    public PopularAlertView(PopularActivity context) {
        super(new ContextBinding(context, 1), new ContextBinding(context, 11));
    }
}

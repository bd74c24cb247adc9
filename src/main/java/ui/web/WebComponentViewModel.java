/*
 * Keeps the web screen's view data and two limiters, and WebFavoriteObserver feeds series data to
 * the secondary one.
 */
package ui.web;

import app.ui.base.BaseViewModel;

import network.DefaultLimiter;

public final class WebComponentViewModel extends BaseViewModel {
    public final WebComponentViewData viewData = new WebComponentViewData();
    public final DefaultLimiter primaryTracker = new DefaultLimiter();
    public final DefaultLimiter secondaryTracker = new DefaultLimiter();
}

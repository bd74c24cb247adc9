/*
 * Holds a scrolling page with a background image, a ScrollView and a Toolbar, plus a PageViewModel
 * set after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.page.PageViewModel;

public abstract class ScrollToolbarBinding extends ViewDataBinding {
    public final ImageView backgroundImage;
    public final ScrollView scrollView;
    /**
     * Not final: it is assigned after construction, unlike the view fields.
     */
    public PageViewModel viewModel;
    public final Toolbar toolbar;

    public ScrollToolbarBinding(Object obj, View view, ImageView imageView, ScrollView scrollView, Toolbar toolbar) {
        super(2, view, obj);
        this.backgroundImage = imageView;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
    }
}

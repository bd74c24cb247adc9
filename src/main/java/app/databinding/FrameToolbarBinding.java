/*
 * Holds a settings-style layout with two FrameLayout containers and a Toolbar. A
 * SettingsController and a SettingsPresenter are assigned after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import settings.SettingsController;
import settings.SettingsPresenter;

public abstract class FrameToolbarBinding extends ViewDataBinding {
    public final FrameLayout termsContainer;
    public SettingsController controller;
    public SettingsPresenter presenter;
    public final FrameLayout licensesContainer;
    public final Toolbar toolbar;

    /**
     * The first FrameLayout becomes termsContainer and bottomLayout becomes licensesContainer.
     */
    public FrameToolbarBinding(Object obj, View view, FrameLayout frameLayout, FrameLayout bottomLayout, Toolbar toolbar) {
        super(4, view, obj);
        this.termsContainer = frameLayout;
        this.licensesContainer = bottomLayout;
        this.toolbar = toolbar;
    }
}

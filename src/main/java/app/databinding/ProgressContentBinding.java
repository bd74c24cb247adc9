/*
 * Base binding for a progress layout: the constructor stores six views in final fields, a title
 * and a message TextView, an icon, a RelativeLayout container, a ContentProgressBar and a
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.valnorex.ViewCallback;
import nl.renrivik.ui.common.info.ContentProgressBar;

public abstract class ProgressContentBinding extends androidx.databinding.ViewDataBinding {

  public ProgressContentBinding(Object obj, View view, TextView textView, ImageView imageView, RelativeLayout relativeLayout, ContentProgressBar contentProgressBar, ConstraintLayout constraintLayout, TextView textView2) {
    super(1, view, obj);
    this.title = textView;
    this.icon = imageView;
    this.container = relativeLayout;
    this.progressBar = contentProgressBar;
    this.layout = constraintLayout;
    this.message = textView2;
  }


  // Fields
  public final TextView title;
  public final ImageView icon;
  public final RelativeLayout container;
  public final ContentProgressBar progressBar;
  public final ConstraintLayout layout;
  public final TextView message;
  /**
   * The only mutable field; nothing here sets it, so it stays null until a caller assigns it.
   */
  public ViewCallback viewCallback;

  // Constants
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 0;
  }

}

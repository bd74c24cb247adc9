/*
 * Base binding for the poll button layout: the constructor stores eight views in final fields, two
 * ConstraintLayout layers, three TextViews, an icon, a background view and the FrameLayout
 * contentDefault. inflate builds one from R.layout.view_poll_button.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import nl.renrivik.R;

public abstract class RevealedContentBindingBase extends androidx.databinding.ViewDataBinding {


  /**
   * The two ConstraintLayout parameters and the three TextView parameters share types, so only
   * their position decides which field each fills: the first ConstraintLayout becomes
   * unselectedLayer and the second becomes selectedLayer.
   */
  public RevealedContentBindingBase(Object obj, View view, ImageView imageView, FrameLayout frameLayout, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView, View view2, TextView textView2, TextView textView3) {
    super(0, view, obj);
    this.buttonIcon = imageView;
    this.contentDefault = frameLayout;
    this.unselectedLayer = constraintLayout;
    this.selectedLayer = constraintLayout2;
    this.labelText = textView;
    this.buttonBackground = view2;
    this.labelCopy = textView2;
    this.percentText = textView3;
  }


  // Fields
  public final ImageView buttonIcon;
  public final FrameLayout contentDefault;
  public final ConstraintLayout unselectedLayer;
  public final ConstraintLayout selectedLayer;
  public final TextView labelText;
  public final View buttonBackground;
  public final TextView labelCopy;
  public final TextView percentText;

  // Constants
  public static final int LAYOUT_ID;

  static {
    LAYOUT_ID = 0;
  }

    /**
     * The cast throws ClassCastException when j returns another binding type.
     */
    public static RevealedContentBindingBase inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (RevealedContentBindingBase) androidx.databinding.ViewDataBinding.j(inflater, R.layout.view_poll_button, parent, attachToParent, null);
    }
}

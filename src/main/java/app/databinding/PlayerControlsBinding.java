/*
 * Base binding for the player controls: the constructor stores ten views from the layout in final
 * fields, among them the cover image, blur view, seek bar and close icon. Two mutable fields,
 * playerListener and controlsListener, start null and are set through setViewData and setListener.
 * Only setViewData asks for a fresh bind, so changing the listener alone does not rebind the
 * views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.player.ControlsListener;
import app.player.PlayerBottomSheetViewData;
import eightbitlab.com.blurview.BlurView;

import nl.renrivik.ui.torrelix.player.AutoNextButton;

public abstract class PlayerControlsBinding extends androidx.databinding.ViewDataBinding {

  public PlayerControlsBinding(Object obj, View view, AutoNextButton autoNextButton, ImageView imageView, BlurView blurView, TextView textView, ImageView imageView2, FrameLayout frameLayout, ImageView imageView3, TextView textView2, ConstraintLayout constraintLayout, AppCompatSeekBar appCompatSeekBar) {
    super(8, view, obj);
    this.autoNextButton = autoNextButton;
    this.coverImage = imageView;
    this.blurView = blurView;
    this.episodeTitleView = textView;
    this.autoNextIcon = imageView2;
    this.overlay = frameLayout;
    this.closeIcon = imageView3;
    this.timeLabel = textView2;
    this.controls = constraintLayout;
    this.seekBar = appCompatSeekBar;
  }


  // Fields
  public PlayerBottomSheetViewData playerListener;
  public ControlsListener controlsListener;
  public final AutoNextButton autoNextButton;
  public final ImageView coverImage;
  public final BlurView blurView;
  public final TextView episodeTitleView;
  public final ImageView autoNextIcon;
  public final FrameLayout overlay;
  public final ImageView closeIcon;
  public final TextView timeLabel;
  public final ConstraintLayout controls;
  public final AppCompatSeekBar seekBar;


  /** The sheet that the controls' clicks go to. */
  public void setListener(ControlsListener listener) {
    this.controlsListener = listener;
  }

  /** The player's state that the controls show; binds it again from the start. */
  public void setViewData(PlayerBottomSheetViewData viewData) {
    this.playerListener = viewData;
    // invalidateAll runs after the field is written, so the rebind it requests reads the new view
    // data.
    invalidateAll();
  }
}

/*
 * Wraps one ViewDataBinding, set once at construction and kept as a public final field.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

public final class SwitchClickCallback {

  public final ViewDataBinding binding;

  public SwitchClickCallback(final ViewDataBinding binding) {
    this.binding = binding;
  }
}

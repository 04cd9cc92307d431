/*
 * Represents several small layouts that each hold a progress view and an icon view. variant
 * records which layout is wrapped, and getRoot casts the root to that layout's container type.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

public final class GroupBinding
  implements ViewBinding {
  // Identifies which layout this binding wraps; selects the root view type.
  public final int variant;

  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View progressView;

  @NonNull
  public final View iconView;

  /**
   * General constructor that takes variant from the caller. The value has to match the real class
   * of rootView according to the table in getRoot, otherwise getRoot throws ClassCastException.
   */
  public GroupBinding(@NonNull ViewGroup rootView, @NonNull View progressView,
      @NonNull View iconView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.progressView = progressView;
    this.iconView = iconView;
  }

  /**
   * Fixes variant at 5, which getRoot maps to ConstraintLayout, matching this root type.
   */
  public GroupBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconView,
      @NonNull ProgressBar progressView) {
    this.variant = 5;
    this.rootView = rootView;
    this.iconView = iconView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Variant 3 is a CoordinatorLayout, 4 a NestedScrollView and 7 a CardView. Every other value,
    // including any unlisted number such as 9, is cast to ConstraintLayout.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ConstraintLayout) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      case 3:
        return (CoordinatorLayout) rootView;
      case 4:
        return (NestedScrollView) rootView;
      case 5:
        return (ConstraintLayout) rootView;
      case 6:
        return (ConstraintLayout) rootView;
      case 7:
        return (CardView) rootView;
      default:
        return (ConstraintLayout) rootView;
    }
  }
}

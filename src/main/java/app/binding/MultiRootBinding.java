/*
 * Holds a root view and one content view for several single-root layouts. variant tells getRoot
 * which class to cast the root to.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

public final class MultiRootBinding
  implements ViewBinding {
  // Selects which layout this binding wraps and so the type of its root view.
  public final int variant;

  /**
   * Typed View, not ViewGroup, because in variants 4 and above the root is a single
   * AppCompatTextView or AppCompatImageView.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final View contentView;

  /**
   * The caller's variant must match the real class of rootView, or getRoot throws
   * ClassCastException.
   */
  public MultiRootBinding(@NonNull View rootView, @NonNull View contentView, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.contentView = contentView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Values 0 to 4 map to ConstraintLayout, ViewPager, RecyclerView, FrameLayout and
    // AppCompatTextView. Any other value, for example 5 or -1, is cast to AppCompatImageView.
    switch (variant) {
      case 0:
        return (ConstraintLayout) rootView;
      case 1:
        return (ViewPager) rootView;
      case 2:
        return (RecyclerView) rootView;
      case 3:
        return (FrameLayout) rootView;
      case 4:
        return (AppCompatTextView) rootView;
      default:
        return (AppCompatImageView) rootView;
    }
  }
}

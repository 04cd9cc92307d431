/*
 * Wraps four different layouts in one binding type. Each constructor sets a fixed variant, and
 * getRoot maps that variant to a container type: 0 is CoordinatorLayout, 2 is ConstraintLayout,
 * and 1 and 3 are NestedScrollView. The same field name holds a different widget in each layout,
 * so the children are stored as View. Callers must cast them to the types used by the constructor
 * that matches variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class MixedLayoutBinding
  implements ViewBinding {
  // Identifies which of the four layouts this binding wraps; selects the root view type.
  public final int variant;

  /**
   * Typed ViewGroup so that it can hold a NestedScrollView, a CoordinatorLayout or a
   * ConstraintLayout.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View primaryView;

  @NonNull
  public final View secondaryView;

  @NonNull
  public final View optionView;

  @NonNull
  public final View detailView;

  @NonNull
  public final View containerView;

  @NonNull
  public final View auxiliaryView;

  /**
   * statusView is a ProgressBar in variants 0, 1 and 3 but a TextView in variant 2. Code that
   * drives it as a progress bar has to check variant first.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final View bottomView;

  /**
   * Variant 3 is rooted at a NestedScrollView and holds two ProgressBars, a Spinner, two
   * TableLayouts and a RadioGroup. getRoot handles it through its default branch.
   */
  public MixedLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull FrameLayout headerView, @NonNull LinearLayout primaryView,
      @NonNull ProgressBar statusView, @NonNull ProgressBar secondaryView,
      @NonNull Spinner optionView, @NonNull TableLayout detailView,
      @NonNull TableLayout auxiliaryView, @NonNull LinearLayout containerView,
      @NonNull RadioGroup bottomView) {
    this.variant = 3;
    this.rootView = rootView;
    this.headerView = headerView;
    this.primaryView = primaryView;
    this.statusView = statusView;
    this.secondaryView = secondaryView;
    this.optionView = optionView;
    this.detailView = detailView;
    this.auxiliaryView = auxiliaryView;
    this.containerView = containerView;
    this.bottomView = bottomView;
  }

  /**
   * Variant 0 is rooted at a CoordinatorLayout, with a RelativeLayout container and a CardView as
   * bottomView.
   */
  public MixedLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull AvenirText headerView,
      @NonNull AvenirText primaryView, @NonNull ImageView auxiliaryView,
      @NonNull RelativeLayout containerView, @NonNull AvenirText secondaryView,
      @NonNull AvenirText optionView, @NonNull ProgressBar statusView,
      @NonNull AvenirText detailView, @NonNull CardView bottomView) {
    this.variant = 0;
    this.rootView = rootView;
    this.headerView = headerView;
    this.primaryView = primaryView;
    this.auxiliaryView = auxiliaryView;
    this.containerView = containerView;
    this.secondaryView = secondaryView;
    this.optionView = optionView;
    this.statusView = statusView;
    this.detailView = detailView;
    this.bottomView = bottomView;
  }

  /**
   * Variant 2 is rooted at a ConstraintLayout. Its primaryView is a FancyButton and most other
   * children are TextView.
   */
  public MixedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView headerView,
      @NonNull FancyButton primaryView, @NonNull TextView secondaryView,
      @NonNull TextView optionView, @NonNull TextView detailView,
      @NonNull ConstraintLayout containerView, @NonNull ImageView auxiliaryView,
      @NonNull TextView statusView, @NonNull TextView bottomView) {
    this.variant = 2;
    this.rootView = rootView;
    this.headerView = headerView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.optionView = optionView;
    this.detailView = detailView;
    this.containerView = containerView;
    this.auxiliaryView = auxiliaryView;
    this.statusView = statusView;
    this.bottomView = bottomView;
  }

  /**
   * Variant 1 is also rooted at a NestedScrollView. detailView and containerView arrive as plain
   * View.
   */
  public MixedLayoutBinding(@NonNull NestedScrollView rootView, @NonNull CardView bottomView,
      @NonNull LinearLayout optionView, @NonNull AvenirText headerView, @NonNull View detailView,
      @NonNull View containerView, @NonNull ProgressBar statusView,
      @NonNull ImageView auxiliaryView, @NonNull AvenirText primaryView,
      @NonNull AvenirText secondaryView) {
    this.variant = 1;
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.optionView = optionView;
    this.headerView = headerView;
    this.detailView = detailView;
    this.containerView = containerView;
    this.statusView = statusView;
    this.auxiliaryView = auxiliaryView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For example, variant 3 reaches the default branch and is cast to NestedScrollView, which
    // matches its constructor. So does any unknown value.
    switch (variant) {
      case 0:
        return (CoordinatorLayout) rootView;
      case 1:
        return (NestedScrollView) rootView;
      case 2:
        return (ConstraintLayout) rootView;
      default:
        return (NestedScrollView) rootView;
    }
  }
}

/*
 * Serves two layouts, one rooted at a NestedScrollView and one rooted at a CardView, through one
 * binding type. The constructor that is used sets variant, and getRoot reads variant to pick the
 * cast. The same field name holds unlike widgets in the two layouts, so the child fields are typed
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CardScrollBinding
  implements ViewBinding {
  // 0 for the scroll layout, 1 for the card layout; selects the root view type.
  public final int variant;

  /**
   * A FrameLayout field can hold both roots because NestedScrollView and CardView each extend
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View leadingView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View actionView;

  @NonNull
  public final View headerView;

  @NonNull
  public final View upperView;

  @NonNull
  public final View lowerView;

  @NonNull
  public final View footerView;

  @NonNull
  public final View statusView;

  /**
   * Variant 0, the scroll layout. Most children are AvenirText, footerView is a LinearLayout and
   * statusView is a ProgressBar.
   */
  public CardScrollBinding(@NonNull NestedScrollView rootView, @NonNull AvenirText leadingView,
      @NonNull AvenirText titleText, @NonNull LinearLayout footerView,
      @NonNull View headerView, @NonNull ProgressBar statusView,
      @NonNull AvenirText actionView, @NonNull AvenirText upperView,
      @NonNull AvenirText lowerView) {
    this.variant = 0;
    this.rootView = rootView;
    this.leadingView = leadingView;
    this.titleText = titleText;
    this.footerView = footerView;
    this.headerView = headerView;
    this.statusView = statusView;
    this.actionView = actionView;
    this.upperView = upperView;
    this.lowerView = lowerView;
  }

  /**
   * Variant 1, the card layout. upperView, lowerView and statusView are ConstraintLayout, and
   * leadingView is an ImageView.
   */
  public CardScrollBinding(@NonNull CardView rootView, @NonNull ImageView leadingView,
      @NonNull TextView titleText, @NonNull FancyButton actionView, @NonNull View headerView,
      @NonNull ConstraintLayout upperView, @NonNull ConstraintLayout lowerView,
      @NonNull View footerView, @NonNull ConstraintLayout statusView) {
    this.variant = 1;
    this.rootView = rootView;
    this.leadingView = leadingView;
    this.titleText = titleText;
    this.actionView = actionView;
    this.headerView = headerView;
    this.upperView = upperView;
    this.lowerView = lowerView;
    this.footerView = footerView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any value other than 0 is treated as the card layout.
    switch (variant) {
      case 0:
        return (NestedScrollView) rootView;
      default:
        return (CardView) rootView;
    }
  }
}

/*
 * Gives three different card layouts one binding type. Each constructor fixes variant (0, 1 or 2),
 * and getRoot uses that value to decide which field is the root. Fields are mostly typed View
 * because the same name holds a different widget in each layout. Callers must cast them to the
 * types used by the constructor that matches variant.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CardLayoutBinding
  implements ViewBinding {
  // Identifies which of the three layouts this binding wraps; variant 2 is rooted at outerView.
  public final int variant;

  /**
   * In variant 2 this is the CardView root. In variant 1 it is a TextView and in variant 0 a
   * LinearLayout.
   */
  @NonNull
  public final View outerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View actionView;

  @NonNull
  public final View imageView;

  @NonNull
  public final View detailView;

  @NonNull
  public final View extraView;

  @NonNull
  public final View footerView;

  /**
   * Typed ViewGroup because it is a ConstraintLayout in variants 0 and 2 and a CardView in variant
   * 1. It serves as the root in variants 0 and 1.
   */
  @NonNull
  public final ViewGroup containerView;

  /**
   * Variant 2 has an inner ConstraintLayout as containerView, but its root is outerView. That is
   * why getRoot's default branch reads outerView instead.
   */
  public CardLayoutBinding(@NonNull CardView outerView, @NonNull TextView titleText,
      @NonNull FancyButton actionView, @NonNull ImageView imageView,
      @NonNull TextView detailView, @NonNull ProgressBar extraView,
      @NonNull TextView footerView, @NonNull ConstraintLayout containerView) {
    this.variant = 2;
    this.outerView = outerView;
    this.titleText = titleText;
    this.actionView = actionView;
    this.imageView = imageView;
    this.detailView = detailView;
    this.extraView = extraView;
    this.footerView = footerView;
    this.containerView = containerView;
  }

  /**
   * Variant 1 is rooted at a CardView containerView. Here imageView is a CardView as well, not an
   * ImageView.
   */
  public CardLayoutBinding(@NonNull CardView containerView, @NonNull CardView imageView,
      @NonNull TextView titleText, @NonNull TextView outerView, @NonNull TextView detailView,
      @NonNull TextView actionView, @NonNull TextView extraView, @NonNull TextView footerView) {
    this.variant = 1;
    this.containerView = containerView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.outerView = outerView;
    this.detailView = detailView;
    this.actionView = actionView;
    this.extraView = extraView;
    this.footerView = footerView;
  }

  /**
   * Variant 0 is rooted at a ConstraintLayout. Its actionView and extraView are both FancyButton.
   */
  public CardLayoutBinding(@NonNull ConstraintLayout containerView, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull LinearLayout outerView,
      @NonNull FancyButton actionView, @NonNull View footerView,
      @NonNull LinearLayout detailView, @NonNull FancyButton extraView) {
    this.variant = 0;
    this.containerView = containerView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.outerView = outerView;
    this.actionView = actionView;
    this.footerView = footerView;
    this.detailView = detailView;
    this.extraView = extraView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For example, variant 1 casts containerView to CardView. Variant 2, and any value other than
    // 0 or 1, casts outerView to CardView.
    switch (variant) {
      case 0:
        return (ConstraintLayout) containerView;
      case 1:
        return (CardView) containerView;
      default:
        return (CardView) outerView;
    }
  }
}

/*
 * Holds the views of one of two form layouts behind a single type, and the root is chosen by the
 * value of variant. One constructor is for the scroll layout and receives variant from the caller.
 * The other is for the app bar layout and sets variant to 1. Because the two layouts put different
 * widget kinds under the same name, most fields are typed View. A caller must cast a View field to
 * the widget type of the layout that variant names. getRoot is the only place that narrows a
 * field.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import mehdi.sakout.fancybuttons.FancyButton;

public final class AppBarFormBinding
  implements ViewBinding {
  // 1 for the app bar layout, otherwise a scroll layout; selects the root view type.
  public final int variant;

  /**
   * Typed ViewGroup so that it can hold either a NestedScrollView or a CoordinatorLayout. getRoot
   * casts it back according to variant.
   */
  @NonNull
  public final ViewGroup rootView;

  @NonNull
  public final View topView;

  @NonNull
  public final View firstActionView;

  @NonNull
  public final View secondActionView;

  @NonNull
  public final View embeddedView;

  @NonNull
  public final View floatingView;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final View bodyView;

  @NonNull
  public final View rowView;

  @NonNull
  public final View iconView;

  @NonNull
  public final TextView inputText;

  @NonNull
  public final View cardView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final View captionView;

  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView footerText;

  /**
   * Builds the scroll layout binding, in which most views arrive as TextView. The caller's variant
   * must be anything except 1, because getRoot casts to NestedScrollView on every value but 1.
   * Passing 1 with this root makes getRoot throw ClassCastException.
   */
  public AppBarFormBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout formLayout,
      @NonNull View topView, @NonNull View firstActionView, @NonNull View secondActionView,
      @NonNull TextView embeddedView, @NonNull TextView floatingView, @NonNull View bodyView,
      @NonNull TextView rowView, @NonNull TextView iconView, @NonNull TextView inputText,
      @NonNull TextView cardView, @NonNull TextView labelText, @NonNull View captionView,
      @NonNull TextView badgeView, @NonNull TextView footerText, int variant) {
    this.variant = variant;
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.topView = topView;
    this.firstActionView = firstActionView;
    this.secondActionView = secondActionView;
    this.embeddedView = embeddedView;
    this.floatingView = floatingView;
    this.bodyView = bodyView;
    this.rowView = rowView;
    this.iconView = iconView;
    this.inputText = inputText;
    this.cardView = cardView;
    this.labelText = labelText;
    this.captionView = captionView;
    this.badgeView = badgeView;
    this.footerText = footerText;
  }

  /**
   * Builds the app bar layout binding and fixes variant at 1 to match the CoordinatorLayout root.
   * In this layout firstActionView and secondActionView are FancyButton, embeddedView is a
   * ComposeView and inputText is an EditText.
   */
  public AppBarFormBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout topView,
      @NonNull FancyButton firstActionView, @NonNull FancyButton secondActionView,
      @NonNull ComposeView embeddedView, @NonNull FloatingActionButton floatingView,
      @NonNull LinearLayout formLayout, @NonNull ConstraintLayout bodyView,
      @NonNull LinearLayout rowView, @NonNull ImageView iconView, @NonNull EditText inputText,
      @NonNull CardView cardView, @NonNull TextView labelText, @NonNull TextView captionView,
      @NonNull ImageView badgeView, @NonNull TextView footerText) {
    this.variant = 1;
    this.rootView = rootView;
    this.topView = topView;
    this.firstActionView = firstActionView;
    this.secondActionView = secondActionView;
    this.embeddedView = embeddedView;
    this.floatingView = floatingView;
    this.formLayout = formLayout;
    this.bodyView = bodyView;
    this.rowView = rowView;
    this.iconView = iconView;
    this.inputText = inputText;
    this.cardView = cardView;
    this.labelText = labelText;
    this.captionView = captionView;
    this.badgeView = badgeView;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // For example, variant 1 returns the CoordinatorLayout. Variant 0, or any other number such as
    // 7, returns the NestedScrollView.
    switch (variant) {
      case 0:
        return (NestedScrollView) rootView;
      case 1:
        return (CoordinatorLayout) rootView;
      default:
        return (NestedScrollView) rootView;
    }
  }
}

/*
 * Looks up the views of a CoordinatorLayout screen by resource id and keeps them in final fields.
 * bind drives the lookups through find, which fails fast on the first id that is missing. A
 * missing id produces a NullPointerException whose message names the id, instead of a null field.
 * getRoot returns the coordinator root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sellara.calrolix.R;

/**
 * Binding for a layout rooted at a CoordinatorLayout. It hosts a ComposeView together with five
 * cards, two images and three text views.
 */
public final class ComposeCardBinding
  implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Field names are the ones DashboardFragOne reads.
   */
  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final CardView card1;

  @NonNull
  public final CardView card2;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final CardView card3;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CardView card4;

  @NonNull
  public final CardView card5;

  public ComposeCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView footerText, @NonNull ImageView iconImage,
      @NonNull ImageView logoImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull TextView subtitleText, @NonNull CardView card3,
      @NonNull TextView titleText, @NonNull CardView card4, @NonNull CardView card5) {
    this.rootView = rootView;
    this.footerText = footerText;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.card1 = card1;
    this.card2 = card2;
    this.subtitleText = subtitleText;
    this.card3 = card3;
    this.titleText = titleText;
    this.card4 = card4;
    this.card5 = card5;
  }

  /** Binds fragment_compose_card's views; a missing one throws, naming it. */
  @NonNull
  public static ComposeCardBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right. The CoordinatorLayout cast therefore runs first and
    // throws ClassCastException for any other root. The ids are then searched in parameter order,
    // so only the first missing one is reported.
    return new ComposeCardBinding((CoordinatorLayout) rootView, find(rootView, R.id.footerText),
        find(rootView, R.id.iconImage), find(rootView, R.id.logoImage), find(rootView, R.id.contentLayout),
        find(rootView, R.id.composeView), find(rootView, R.id.card1), find(rootView, R.id.card2),
        find(rootView, R.id.subtitleText), find(rootView, R.id.card3), find(rootView, R.id.titleText),
        find(rootView, R.id.card4), find(rootView, R.id.card5));
  }

  /**
   * T is inferred from the constructor parameter each call fills. A view with the right id but the
   * wrong class therefore fails with ClassCastException at the call in bind, not inside this
   * method.
   */
  private static <T extends View> T find(View rootView, int id) {
    // Searches the root's descendants for the id.
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // getResourceName turns the numeric id into its full resource name, so the message says
      // which view is absent.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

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

/**
 * Binding for a layout rooted at a CoordinatorLayout. It hosts a ComposeView together with four
 * cards, two images and three text views.
 */
public final class ComposeCardBinding
  implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Field names are used as they stand. Renaming one changes the public fields that callers read.
   */
  @NonNull
  public final TextView footerAvenirMediumItalicednd;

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
  public final TextView subtitleAvenirHeavyttte;

  @NonNull
  public final CardView card3;

  @NonNull
  public final TextView titleAvenirHeavySplash;

  @NonNull
  public final CardView card4;

  /**
   * The four CardView and three TextView parameters share types, so their order alone decides
   * which field each view lands in.
   */
  public ComposeCardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView footerAvenirMediumItalicednd, @NonNull ImageView iconImage,
      @NonNull ImageView logoImage, @NonNull ConstraintLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull CardView card1, @NonNull CardView card2,
      @NonNull TextView subtitleAvenirHeavyttte, @NonNull CardView card3,
      @NonNull TextView titleAvenirHeavySplash, @NonNull CardView card4) {
    this.rootView = rootView;
    this.footerAvenirMediumItalicednd = footerAvenirMediumItalicednd;
    this.iconImage = iconImage;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.card1 = card1;
    this.card2 = card2;
    this.subtitleAvenirHeavyttte = subtitleAvenirHeavyttte;
    this.card3 = card3;
    this.titleAvenirHeavySplash = titleAvenirHeavySplash;
    this.card4 = card4;
  }

  /**
   * Always returns the CoordinatorLayout passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

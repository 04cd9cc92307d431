/*
 * Holds the views of a collapsing-toolbar screen under a CoordinatorLayout. The constructor only
 * stores the thirteen references it is given, so finding them in the inflated tree is the caller's
 * job, and the arguments must follow the parameter order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the account tab's layout (fragment_navigation), built by NavigationFragment: the
 * collapsing app bar with its toolbar, the header's sign-in (home), profile and settings cards.
 */
public final class DrawerBinding implements ViewBinding {
  /**
   * Public here, so callers can read the root directly as well as through getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Despite its home name, this label goes with the sign-in card, which the class comment calls
   * home.
   */
  @NonNull
  public final TextView homeLabel;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final CardView profileCard;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileLabel;

  @NonNull
  public final CardView settingsCard;

  @NonNull
  public final ConstraintLayout settingsCardBg;

  @NonNull
  public final CardView signInBtnLayout;

  @NonNull
  public final ConstraintLayout homeCardBg;

  @NonNull
  public final TextView settingsLabel;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Several parameters share a type: three CardViews, three TextViews and three ConstraintLayouts.
   * Two swapped arguments of one type still compile and bind the wrong views.
   */
  public DrawerBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView homeLabel, @NonNull ConstraintLayout headerLayout, @NonNull CardView profileCard,
      @NonNull ImageView profileIcon, @NonNull TextView profileLabel, @NonNull CardView settingsCard,
      @NonNull ConstraintLayout settingsCardBg, @NonNull CardView signInBtnLayout,
      @NonNull ConstraintLayout homeCardBg, @NonNull TextView settingsLabel, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.homeLabel = homeLabel;
    this.headerLayout = headerLayout;
    this.profileCard = profileCard;
    this.profileIcon = profileIcon;
    this.profileLabel = profileLabel;
    this.settingsCard = settingsCard;
    this.settingsCardBg = settingsCardBg;
    this.signInBtnLayout = signInBtnLayout;
    this.homeCardBg = homeCardBg;
    this.settingsLabel = settingsLabel;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same CoordinatorLayout held in rootView.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}

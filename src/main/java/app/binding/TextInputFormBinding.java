/*
 * Serves two layouts through one type. The first is an input form under a NestedScrollView, with
 * TextInputLayout fields, an ImageView and a FancyButton. The second is a card whose same-named
 * children are plain TextViews. Each constructor sets variant to 0 or 1, and getRoot casts the
 * shared FrameLayout root to match. Callers must check variant before they cast any View field to
 * TextInputLayout or TextView.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;

import mehdi.sakout.fancybuttons.FancyButton;

public final class TextInputFormBinding
  implements ViewBinding {
  // 0 for the input form layout, 1 for the card layout; selects the root view type.
  public final int variant;

  /**
   * FrameLayout is a shared supertype of both NestedScrollView and CardView, so this field can
   * hold either root.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * headerGroup is a TextInputLayout in variant 0 and a CardView in variant 1. ViewGroup is the
   * type they have in common.
   */
  @NonNull
  public final ViewGroup headerGroup;

  @NonNull
  public final View inputLayoutName;

  @NonNull
  public final View inputLayoutAge;

  @NonNull
  public final View inputLayoutHeight;

  @NonNull
  public final View inputLayoutWeight;

  @NonNull
  public final View inputLayoutHairColor;

  @NonNull
  public final View inputLayoutBiography;

  @NonNull
  public final View inputLayoutExtra;

  @NonNull
  public final View inputLayoutNotes;

  @NonNull
  public final View imageView;

  @NonNull
  public final View nextButton;

  /**
   * Variant 0: the parameter order differs from the field order, with imageView placed after
   * inputLayoutName and nextButton placed before inputLayoutExtra. Each argument still lands in
   * the field of the same name.
   */
  public TextInputFormBinding(@NonNull NestedScrollView rootView,
      @NonNull TextInputLayout headerGroup, @NonNull TextInputLayout inputLayoutName,
      @NonNull ImageView imageView, @NonNull TextInputLayout inputLayoutAge,
      @NonNull TextInputLayout inputLayoutHeight, @NonNull TextInputLayout inputLayoutWeight,
      @NonNull TextInputLayout inputLayoutHairColor,
      @NonNull TextInputLayout inputLayoutBiography, @NonNull FancyButton nextButton,
      @NonNull TextInputLayout inputLayoutExtra, @NonNull TextInputLayout inputLayoutNotes) {
    this.variant = 0;
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.inputLayoutName = inputLayoutName;
    this.imageView = imageView;
    this.inputLayoutAge = inputLayoutAge;
    this.inputLayoutHeight = inputLayoutHeight;
    this.inputLayoutWeight = inputLayoutWeight;
    this.inputLayoutHairColor = inputLayoutHairColor;
    this.inputLayoutBiography = inputLayoutBiography;
    this.nextButton = nextButton;
    this.inputLayoutExtra = inputLayoutExtra;
    this.inputLayoutNotes = inputLayoutNotes;
  }

  /**
   * Variant 1: every child except headerGroup is a TextView, including the ones named imageView
   * and nextButton.
   */
  public TextInputFormBinding(@NonNull CardView rootView, @NonNull CardView headerGroup,
      @NonNull TextView inputLayoutName, @NonNull TextView inputLayoutAge,
      @NonNull TextView inputLayoutHeight, @NonNull TextView inputLayoutWeight,
      @NonNull TextView inputLayoutHairColor, @NonNull TextView inputLayoutBiography,
      @NonNull TextView inputLayoutExtra, @NonNull TextView inputLayoutNotes,
      @NonNull TextView imageView, @NonNull TextView nextButton) {
    this.variant = 1;
    this.rootView = rootView;
    this.headerGroup = headerGroup;
    this.inputLayoutName = inputLayoutName;
    this.inputLayoutAge = inputLayoutAge;
    this.inputLayoutHeight = inputLayoutHeight;
    this.inputLayoutWeight = inputLayoutWeight;
    this.inputLayoutHairColor = inputLayoutHairColor;
    this.inputLayoutBiography = inputLayoutBiography;
    this.inputLayoutExtra = inputLayoutExtra;
    this.inputLayoutNotes = inputLayoutNotes;
    this.imageView = imageView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Any value other than 0 is treated as the card layout and cast to CardView.
    switch (variant) {
      case 0:
        return (NestedScrollView) rootView;
      default:
        return (CardView) rootView;
    }
  }
}

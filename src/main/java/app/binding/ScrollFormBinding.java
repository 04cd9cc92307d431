package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

/**
 * Binding for a scrolling form with dobText and twelve label texts. Unlike CalrolixScrollBinding it
 * has no submit button, title or subtitle.
 */
public final class ScrollFormBinding
  implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AvenirText altText;

  @NonNull
  public final AvenirText dobText;

  @NonNull
  public final AvenirText labelText1;

  @NonNull
  public final AvenirText labelText2;

  @NonNull
  public final AvenirText labelText3;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AvenirText labelText4;

  @NonNull
  public final AvenirText labelText5;

  @NonNull
  public final AvenirText labelText6;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AvenirText labelText7;

  @NonNull
  public final AvenirText labelText8;

  @NonNull
  public final AvenirText labelText9;

  @NonNull
  public final AvenirText labelText10;

  @NonNull
  public final AvenirText labelText11;

  @NonNull
  public final AvenirText labelText12;

  @NonNull
  public final AvenirText latText;

  @NonNull
  public final AvenirText longText;

  @NonNull
  public final AvenirText zoneText;

  @NonNull
  public final AvenirText nameText;

  @NonNull
  public final AvenirText placeText;

  @NonNull
  public final AvenirText timeText;

  /**
   * Twenty of the twenty-three parameters are AvenirText, so only argument order decides which
   * view each field gets. Type checking cannot catch a swap.
   */
  public ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull AvenirText altText,
      @NonNull AvenirText dobText, @NonNull AvenirText labelText1,
      @NonNull AvenirText labelText2, @NonNull AvenirText labelText3,
      @NonNull LinearLayout contentLayout, @NonNull AvenirText labelText4,
      @NonNull AvenirText labelText5, @NonNull AvenirText labelText6,
      @NonNull ProgressBar progressBar, @NonNull AvenirText labelText7,
      @NonNull AvenirText labelText8, @NonNull AvenirText labelText9,
      @NonNull AvenirText labelText10, @NonNull AvenirText labelText11,
      @NonNull AvenirText labelText12, @NonNull AvenirText latText,
      @NonNull AvenirText longText, @NonNull AvenirText zoneText,
      @NonNull AvenirText nameText, @NonNull AvenirText placeText,
      @NonNull AvenirText timeText) {
    this.rootView = rootView;
    this.altText = altText;
    this.dobText = dobText;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.contentLayout = contentLayout;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.progressBar = progressBar;
    this.labelText7 = labelText7;
    this.labelText8 = labelText8;
    this.labelText9 = labelText9;
    this.labelText10 = labelText10;
    this.labelText11 = labelText11;
    this.labelText12 = labelText12;
    this.latText = latText;
    this.longText = longText;
    this.zoneText = zoneText;
    this.nameText = nameText;
    this.placeText = placeText;
    this.timeText = timeText;
  }

  /**
   * Always returns the NestedScrollView passed in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}

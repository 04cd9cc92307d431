/*
 * Stores the views of a profile details screen rooted at a CoordinatorLayout, receiving every one
 * of them through the constructor. Its text field names match those in CalrolixScrollBinding, from
 * altText and labelText1 through timeText. This layout adds eight divider views and a
 * CircleImageView and has no submit button. getRoot returns the coordinator root without a cast.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileDetailsBinding
  implements ViewBinding {
  /**
   * Unlike CalrolixScrollBinding, the root here is a CoordinatorLayout, not a NestedScrollView.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AvenirText altText;

  @NonNull
  public final AvenirText dateText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AvenirText labelText1;

  @NonNull
  public final AvenirText labelText2;

  @NonNull
  public final AvenirText labelText3;

  @NonNull
  public final AvenirText labelText4;

  @NonNull
  public final AvenirText labelText5;

  /**
   * The eight dividers are plain View objects. They are kept so that callers can reach them, for
   * example to change their visibility.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AvenirText labelText6;

  @NonNull
  public final AvenirText labelText7;

  @NonNull
  public final AvenirText latText;

  /**
   * The CircleImageView comes from the de.hdodenhof library and is the only image view in this
   * binding.
   */
  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final AvenirText longText;

  @NonNull
  public final AvenirText subtitleText;

  @NonNull
  public final AvenirText titleText;

  @NonNull
  public final AvenirText zoneText;

  @NonNull
  public final AvenirText nameText;

  @NonNull
  public final AvenirText placeText;

  @NonNull
  public final AvenirText timeText;

  /**
   * Takes the root plus 28 child views and stores each one in the field of the same name. It does
   * no lookup or null checking, so the caller must supply every view already found.
   */
  public ProfileDetailsBinding(@NonNull CoordinatorLayout rootView, @NonNull AvenirText altText,
      @NonNull AvenirText dateText, @NonNull LinearLayout contentLayout,
      @NonNull AvenirText labelText1, @NonNull AvenirText labelText2,
      @NonNull AvenirText labelText3, @NonNull AvenirText labelText4,
      @NonNull AvenirText labelText5, @NonNull View divider1, @NonNull View divider2,
      @NonNull View divider3, @NonNull View divider4, @NonNull View divider5,
      @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
      @NonNull ProgressBar progressBar, @NonNull AvenirText labelText6,
      @NonNull AvenirText labelText7, @NonNull AvenirText latText,
      @NonNull CircleImageView circleImageView, @NonNull AvenirText longText,
      @NonNull AvenirText subtitleText, @NonNull AvenirText titleText,
      @NonNull AvenirText zoneText, @NonNull AvenirText nameText,
      @NonNull AvenirText placeText, @NonNull AvenirText timeText) {
    this.rootView = rootView;
    this.altText = altText;
    this.dateText = dateText;
    this.contentLayout = contentLayout;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.progressBar = progressBar;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.latText = latText;
    this.circleImageView = circleImageView;
    this.longText = longText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.zoneText = zoneText;
    this.nameText = nameText;
    this.placeText = placeText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // One layout only, so there is no variant switch.
    return rootView;
  }
}

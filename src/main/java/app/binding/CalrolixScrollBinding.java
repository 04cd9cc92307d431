/*
 * Stores references to the views of a scrolling layout, made of twenty AvenirText, button, layout
 * and progress views under a NestedScrollView. The caller locates each view and passes it in. The
 * binding keeps the views as final fields and gives the scroll view back from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class CalrolixScrollBinding
  implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AvenirText altText;

  @NonNull
  public final AvenirText dateText;

  @NonNull
  public final FancyButton submitButton;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AvenirText labelText1;

  @NonNull
  public final AvenirText labelText2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AvenirText labelText3;

  @NonNull
  public final AvenirText labelText4;

  @NonNull
  public final AvenirText labelText5;

  @NonNull
  public final AvenirText labelText6;

  @NonNull
  public final AvenirText labelText7;

  @NonNull
  public final AvenirText latText;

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
   * Copies the root and the twenty child views into the fields and does no lookup or checking. The
   * caller has to find every view before it calls this constructor.
   */
  public CalrolixScrollBinding(@NonNull NestedScrollView rootView, @NonNull AvenirText altText,
      @NonNull AvenirText dateText, @NonNull FancyButton submitButton,
      @NonNull LinearLayout contentLayout, @NonNull AvenirText labelText1,
      @NonNull AvenirText labelText2, @NonNull ProgressBar progressBar,
      @NonNull AvenirText labelText3, @NonNull AvenirText labelText4,
      @NonNull AvenirText labelText5, @NonNull AvenirText labelText6,
      @NonNull AvenirText labelText7, @NonNull AvenirText latText, @NonNull AvenirText longText,
      @NonNull AvenirText subtitleText, @NonNull AvenirText titleText,
      @NonNull AvenirText zoneText, @NonNull AvenirText nameText,
      @NonNull AvenirText placeText, @NonNull AvenirText timeText) {
    this.rootView = rootView;
    this.altText = altText;
    this.dateText = dateText;
    this.submitButton = submitButton;
    this.contentLayout = contentLayout;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.progressBar = progressBar;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
    this.labelText6 = labelText6;
    this.labelText7 = labelText7;
    this.latText = latText;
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
    // There is a single layout here, so no variant is checked and the field comes back uncast.
    return rootView;
  }
}

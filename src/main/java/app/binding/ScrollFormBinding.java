/*
 * Keeps the AvenirText views of a scrolling form, together with a LinearLayout and a ProgressBar,
 * under a NestedScrollView root. The caller finds the views and passes them to the constructor.
 * The binding holds them as final fields and returns the scroll root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

/**
 * Binding for the birth-details form: birth data, panchang and ayanamsha texts. Unlike
 * CalrolixScrollBinding it has no submit button, title or subtitle.
 */
public final class ScrollFormBinding
  implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final AvenirText amantaText;

  @NonNull
  public final AvenirText ayanamshaDegreeText;

  @NonNull
  public final AvenirText ayanamshaTypeText;

  @NonNull
  public final AvenirText dateText;

  @NonNull
  public final AvenirText dayText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AvenirText karanText;

  /**
   * Named latitudeText and longitudeText here, where the other scroll bindings use latText and
   * longText. Code moving between them has to use the names each class declares.
   */
  @NonNull
  public final AvenirText latitudeText;

  @NonNull
  public final AvenirText longitudeText;

  /**
   * The only non-text child apart from contentLayout.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AvenirText nakshatraText;

  @NonNull
  public final AvenirText nameText;

  @NonNull
  public final AvenirText placeText;

  @NonNull
  public final AvenirText timeText;

  @NonNull
  public final AvenirText purnimantaText;

  @NonNull
  public final AvenirText shakaSamvatText;

  @NonNull
  public final AvenirText sunriseText;

  @NonNull
  public final AvenirText sunsetText;

  @NonNull
  public final AvenirText tithiText;

  @NonNull
  public final AvenirText timezoneText;

  @NonNull
  public final AvenirText vikramSamvatText;

  @NonNull
  public final AvenirText yogText;

  /**
   * Takes the root and 22 child views and assigns each to the field with the same name. Nothing is
   * looked up or validated here.
   */
  public ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull AvenirText amantaText,
      @NonNull AvenirText ayanamshaDegreeText, @NonNull AvenirText ayanamshaTypeText,
      @NonNull AvenirText dateText, @NonNull AvenirText dayText,
      @NonNull LinearLayout contentLayout, @NonNull AvenirText karanText,
      @NonNull AvenirText latitudeText, @NonNull AvenirText longitudeText,
      @NonNull ProgressBar progressBar, @NonNull AvenirText nakshatraText,
      @NonNull AvenirText nameText, @NonNull AvenirText placeText,
      @NonNull AvenirText timeText, @NonNull AvenirText purnimantaText,
      @NonNull AvenirText shakaSamvatText, @NonNull AvenirText sunriseText,
      @NonNull AvenirText sunsetText, @NonNull AvenirText tithiText,
      @NonNull AvenirText timezoneText, @NonNull AvenirText vikramSamvatText,
      @NonNull AvenirText yogText) {
    this.rootView = rootView;
    this.amantaText = amantaText;
    this.ayanamshaDegreeText = ayanamshaDegreeText;
    this.ayanamshaTypeText = ayanamshaTypeText;
    this.dateText = dateText;
    this.dayText = dayText;
    this.contentLayout = contentLayout;
    this.karanText = karanText;
    this.latitudeText = latitudeText;
    this.longitudeText = longitudeText;
    this.progressBar = progressBar;
    this.nakshatraText = nakshatraText;
    this.nameText = nameText;
    this.placeText = placeText;
    this.timeText = timeText;
    this.purnimantaText = purnimantaText;
    this.shakaSamvatText = shakaSamvatText;
    this.sunriseText = sunriseText;
    this.sunsetText = sunsetText;
    this.tithiText = tithiText;
    this.timezoneText = timezoneText;
    this.vikramSamvatText = vikramSamvatText;
    this.yogText = yogText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A single layout, so the root comes back with no cast.
    return rootView;
  }
}

package listeners;

import app.astro.api.ApiCallback;

import app.callback2.CallbackRouter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;

import formcallback.AddProfileCallback;

import holder.BoundValue;

import location.LocationEditor;
import location.LocationForm;

import place.PlaceForm;

import search.PlaceSearchCallback;

import timezone.TimezoneForm;

/**
 * Applies a resolved timezone offset to a form. Kind picks the form type, and target must be the
 * matching callback type. Kind 0 and the default store the offset as a double. Kinds 1 to 3 store
 * its String.valueOf text, e.g. 5.5 gives "5.5" and 5 gives "5.0".
 */
public final class UiUpdateRunnable implements Runnable {
    public final int kind;
    public final ApiCallback target;
    public final double value;

    public UiUpdateRunnable(ApiCallback callback, double value, int kind) {
        this.kind = kind;
        this.target = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AddProfileForm addProfileForm = (AddProfileForm) ((AddProfileCallback) this.target).form;
                addProfileForm.timezoneOffset = this.value;
                addProfileForm.placeView.setText(addProfileForm.placeName);
                return;
            case 1:
                BoundValue boundValue = (BoundValue) this.target;
                LocationForm locationForm = (LocationForm) boundValue.owner;
                locationForm.timezone = String.valueOf(this.value);
                ((LocationForm) boundValue.owner).placeText.setText((String) boundValue.text);
                return;
            case 2:
                PlaceSearchCallback placeSearchCallback = (PlaceSearchCallback) this.target;
                LocationEditor locationEditor = (LocationEditor) placeSearchCallback.owner;
                locationEditor.timezone = String.valueOf(this.value);
                ((LocationEditor) placeSearchCallback.owner).placeText.setText(((LocationEditor) placeSearchCallback.owner).placeName);
                return;
            case 3:
                BoundValue boundValue2 = (BoundValue) this.target;
                PlaceForm placeForm = (PlaceForm) boundValue2.owner;
                placeForm.timezone = String.valueOf(this.value);
                ((PlaceForm) boundValue2.owner).placeText.setText((String) boundValue2.text);
                return;
            default:
                CallbackRouter router = (CallbackRouter) this.target;
                TimezoneForm timezoneForm = (TimezoneForm) router.host;
                timezoneForm.timezoneOffset = this.value;
                // Worked example: -5.75 becomes "5.75", hours show "5", and minutes show (5.75 -
                // 5) * 60 = 45. The int cast truncates any fractional minute. The sign never
                // reaches these two fields.
                String str = String.valueOf(Math.abs(this.value));
                // whole hours before the decimal point, the fraction is turned into minutes
                String[] split = str.split("\\.");
                ((TimezoneForm) router.host).hoursText.setText(split[0]);
                ((TimezoneForm) router.host).minutesText.setText("" + ((int) ((Math.abs(((TimezoneForm) router.host).timezoneOffset) - Integer.parseInt(split[0])) * 60.0d)));
                TimezoneForm timezoneForm2 = (TimezoneForm) router.host;
                // Only dstGroup follows the sign: zero or positive checks dst_yes, and negative
                // checks dst_no.
                if (timezoneForm2.timezoneOffset >= 0.0d) {
                    timezoneForm2.dstGroup.check(R.id.dst_yes);
                } else {
                    timezoneForm2.dstGroup.check(R.id.dst_no);
                }
                TimezoneForm timezoneForm3 = (TimezoneForm) router.host;
                if (timezoneForm3.timezoneOffset >= 0.0d) {
                    timezoneForm3.dstGroup.check(R.id.dst_yes);
                } else {
                    timezoneForm3.dstGroup.check(R.id.dst_no);
                }
                TimezoneForm timezoneForm4 = (TimezoneForm) router.host;
                timezoneForm4.placeText.setText(timezoneForm4.placeName);
                // The offset and DST views are shown with the fade-in only when hasValidOffset is
                // true. Otherwise both are hidden.
                if (((TimezoneForm) router.host).hasValidOffset()) {
                    ((TimezoneForm) router.host).offsetView.setVisibility(0);
                    TimezoneForm timezoneForm5 = (TimezoneForm) router.host;
                    timezoneForm5.offsetView.startAnimation(timezoneForm5.fadeIn);
                    ((TimezoneForm) router.host).dstView.setVisibility(0);
                    TimezoneForm timezoneForm6 = (TimezoneForm) router.host;
                    timezoneForm6.dstView.startAnimation(timezoneForm6.fadeIn);
                    return;
                }
                ((TimezoneForm) router.host).offsetView.setVisibility(8);
                ((TimezoneForm) router.host).dstView.setVisibility(8);
                return;
        }
    }
}

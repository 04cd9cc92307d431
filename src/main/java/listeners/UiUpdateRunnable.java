package listeners;

import android.view.View;

import app.astro.api.ApiCallback;

import app.callback2.CallbackRouter;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;

import app.callback.TaggedDelegate;
import app.onboarding.BirthDetailsFragment;

/**
 * Applies a resolved timezone offset to a form. Kind picks the form type, and target must be the
 * matching callback type: 0 AddProfileForm's TaggedDelegate, any other kind BirthDetailsFragment's
 * CallbackRouter. Both store the offset as a double. (Kinds 1 to 3, for place forms no file holds,
 * are in UiUpdateRunnableLibraryRoles.)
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
                AddProfileForm addProfileForm = (AddProfileForm) ((TaggedDelegate) this.target).target;
                addProfileForm.timezoneOffset = this.value;
                addProfileForm.placeView.setText(addProfileForm.placeName);
                return;
            default:
                CallbackRouter router = (CallbackRouter) this.target;
                BirthDetailsFragment timezoneForm = (BirthDetailsFragment) router.target;
                timezoneForm.timezoneOffset = this.value;
                // Worked example: -5.75 becomes "5.75", hours show "5", and minutes show (5.75 -
                // 5) * 60 = 45. The int cast truncates any fractional minute. The sign never
                // reaches these two fields.
                String offsetText = String.valueOf(Math.abs(this.value));
                // whole hours before the decimal point, the fraction is turned into minutes
                String[] split = offsetText.split("\\.");
                ((BirthDetailsFragment) router.target).hourInput.setText(split[0]);
                ((BirthDetailsFragment) router.target).minuteInput.setText("" + ((int) ((Math.abs(((BirthDetailsFragment) router.target).timezoneOffset) - Integer.parseInt(split[0])) * 60.0d)));
                BirthDetailsFragment timezoneForm2 = (BirthDetailsFragment) router.target;
                // Only timezoneGroup follows the sign: zero or positive checks timezoneAhead, and
                // negative checks timezoneBehind.
                if (timezoneForm2.timezoneOffset >= 0.0d) {
                    timezoneForm2.timezoneGroup.check(R.id.timezoneAhead);
                } else {
                    timezoneForm2.timezoneGroup.check(R.id.timezoneBehind);
                }
                BirthDetailsFragment timezoneForm3 = (BirthDetailsFragment) router.target;
                if (timezoneForm3.timezoneOffset >= 0.0d) {
                    timezoneForm3.timezoneGroup.check(R.id.timezoneAhead);
                } else {
                    timezoneForm3.timezoneGroup.check(R.id.timezoneBehind);
                }
                BirthDetailsFragment timezoneForm4 = (BirthDetailsFragment) router.target;
                timezoneForm4.placeText.setText(timezoneForm4.placeName);
                // The next button and text are shown with the fade-in only when isInputComplete is
                // true. Otherwise both are hidden.
                if (((BirthDetailsFragment) router.target).isInputComplete()) {
                    ((BirthDetailsFragment) router.target).nextButton.setVisibility(View.VISIBLE);
                    BirthDetailsFragment timezoneForm5 = (BirthDetailsFragment) router.target;
                    timezoneForm5.nextButton.startAnimation(timezoneForm5.fadeInAnimation);
                    ((BirthDetailsFragment) router.target).nextText.setVisibility(View.VISIBLE);
                    BirthDetailsFragment timezoneForm6 = (BirthDetailsFragment) router.target;
                    timezoneForm6.nextText.startAnimation(timezoneForm6.fadeInAnimation);
                    return;
                }
                ((BirthDetailsFragment) router.target).nextButton.setVisibility(View.GONE);
                ((BirthDetailsFragment) router.target).nextText.setVisibility(View.GONE);
                return;
        }
    }
}

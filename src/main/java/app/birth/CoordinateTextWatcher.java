/*
 * Revalidates one coordinate or time-zone field on every text change and stores the result in the
 * owner's matching validity flag. The key picks the validator and the flag, matched
 * case-insensitively, and mode picks the owner: 0 for AddLocationDialog, any other value for
 * BirthDetailsFragment. Only onTextChanged does any work; by then the EditText already holds the
 * new text, which the validator reads directly.
 */
package app.birth;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.onboarding.BirthDetailsFragment;

import com.sellara.calrolix.utils.AvenirText;

public final class CoordinateTextWatcher implements TextWatcher {

   public final int mode;
   public final Fragment owner;
   public final String key;
   public final EditText inputField;
   /**
    * Captured when the watcher is built. The validators return it unchanged when the field is
    * empty, so clearing a field resets its flag to this value rather than keeping the last result.
    */
   public final boolean defaultValid;
   public final TextView errorLabel;

   @Override
   public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
   }

   @Override
   public final void afterTextChanged(Editable editable) {
   }

   @Override
   public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
      switch (this.mode) {
         case 0: {
            // Mode 0 requires the label to be an AvenirText and the owner to be an
            // AddLocationDialog, or these casts throw ClassCastException.
            AvenirText label = (AvenirText) this.errorLabel;
            AddLocationDialog dialog = (AddLocationDialog) this.owner;
            // A key matching none of the branches leaves every flag untouched.
            if (key.equalsIgnoreCase("LAT")) {
               dialog.latmin_valid = AddLocationDialog.validateMinuteOfDegree(inputField, defaultValid, label);
            } else if (key.equalsIgnoreCase("LONG")) {
               dialog.longmin_valid = AddLocationDialog.validateMinuteOfDegree(inputField, defaultValid, label);
            } else if (key.equalsIgnoreCase("HOUR")) {
               dialog.tz_hour_valid = AddLocationDialog.validateTimezoneHour(inputField, defaultValid, label);
            } else if (key.equalsIgnoreCase("MINUTE")) {
               dialog.tz_minute_valid = AddLocationDialog.validateTimezoneMinute(inputField, defaultValid, label);
            } else if (key.equalsIgnoreCase("LATDEGREE")) {
               dialog.latdeg_valid = AddLocationDialog.validateLatitude(inputField, defaultValid, label);
            } else if (key.equalsIgnoreCase("LONGDEGREE")) {
               dialog.longdeg_valid = AddLocationDialog.validateLongitude(inputField, defaultValid, label);
            }
            return;
         }
         default: {
            // Any mode other than 0 expects a BirthDetailsFragment owner and passes the label as a
            // plain TextView to that fragment's own validators.
            BirthDetailsFragment fragment = (BirthDetailsFragment) this.owner;
            if (key.equalsIgnoreCase("LAT")) {
               fragment.latValid = BirthDetailsFragment.validateMinuteOfDegree(inputField, defaultValid, errorLabel);
            } else if (key.equalsIgnoreCase("LONG")) {
               fragment.longValid = BirthDetailsFragment.validateMinuteOfDegree(inputField, defaultValid, errorLabel);
            } else if (key.equalsIgnoreCase("HOUR")) {
               fragment.hourValid = BirthDetailsFragment.validateTimezoneHour(inputField, defaultValid, errorLabel);
            } else if (key.equalsIgnoreCase("MINUTE")) {
               fragment.minuteValid = BirthDetailsFragment.validateTimezoneMinute(inputField, defaultValid, errorLabel);
            } else if (key.equalsIgnoreCase("LATDEGREE")) {
               fragment.latDegreeValid = BirthDetailsFragment.validateLatitude(inputField, defaultValid, errorLabel);
            } else if (key.equalsIgnoreCase("LONGDEGREE")) {
               fragment.longDegreeValid = BirthDetailsFragment.validateLongitude(inputField, defaultValid, errorLabel);
            }
            return;
         }
      }
   }

   public CoordinateTextWatcher(Fragment owner, String key, EditText inputField, boolean defaultValid, TextView errorLabel, int mode) {
      this.mode = mode;
      this.owner = owner;
      this.key = key;
      this.inputField = inputField;
      this.defaultValid = defaultValid;
      this.errorLabel = errorLabel;
   }
}

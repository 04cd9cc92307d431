/*
 * Collects a place name, latitude and longitude as degrees plus minutes with hemisphere radio
 * groups, and a time-zone offset as hours plus minutes with a sign group. onCreateView binds the
 * views, attaches a BirthDialogRadioListener to each group to keep latSign, longSign and tzSign
 * current, and prefills the fields from the arguments. It also attaches a CoordinateTextWatcher to
 * each numeric field, which updates that field's validity flag as the user types. On submit the
 * same static validators run again, the decimal values are assembled and copied into the host
 * AddProfileForm, and the dialog dismisses.
 */
package app.birth;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.forms.AddProfileForm;

import location.LocationSettingsListener;
import com.sellara.calrolix.utils.AvenirText;

import util.StringUtils;
import util.EditTextUtils;

import mehdi.sakout.fancybuttons.FancyButton;

public class AddLocationDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Each sign is "" for a positive value or "-" for a negative one; onClick prepends it to the
     * assembled number.
     */
    public String latSign, longSign, tzSign;
    public FancyButton cancel, submit;
    public EditText latDeg, latMin, longDeg, longMin, tz_hour, tz_minute, placeName;
    public RadioGroup latsign, longsign, tzsign;
    public AvenirText latdeg_error, latmin_error, longDeg_error, longmin_error, tz_hour_error, tz_minute_error;
    /**
     * Written by the text watchers and recomputed on submit; they start false.
     */
    public boolean latdeg_valid, latmin_valid, longdeg_valid, longmin_valid, tz_hour_valid, tz_minute_valid;
    /**
     * Decimal text built on submit, such as "-12.5", before it is parsed back to doubles for the
     * host form.
     */
    public String latitude, longitude, timeZone;

    public LocationSettingsListener host;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);

        // The activity must implement LocationSettingsListener, or this cast throws ClassCastException.
        // Submit also casts host to AddProfileForm.
        host = (LocationSettingsListener) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so the window's width and height are set in onResume instead.
        View view = inflater.inflate(R.layout.location_dialog, null);
        cancel = view.findViewById(R.id.cancel_loc);
        submit = view.findViewById(R.id.submit_loc);
        latDeg = view.findViewById(R.id.addlocation_latitude);
        latMin = view.findViewById(R.id.addlocation_minuteoflatitude);


        longDeg = view.findViewById(R.id.addlocation_longitude);
        longMin = view.findViewById(R.id.addlocation_minuteoflongitude);


        tz_hour = view.findViewById(R.id.addlocation_timezone);
        tz_minute = view.findViewById(R.id.addlocation_timminute);

        latsign = view.findViewById(R.id.addlocation_radiolatitude);
        longsign = view.findViewById(R.id.addlocation_radiolongitude);
        tzsign = view.findViewById(R.id.addlocation_radiotimezone);

        latmin_error = view.findViewById(R.id.error_lat_min);
        longmin_error = view.findViewById(R.id.error_long_min);
        tz_hour_error = view.findViewById(R.id.error_tzhour);
        tz_minute_error = view.findViewById(R.id.error_tzminute);
        placeName = view.findViewById(R.id.addlocation_place);

        latdeg_error = view.findViewById(R.id.error_lat_degr);
        longDeg_error = view.findViewById(R.id.error_long_degr);


        cancel.setOnClickListener(this);
        submit.setOnClickListener(this);

        // Reset before the listeners are attached, so a radio group left unchecked counts as
        // positive.
        latSign = "";
        longSign = "";
        tzSign = "";

        // The listeners go on before the prefill below, so its check calls fire them and set the
        // sign strings from the stored values.
        latsign.setOnCheckedChangeListener(new BirthDialogRadioListener(AddLocationDialog.this, 0));
        longsign.setOnCheckedChangeListener(new BirthDialogRadioListener(AddLocationDialog.this, 1));
        tzsign.setOnCheckedChangeListener(new BirthDialogRadioListener(AddLocationDialog.this, 2));

        // Prefill runs only when none of the three stored values equals its marker (-1, -1 and
        // -99); getArguments must not be null here.
        if (getArguments().getDouble("BLAT") != -1 && getArguments().getDouble("BLANG") != -1 && getArguments().getDouble("BTZ") != -99) {

            double lat = getArguments().getDouble("BLAT");
            // Degrees are the truncated absolute value, padded to two digits: -12.5 gives "12" and
            // 5.3 gives "05".
            latDeg.setText(String.format(padTwoDigits((int) (lat < 0 ? lat * -1.0 : lat)))); //deg
            // Minutes come from the fractional part of the absolute value: -12.5 gives "30".
            latMin.setText(formatFractionalMinutes(getArguments().getDouble("BLAT")));

            if (getArguments().getDouble("BLAT") >= 0) {
                latsign.check(R.id.addlocation_radionorth);
            } else {
                latsign.check(R.id.addlocation_radiosouth);
            }

            if (getArguments().getDouble("BLANG") >= 0) {
                longsign.check(R.id.addlocation_radioeast);
            } else {
                longsign.check(R.id.addlocation_radiowest);
            }

            if (getArguments().getDouble("BTZ") >= 0) {
                tzsign.check(R.id.addlocation_radionortht);
            } else {
                tzsign.check(R.id.addlocation_radiosouths);
            }
            placeName.setText(getArguments().getString("placeName"));
            // Hours come from the text before the decimal point: -5.5 gives "-5", which is shown
            // as 5, and (-5.5 - -5) * 60 gives 30 minutes.
            String[] timezoneParts = String.valueOf(getArguments().getDouble("BTZ")).split("\\.");
            tz_hour.setText("" + Math.abs(Integer.parseInt(timezoneParts[0])));
            // The sign is carried by the radio group, so the minute field shows its magnitude.
            tz_minute.setText("" + Math.abs((int) ((getArguments().getDouble("BTZ") - Integer.parseInt(timezoneParts[0])) * 60)));
            double lang = getArguments().getDouble("BLANG");
            longDeg.setText(String.format(padTwoDigits((int) (lang < 0 ? lang * -1.0 : lang))));
            longMin.setText(formatFractionalMinutes(getArguments().getDouble("BLANG")));


        }

        //Error Handling.
        bindValidator(latDeg, latdeg_valid, latdeg_error, "LATDEGREE");
        // Each watcher receives the flag's current value (false), and binding happens after the
        // prefill, so prefilled text is not validated until the user edits it or presses submit.
        bindValidator(longDeg, longdeg_valid, longDeg_error, "LONGDEGREE");
        bindValidator(latMin, latmin_valid, latmin_error, "LAT");
        bindValidator(tz_hour, tz_hour_valid, tz_hour_error, "HOUR");
        bindValidator(tz_minute, tz_minute_valid, tz_minute_error, "MINUTE");
        bindValidator(longMin, longmin_valid, longmin_error, "LONG");

        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.cancel_loc:
                dismiss();
                break;


            case R.id.submit_loc:

                // A place name made only of spaces counts as empty; the same toast covers every
                // rejection in this branch.
                if (placeName.getText().toString().trim().length() < 1) {
                    Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.details), Toast.LENGTH_LONG).show();
                } else {
                    if (EditTextUtils.textEquals(latDeg, "") || EditTextUtils.textEquals(latMin, "")
                            || EditTextUtils.textEquals(longDeg, "") || EditTextUtils.textEquals(longMin, "") || EditTextUtils.textEquals(tz_hour, "")
                            || EditTextUtils.textEquals(tz_minute, "")
                    ) {
                        Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.details), Toast.LENGTH_LONG).show();

                    } else {


                        // All numeric fields are non-empty here, so each validator reassigns its
                        // flag instead of returning the value passed in.
                        latmin_valid = validateMinuteOfDegree(latMin, latmin_valid, latmin_error);
                        tz_hour_valid = validateTimezoneHour(tz_hour, tz_hour_valid, tz_hour_error);
                        tz_minute_valid = validateTimezoneMinute(tz_minute, tz_minute_valid, tz_minute_error);
                        longmin_valid = validateMinuteOfDegree(longMin, longmin_valid, longmin_error);
                        // A degree value equal to the limit is accepted only with zero minutes:
                        // 90° 00' passes and 90° 30' fails. Longitude applies the same rule at
                        // 180.
                        latdeg_valid = validateLatitude(latDeg, latdeg_valid, latdeg_error)
                                && (Integer.parseInt(latDeg.getText().toString()) < 90 || Double.valueOf(latMin.getText().toString()) == 0);
                        longdeg_valid = validateLongitude(longDeg, longdeg_valid, longDeg_error)
                                && (Integer.parseInt(longDeg.getText().toString()) < 180 || Double.valueOf(longMin.getText().toString()) == 0);

                        if (latmin_valid && longmin_valid && tz_hour_valid && tz_minute_valid
                                && latdeg_valid && longdeg_valid
                        ) {

                            // Decimal degrees are degrees + minutes / 60 with the sign prefixed:
                            // 12° 30' with latSign "-" gives "-12.5".
                            if (latSign.equalsIgnoreCase("")) {
                                latitude = "" + ((Double.valueOf(latDeg.getText().toString()) + (Double.valueOf(latMin.getText().toString()) / 60)));

                            } else {
                                latitude = "-" + ((Double.valueOf(latDeg.getText().toString()) + (Double.valueOf(latMin.getText().toString()) / 60)));

                            }


                            if (longSign.equalsIgnoreCase("")) {
                                longitude = "" + ((Double.valueOf(longDeg.getText().toString()) + (Double.valueOf(longMin.getText().toString()) / 60)));

                            } else {
                                longitude = "-" + ((Double.valueOf(longDeg.getText().toString()) + (Double.valueOf(longMin.getText().toString()) / 60)));

                            }


                            // Minutes become hundredths of an hour by integer division: 15, 30 and
                            // 45 give 25, 50 and 75, so 5 h 45 m gives "5.75" and 0 minutes gives
                            // "5.0". This depends on the validator allowing only quarter hours.
                            if (tzSign.equalsIgnoreCase("")) {
                                timeZone = tz_hour.getText().toString() + "." + (Integer.parseInt(tz_minute.getText().toString()) * 100 / 60);

                            } else {
                                timeZone = "-" + tz_hour.getText().toString() + "." + (Integer.parseInt(tz_minute.getText().toString()) * 100 / 60);

                            }

                            // The strings are parsed back to doubles, so the sign prefix and the
                            // decimal text must stay parseable by Double.valueOf.
                            double lat = Double.valueOf(latitude);
                            double lang = Double.valueOf(longitude);
                            double tz = Double.valueOf(timeZone);
                            String place = placeName.getText().toString();
                            // The host must also be an AddProfileForm; its fields and its visible
                            // place label are updated before the dialog closes.
                            AddProfileForm form = (AddProfileForm) host;
                            form.latitude = lat;
                            form.longitude = lang;
                            form.timezoneOffset = tz;
                            form.placeName = place;
                            form.placeView.setText(place);
                            dismiss();
                        } else {
                            Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.details), Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;

        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Done in onResume because the dialog's window exists by then; the width matches the
        // parent and the height wraps the content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);

    }

    /**
     * Mode 0 makes the watcher treat its owner as this dialog. The flag is copied at call time, so
     * later changes to the field do not reach the watcher.
     */
    public final void bindValidator(EditText field, boolean flag, AvenirText errorTv, String owner) {
        field.addTextChangedListener(new CoordinateTextWatcher(AddLocationDialog.this, owner, field, flag, errorTv, 0));
    }

    /**
     * Accepts only 0, 15, 30 or 45 after parsing, so "00" passes and "05" fails. Empty text
     * returns the incoming flag and leaves the error label untouched.
     */
    public static boolean validateTimezoneMinute(EditText tz_minute, boolean tz_minute_valid, AvenirText tz_minute_error) {
        if (!EditTextUtils.textEquals(tz_minute, "")) {

            String minute = "" + tz_minute.getText().toString();
            if (!minute.equalsIgnoreCase("") && !minute.isEmpty()) {
                // A lone "_" or "-" is rejected before parsing; any other non-numeric text makes
                // Integer.parseInt throw NumberFormatException.
                if (!minute.equals("_") && !minute.equals("-")) {
                    int minint = Integer.parseInt(minute);
                    switch (minint) {
                        case 0:
                        case 15:
                        case 30:
                        case 45:
                            tz_minute_valid = true;
                            tz_minute_error.setVisibility(View.GONE);
                            break;

                        default:
                            tz_minute_valid = false;
                            tz_minute_error.setVisibility(View.VISIBLE);
                            break;
                    }
                } else {
                    tz_minute_valid = false;
                    tz_minute_error.setVisibility(View.VISIBLE);
                }
            }
        }
        return tz_minute_valid;
    }

    /**
     * Accepts any parsed value below 60; empty text returns the incoming flag and leaves the label
     * as it is.
     */
    public static boolean validateMinuteOfDegree(EditText latMin, boolean latmin_valid, AvenirText latmin_error) {
        String minute = latMin.getText().toString();
        if (!minute.equalsIgnoreCase("")) {
            int minuteOfLatitude = 0;
            try {
                minuteOfLatitude = Integer.parseInt(minute);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // Text that fails to parse leaves the value at 0, which passes this check.
            if (minuteOfLatitude < 60) {
                latmin_valid = true;
                latmin_error.setVisibility(View.GONE);
            } else {
                latmin_error.setVisibility(View.VISIBLE);
                latmin_valid = false;
            }
        }
        return latmin_valid;
    }

    /**
     * Accepts values up to 90 inclusive; the stricter rule that 90 needs zero minutes is applied
     * only in onClick.
     */
    public static boolean validateLatitude(EditText latDeg, boolean latdeg_valid, AvenirText latdeg_error) {
        String degree = latDeg.getText().toString();
        if (!degree.equalsIgnoreCase("")) {
            latdeg_valid = Integer.parseInt(degree) <= 90 ? true : false;
            if (latdeg_valid) {
                latdeg_error.setVisibility(View.GONE);
            } else {
                latdeg_error.setVisibility(View.VISIBLE);
            }
        }
        return latdeg_valid;
    }

    /**
     * Works like validateLatitude, with an inclusive limit of 180.
     */
    public static boolean validateLongitude(EditText longDeg, boolean longdeg_valid, AvenirText longDeg_error) {
        String degree = longDeg.getText().toString();
        if (!degree.equalsIgnoreCase("")) {
            longdeg_valid = Integer.parseInt(degree) <= 180 ? true : false;
            if (longdeg_valid) {
                longDeg_error.setVisibility(View.GONE);
            } else {
                longDeg_error.setVisibility(View.VISIBLE);
            }
        }
        return longdeg_valid;
    }

    /**
     * Accepts any parsed hour below 14, so 13 passes and 14 fails; the sign comes from tzsign, not
     * from this field.
     */
    public static boolean validateTimezoneHour(EditText tz_hour, boolean tz_hour_valid, AvenirText tz_hour_error) {
        String hour = tz_hour.getText().toString();
        if (!hour.equalsIgnoreCase("")) {
            tz_hour_valid = Integer.parseInt(hour) < 14 ? true : false;
            if (tz_hour_valid) {
                tz_hour_error.setVisibility(View.GONE);
            } else {
                tz_hour_error.setVisibility(View.VISIBLE);
            }
        }
        return tz_hour_valid;
    }

    /**
     * Returns the minutes in the fractional part of the absolute value as two digits: 12.7 gives
     * 0.6999... * 60 = 41.99999..., which the offset lifts to 42.
     */
    public static String formatFractionalMinutes(double value) {
        if (value < 0) {
            value = -1.0d * value;
        }
        // Small offset absorbs floating-point error so whole minutes are not truncated down.
        int decimalValue = (int) ((value - (int) value) * 60.0 + 0.000001);
        return String.format(padTwoDigits(decimalValue));
    }

    /**
     * Passes a "0" prefix for values up to 9 and an empty prefix above that, so 5 gives "05" and
     * 42 gives "42".
     */
    public static String padTwoDigits(int number) {

        return (number > 9) ? StringUtils.withPrefix(number, "") : StringUtils.withPrefix(number, "0");
    }


}

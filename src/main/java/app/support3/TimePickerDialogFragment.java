/*
 * Shows a time picker seeded with hour and minute from its arguments. The chosen time goes to the
 * parent fragment or the host activity.
 */
package app.support3;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

public class TimePickerDialogFragment extends DialogFragment {

    public Activity activity;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {

        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(), android.R.style.Theme_Holo_Light_Dialog);
        TimePickerDialog.OnTimeSetListener timeListener;
        // The parent fragment is the target only when isFragment is present and true; otherwise it
        // is the activity. The target must implement OnTimeSetListener.
        if (getArguments().containsKey("isFragment")) {
            if (getArguments().getBoolean("isFragment")) {
                timeListener = (TimePickerDialog.OnTimeSetListener) getParentFragment();
            } else {
                timeListener = (TimePickerDialog.OnTimeSetListener) activity;
            }
        } else {
            timeListener = (TimePickerDialog.OnTimeSetListener) activity;
        }
        int hour = getArguments().getInt("hour");
        // The minute is read from the key min; a missing key gives 0.
        int minute = getArguments().getInt("min");
        boolean is24Hour = false;
        // mode true means a 12-hour clock and false a 24-hour one; without the key the picker uses
        // 12 hours. The default true of getBoolean never applies, because the key is known to
        // exist here.
        if (getArguments().containsKey("mode")) {
            is24Hour = !getArguments().getBoolean("mode", true);
        }
        return new TimePickerDialog(contextThemeWrapper, timeListener, hour, minute, is24Hour);
    }



}

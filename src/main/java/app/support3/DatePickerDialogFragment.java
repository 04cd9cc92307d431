/*
 * Shows a date picker seeded with a day, month and year from the fragment's arguments. The chosen
 * date goes to either the parent fragment or the host activity.
 */
package app.support3;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.DialogFragment;

public class DatePickerDialogFragment extends DialogFragment {
    /**
     * Set in onAttach only when the context is an Activity; otherwise it stays null.
     */
    public Activity activity;
    public DatePickerDialog.OnDateSetListener dateListener;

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
        // The parent fragment receives the date only when isFragment is present and true. In every
        // other case the host activity does, and the chosen object must implement
        // OnDateSetListener or the cast fails.
        if (getArguments().containsKey("isFragment")) {
            if (getArguments().getBoolean("isFragment")) {
                dateListener = (DatePickerDialog.OnDateSetListener) getParentFragment();
            } else {
                dateListener = (DatePickerDialog.OnDateSetListener) activity;
            }
        } else {
            dateListener = (DatePickerDialog.OnDateSetListener) activity;
        }
        int day = getArguments().getInt("day");
        int month = getArguments().getInt("month");
        int year = getArguments().getInt("year");
        // The arguments are passed through unchanged as year, month, day, and a missing key reads
        // as 0.
        return new SpinnerDatePickerDialog(contextThemeWrapper, dateListener, year, month, day);
    }

}

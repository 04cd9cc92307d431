/*
 * Reacts to the house cusp view model. Kind 0 receives an ApiResult and either renders the houses
 * or offers a retry dialog. Any other kind receives a Boolean and switches between the progress
 * bar and the content. Both kinds work through the fragment's binding, so they rely on
 * onCreateView having run.
 */
package app.sollanix;

import com.sellara.calrolix.R;
import android.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;

import app.api.ApiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BhavaObserver implements Observer {
    public final int kind;
    public final BhavaFragment fragment;

    public BhavaObserver(BhavaFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0 :
                ApiResult data = (ApiResult) value;
                AlertDialog.Builder dialogBuilder;
                // A null result is ignored and leaves the screen as it is.
                if (data != null) {
                    Throwable err = data.error;
                    if (err == null) {
                        String response = data.data;
                        try {
                            // The progress bar is hidden and the content shown before parsing, so
                            // a malformed response still shows the content area.
                            ProgressBar progressBar = (ProgressBar) fragment.binding.firstView;
                            progressBar.setVisibility(View.GONE);
                            LinearLayout linearLayout = (LinearLayout) fragment.binding.secondView;
                            linearLayout.setVisibility(View.VISIBLE);
                            JSONObject jsonObject = new JSONObject(response);
                            JSONArray madhyaArray = jsonObject.getJSONArray("bhav_madhya");
                            JSONArray sandhiArray = jsonObject.getJSONArray("bhav_sandhi");
                            LinearLayout rowContainer = (LinearLayout) fragment.binding.thirdView;
                            // Rows from an earlier result are cleared only after both arrays have
                            // been read; a missing array throws first and keeps the old rows.
                            rowContainer.removeAllViews();
                            BhavaFragment.populateHouseRows(madhyaArray, sandhiArray, (LinearLayout) fragment.binding.thirdView);
                        } catch (JSONException e) {
                            // Parse failures are only logged; no dialog is shown for them.
                            e.printStackTrace();
                        }
                    } else {
                        // An error result offers Retry, which is BhavaDialogListener kind 1 and
                        // fetches again, and Cancel, which is kind 0 and finishes the activity.
                        dialogBuilder = new AlertDialog.Builder(fragment.activity);
                        dialogBuilder.setMessage(fragment.activity.getResources().getString(R.string.string_01f3));
                        dialogBuilder.setCancelable(true);
                        dialogBuilder.setPositiveButton(fragment.activity.getResources().getString(R.string.retry), new BhavaDialogListener(fragment, 1));
                        dialogBuilder.setNegativeButton(fragment.activity.getResources().getString(R.string.cancel), new BhavaDialogListener(fragment, 0));
                        AlertDialog alertDialog = dialogBuilder.create();
                        // The dialog is shown only while an activity is held and the fragment is
                        // not detached.
                        if (fragment.activity != null && !fragment.isDetached()) {
                            alertDialog.show();
                        }
                    }
                    return;
                }
                return;
            default:
                // A true value hides the progress bar and shows the content; false does the
                // opposite.
                boolean loaded = (Boolean) value;
                if (loaded) {
                    ProgressBar progressBar = (ProgressBar) fragment.binding.firstView;
                    progressBar.setVisibility(View.GONE);
                    LinearLayout llData = (LinearLayout) fragment.binding.secondView;
                    llData.setVisibility(View.VISIBLE);
                    return;
                }
                ProgressBar progressBar = (ProgressBar) fragment.binding.firstView;
                progressBar.setVisibility(View.VISIBLE);
                LinearLayout llData = (LinearLayout) fragment.binding.secondView;
                llData.setVisibility(View.GONE);
        }
    }
}

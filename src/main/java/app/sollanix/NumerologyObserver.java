package app.sollanix;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import androidx.lifecycle.Observer;

import com.sellara.calrolix.utils.AvenirText;

import app.api.ApiResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Raw Observer: mode 0 expects an ApiResult and any other mode a Boolean. A value of the wrong
 * type throws ClassCastException.
 */
public final class NumerologyObserver implements Observer {

    public final int mode;

    public final LagnaFragment holder;

    public NumerologyObserver(LagnaFragment holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object o) {

        switch (this.mode){
            case 0:
                ApiResult result = (ApiResult) o;
                // A null result is ignored and leaves the fields unchanged.
                if (result != null) {
                    // A null error means data holds a JSON object to display. Any non-null error
                    // opens the retry dialog instead.
                    if (result.error == null) {
                    String numerology = result.data;

                        try {

                            // Every key is required. The first missing one throws, leaving the
                            // fields already set updated and the rest unchanged.
                            JSONObject numato = new JSONObject(numerology);

                            ((AvenirText) holder.binding.nameNumber).setText(numato.getString("name_number"));
                            ((AvenirText) holder.binding.destinyNumber).setText(numato.getString("destiny_number"));
                            ((AvenirText) holder.binding.radicalNumber).setText(numato.getString("radical_number"));
                            ((AvenirText) holder.binding.friendlyNumbers).setText(numato.getString("friendly_num"));
                            ((AvenirText) holder.binding.neutralNumbers).setText(numato.getString("neutral_num"));
                            ((AvenirText) holder.binding.evilNumbers).setText(numato.getString("evil_num"));
                            ((AvenirText) holder.binding.radicalRuler).setText(numato.getString("radical_ruler"));
                            ((AvenirText) holder.binding.favGod).setText(numato.getString("fav_god"));
                            ((AvenirText) holder.binding.favMantra).setText(numato.getString("fav_mantra"));
                            ((AvenirText) holder.binding.favColor).setText(numato.getString("fav_color"));
                            ((AvenirText) holder.binding.favMetal).setText(numato.getString("fav_metal"));
                            ((AvenirText) holder.binding.favDay).setText(numato.getString("fav_day"));
                            ((AvenirText) holder.binding.favStone).setText(numato.getString("fav_stone"));
                            ((AvenirText) holder.binding.favSubstone).setText(numato.getString("fav_substone"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                   } else {

                        // Positive maps to LagnaDialogListener mode 0 and negative to mode 1.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(holder.activity);

                        com.google.common.util.concurrent.K_2.m(holder.activity, 2132017651, dialog, true);

                        dialog.setPositiveButton(holder.activity.getResources()
                                        .getString(2132017835),
                                new LagnaDialogListener(holder, 0));
                        dialog.setNegativeButton(holder.activity.getResources().getString(2132018720),
                                new LagnaDialogListener(holder, 1));
                        Dialog show = dialog.create();

                        show.show();
                    }





                }
                break;

            default:
                Boolean show = (Boolean) o;

                // Unboxing means a null value throws NullPointerException, so the loading flag
                // must never be null.
                if (show) {
                    holder.binding.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.progressBar.setVisibility(View.GONE);
                }


        }


    }
}

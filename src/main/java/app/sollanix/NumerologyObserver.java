/*
 * Observes two values for a LagnaFragment, switching on the mode given at construction. Mode 0
 * takes an ApiResult. On success it parses data as a JSON object and copies fourteen string fields
 * into the fragment's text views. On error it shows a cancelable dialog with the same message and
 * button strings as AstroChartFragment.showConfirmDialog, wired to LagnaDialogListener modes 0 and
 * 1. Any other mode treats the value as a Boolean and shows formLayout when it is true, hiding it
 * otherwise.
 */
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
 * This is a raw Observer, so onChanged receives an Object that each mode casts; a value of the
 * wrong type for the mode throws ClassCastException.
 */
public final class NumerologyObserver implements Observer {

    public final int mode;

    public final LagnaFragment holder;

    public NumerologyObserver(LagnaFragment holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onChanged(Object value) {

        switch (this.mode){
            case 0:
                ApiResult result = (ApiResult) value;
                // A null result is ignored, leaving both the text fields and the dialog state
                // unchanged.
                if (result != null) {
                    if (result.error == null) {
                    String numerology = result.data;

                        try {

                            // Android's getString turns numbers into text but throws on the first
                            // missing key. Fields set before that key keep their new text, and the
                            // rest keep their old text.
                            JSONObject numato = new JSONObject(numerology);

                            ((AvenirText) holder.binding.labelText).setText(numato.getString("name_number"));
                            ((AvenirText) holder.binding.topView).setText(numato.getString("destiny_number"));
                            ((AvenirText) holder.binding.badgeView).setText(numato.getString("radical_number"));
                            ((AvenirText) holder.binding.cardView).setText(numato.getString("friendly_num"));
                            ((AvenirText) holder.binding.captionView).setText(numato.getString("neutral_num"));
                            ((AvenirText) holder.binding.firstActionView).setText(numato.getString("evil_num"));
                            ((AvenirText) holder.binding.footerText).setText(numato.getString("radical_ruler"));
                            ((AvenirText) holder.binding.floatingView).setText(numato.getString("fav_god"));
                            ((AvenirText) holder.binding.bodyView).setText(numato.getString("fav_mantra"));
                            ((AvenirText) holder.binding.secondActionView).setText(numato.getString("fav_color"));
                            ((AvenirText) holder.binding.rowView).setText(numato.getString("fav_metal"));
                            ((AvenirText) holder.binding.embeddedView).setText(numato.getString("fav_day"));
                            ((AvenirText) holder.binding.iconView).setText(numato.getString("fav_stone"));
                            ((AvenirText) holder.binding.inputText).setText(numato.getString("fav_substone"));

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                   } else {

                        // The dialog is built from holder.activity, so the fragment must still
                        // have its activity when an error arrives.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(holder.activity);

                        dialog.setMessage(holder.activity.getResources().getString(2132017651));
                        dialog.setCancelable(true);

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
                Boolean show = (Boolean) value;

                if (show) {
                    holder.binding.formLayout.setVisibility(View.VISIBLE);
                } else {
                    holder.binding.formLayout.setVisibility(View.GONE);
                }


        }


    }
}

/*
 * Reacts to the two LiveData streams observed by NakshatraDetailsFragment. Kind 0 takes an
 * ApiResult. On success it parses the data as a JSON object and writes seventeen string fields
 * into the binding's text views, and on error it opens the fragment's two-button dialog with
 * option 0. Any other kind takes a Boolean and switches between the progress bar and the content
 * layout.
 */
package app.sollanix;

import android.view.View;
import androidx.lifecycle.Observer;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

public final class NakshatraDetailsObserver implements Observer {
    /**
     * 0 for the data stream, any other value for the loading stream; NakshatraDetailsFragment
     * passes 0 and 1.
     */
    public final int kind;
    public final NakshatraDetailsFragment outer;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                ApiResult result = (ApiResult) value;
                // A null value does nothing, so the screen keeps whatever state the loading
                // observer last set.
                if (result != null) {
                    if (result.error == null) {
                        String userData = result.data;
                        NakshatraDetailsFragment nakshatraDetailsFragment = this.outer;
                        try {
                            // All seventeen keys are read before any view changes, and the names
                            // must match exactly, including case; getString throws JSONException
                            // for a missing key, so one absent field leaves every view untouched.
                            JSONObject detailObject = new JSONObject(userData);
                            String varna = detailObject.getString("Varna");
                            String vashy = detailObject.getString("Vashya");
                            String yoni = detailObject.getString("Yoni");
                            String gana = detailObject.getString("Gan");
                            String nadi = detailObject.getString("Nadi");
                            String signLord = detailObject.getString("SignLord");
                            String naksahtra = detailObject.getString("Naksahtra");
                            String naksahtraLord = detailObject.getString("NaksahtraLord");
                            String charan = detailObject.getString("Charan");
                            String yog = detailObject.getString("Yog");
                            String karan = detailObject.getString("Karan");
                            String yunja = detailObject.getString("yunja");
                            String tatva = detailObject.getString("tatva");
                            String namealphabet = detailObject.getString("name_alphabet");
                            String pay = detailObject.getString("paya");
                            String ascandent = detailObject.getString("ascendant");
                            String sign = detailObject.getString("sign");
                            // Success hides the progress bar and shows the content directly,
                            // without waiting for the loading stream.
                            nakshatraDetailsFragment.binding.progressBar.setVisibility(View.GONE);
                            nakshatraDetailsFragment.binding.contentLayout.setVisibility(View.VISIBLE);
                            // ascendant, read next to last, fills titleText, and sign, read last,
                            // fills labelText1; the other fifteen keys go in reading order to the
                            // views below.
                            nakshatraDetailsFragment.binding.titleText.setText(ascandent);
                            nakshatraDetailsFragment.binding.labelText3.setText(varna);
                            nakshatraDetailsFragment.binding.labelText4.setText(vashy);
                            nakshatraDetailsFragment.binding.labelText6.setText(yoni);
                            nakshatraDetailsFragment.binding.nameText.setText(gana);
                            nakshatraDetailsFragment.binding.timeText.setText(nadi);
                            nakshatraDetailsFragment.binding.altText.setText(signLord);
                            nakshatraDetailsFragment.binding.labelText1.setText(sign);
                            nakshatraDetailsFragment.binding.placeText.setText(naksahtra);
                            nakshatraDetailsFragment.binding.zoneText.setText(naksahtraLord);
                            nakshatraDetailsFragment.binding.subtitleText.setText(charan);
                            nakshatraDetailsFragment.binding.labelText5.setText(yog);
                            nakshatraDetailsFragment.binding.dateText.setText(karan);
                            nakshatraDetailsFragment.binding.labelText7.setText(yunja);
                            nakshatraDetailsFragment.binding.labelText2.setText(tatva);
                            nakshatraDetailsFragment.binding.latText.setText(namealphabet);
                            nakshatraDetailsFragment.binding.longText.setText(pay);
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return;
                        }
                    }
                    NakshatraDetailsFragment nakshatraDetailsFragment2 = this.outer;
                    // With option 0, ErrorDialogOptionListener makes the positive button finish
                    // the activity when it is still attached and the negative button call
                    // fetchAstroDetails.
                    NakshatraDetailsFragment.showDialog(nakshatraDetailsFragment2, nakshatraDetailsFragment2.activity.getResources().getString(2132017651), nakshatraDetailsFragment2.activity.getResources().getString(2132017835), nakshatraDetailsFragment2.activity.getResources().getString(2132018720), 0);
                    return;
                }
                return;
            default:
                // Unboxing throws NullPointerException if null is ever posted to the loading
                // stream.
                boolean isLoaded = ((Boolean) value).booleanValue();
                NakshatraDetailsFragment nakshatraDetailsFragment3 = this.outer;
                // true means loading is done: progress hidden, content shown; false reverses both.
                if (isLoaded) {
                    nakshatraDetailsFragment3.binding.progressBar.setVisibility(View.GONE);
                    nakshatraDetailsFragment3.binding.contentLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    nakshatraDetailsFragment3.binding.progressBar.setVisibility(View.VISIBLE);
                    nakshatraDetailsFragment3.binding.contentLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }

    public NakshatraDetailsObserver(NakshatraDetailsFragment nakshatraDetailsFragment, int i) {
        this.kind = i;
        this.outer = nakshatraDetailsFragment;
    }
}

/*
 * Handles the two clicks of the card-details screen, and kind chooses which one. Kind 0 checks
 * every entry in owner.inputFields; when all are filled, it builds a JSON request from owner's
 * fields and owner.argsJson and passes it to owner.viewModel.requestPaytmToken. Any other kind
 * opens the country picker. The listener reads owner's public fields directly, so owner must have
 * its inputs, dialog, view model and argsJson set before a click arrives. The answer to the
 * request does not come back here; it arrives through the view model.
 */
package ui.callbacks;

import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import app.payment2.OrderPaymentViewModel;

import com.sellara.calrolix.view.order.CountrySelectionActivity;
import com.sellara.calrolix.view.order.CreditCardDetails;

import org.json.JSONException;
import org.json.JSONObject;

public final class CheckoutClickListener implements View.OnClickListener {
        /**
         * Selects the branch in onClick: 0 runs the checkout check, and every other value opens
         * country selection.
         */
        public final int kind;
    public final CreditCardDetails owner;
    public CheckoutClickListener(CreditCardDetails owner, int kind){
        this.kind =  kind;
        this.owner = owner;
    }
        @Override
        public final void onClick(View v) {
            switch (this.kind) {
                case 0:
                    // Hints are matched to fields by position, so field i gets listOfHints[i];
                    // with more than six fields, an empty seventh field would index past the end
                    // of this array.
                    String[] listOfHints = {"enter address", "enter city", "enter state", "enter zip code", "enter country", "enter Name"};
                    // Counts fields whose text is non-blank after trimming, so a field holding
                    // only spaces counts as empty and gets its hint as an error.
                    int mCounter = 0;
                    for (int i = 0; i < owner.inputFields.size(); i++) {
                        if (!TextUtils.isEmpty(((EditText) owner.inputFields.get(i)).getText().toString().trim())) {
                            mCounter++;
                        } else {
                            ((EditText) owner.inputFields.get(i)).setError(listOfHints[i]);
                        }
                    }
                    // The request goes out only when every field passed; for example, six fields
                    // with one blank give a count of 5, so nothing is sent and only the error
                    // marks appear.
                    if (mCounter == owner.inputFields.size()) {
                        Log.d("CreditCardDetails_LOG", "Starting checkout process...");
                        // The progress dialog is shown here and is not dismissed anywhere in this
                        // class.
                        owner.progressDialog.show();
                        owner.getClass();
                        Log.d("CreditCardDetails_LOG", "Generating Paytm token...");
                        OrderPaymentViewModel viewModel = owner.viewModel;
                        JSONObject checkoutDetailsJson = new JSONObject();
                        try {
                            checkoutDetailsJson.put("operation", "stripe_token");
                            // getString throws JSONException when argsJson lacks the key, which
                            // stops the remaining puts.
                            checkoutDetailsJson.put("orderFor", owner.argsJson.getString("orderfor"));
                            checkoutDetailsJson.put("line1", owner.cardNumberField.getText().toString());
                            checkoutDetailsJson.put("email", owner.argsJson.getString("email"));
                            checkoutDetailsJson.put("name", owner.nameField.getText().toString());
                            checkoutDetailsJson.put("postal_code", "TEST_MODE");
                            checkoutDetailsJson.put("city", owner.expiryField.getText().toString());
                            checkoutDetailsJson.put("state", owner.cvcField.getText().toString());
                            checkoutDetailsJson.put("country", owner.countryIsoCode);
                            checkoutDetailsJson.put("app_version", Build.VERSION.RELEASE);
                            checkoutDetailsJson.put("mode", "LIVE");
                            // The question count is added only for orders whose orderfor equals
                            // ASK_ASTRO, ignoring case.
                            if (owner.argsJson.getString("orderfor").equalsIgnoreCase("ASK_ASTRO")) {
                                checkoutDetailsJson.put("noOfQuestion", owner.argsJson.getString("numberOfQuestion"));
                            }
                            checkoutDetailsJson.put("price", owner.argsJson.getString("price"));
                            checkoutDetailsJson.put("currency", owner.argsJson.getString("currency"));
                        } catch (JSONException e) {
                            // A failing put or a missing argsJson key is only printed, and the
                            // partly filled object is still passed to the view model below.
                            e.printStackTrace();
                        }
                        viewModel.requestPaytmToken(checkoutDetailsJson);
                    }
                    break;
                default:
                    Log.d("CreditCardDetails_LOG", "Country name clicked, starting CountrySelectionActivity");
                    // Android returns the picked country to owner's activity-result callback under
                    // request code 131.
                    owner.startActivityForResult(new Intent(owner, CountrySelectionActivity.class), 131);
                    break;
            }
        }
    }

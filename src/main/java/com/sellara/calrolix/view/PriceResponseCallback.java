/*
 * Takes PdfOrderFragment's two replies through two interfaces: the String callback parses the
 * price list, and the OkHttp callback parses the ratings. Both pick the report from the fragment's
 * landingFor through product(). Prices are stored in the fragment's preferences, written into
 * orderData and shown, and only then is pdfEnabled set. Ratings are parsed on the network thread's
 * body but applied to the views on the UI thread.
 */
package com.sellara.calrolix.view;

import android.content.SharedPreferences;

import app.support3.ResponseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PdfOrderFragment's replies. Kind 0, price.php: the report's price and struck-out price (rupees at
 * UTC+5:30, the PayPal dollars elsewhere) are kept under the fragment's preference keys, shown and
 * put in the order; only then does proceed work (pdfEnabled). Kind 1, ratings.php: the report's
 * rating, downloads and buyers are shown.
 */
public final class PriceResponseCallback implements ResponseCallback, Callback {
    public final PdfOrderFragment fragment;
    public final int kind;

    public PriceResponseCallback(PdfOrderFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    /** The price list's name of the fragment's report, and the stem of its preference keys. */
    private String[] product() {
        // Index 0 is the key in the price JSON, 1 the preference key stem, 2 the key in the
        // ratings JSON; any landingFor besides VYPDF or LOVEPDF, PHPDF included, gets the
        // horoscope names.
        if (fragment.landingFor.equalsIgnoreCase("VYPDF")) return new String[]{"VarshphalPDF", "varshphal", "varshaphal"};
        if (fragment.landingFor.equalsIgnoreCase("LOVEPDF")) return new String[]{"MatchingPDF", "matchingprice", "matching"};
        return new String[]{"PremiumPDFHoroscope", "premiumpdfhoroscope", "horoscope"};
    }

    @Override
    public void onResponse(String result) {
        // A reply arriving after the fragment is detached stores and shows nothing.
        if (!fragment.isAdded()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(result);
            String[] product = product();
            String price, priceStrike;
            SharedPreferences.Editor editor = fragment.preferences.edit();
            // At offset "5.5" the strings go under the stem and stem + "S", e.g. "varshphal" and
            // "varshphalS"; elsewhere the paypal floats go under stem + "_paypal" and stem +
            // "S_paypal".
            if (fragment.timeZoneOffset.equalsIgnoreCase("5.5")) {
                JSONArray prices = json.getJSONArray(product[0]);
                price = prices.getString(0);
                priceStrike = prices.getString(1);
                editor.putString(product[1], price).putString(product[1] + "S", priceStrike);
            } else {
                JSONArray prices = json.getJSONObject("paypal").getJSONArray(product[0]);
                // A JSON 10 becomes the float 10.0 and is shown as "10.0".
                price = String.valueOf((float) prices.getDouble(0));
                priceStrike = String.valueOf((float) prices.getDouble(1));
                editor.putFloat(product[1] + "_paypal", (float) prices.getDouble(0))
                        .putFloat(product[1] + "S_paypal", (float) prices.getDouble(1));
            }
            editor.apply();
            fragment.orderData.put("price", price);
            fragment.orderData.put("priceStrike", priceStrike);
            fragment.binding.priceText.setText(fragment.currencySymbol + price);
            fragment.binding.strikePriceText.setText(fragment.currencySymbol + priceStrike);
            // Any JSONException earlier leaves pdfEnabled false, so proceed stays off.
            fragment.pdfEnabled = true;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // The body is read here on the OkHttp thread; views are touched only inside runOnUiThread.
        String body = response.body().string();
        if (fragment.activity == null) {
            return;
        }
        fragment.activity.runOnUiThread(() -> {
            // Checked again because the fragment can detach between the post and the run.
            if (!fragment.isAdded()) {
                return;
            }
            try {
                JSONObject rating = new JSONObject(body).getJSONObject(product()[2]);
                fragment.binding.ratingBar.setRating((float) rating.getDouble("rating"));
                fragment.binding.labelText.setText(String.valueOf(rating.getDouble("rating")));
                fragment.binding.infoText.setText(fragment.getString(com.sellara.calrolix.R.string.pdf_ratings_line,
                        rating.getString("downloads"), rating.getString("peoples")));
                // Reached only when parsing succeeds, so a bad reply leaves the progress bar
                // showing.
                fragment.binding.progressBar.setVisibility(android.view.View.GONE);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}

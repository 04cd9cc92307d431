/*
 * Holds the price texts and the image shown for three paid products. updatePricing picks the rupee
 * or dollar sign from the device's current UTC offset. It then reads the current and original
 * prices from the APP_PREFERENCES store, falling back to fixed defaults, and posts them with an
 * image URL to LiveData fields.
 */
package app.payment2;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.preference.PreferenceManager;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.sellara.calrolix.database.SyncDatabase;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PricingViewModel extends AndroidViewModel {

    public final MutableLiveData currency = new MutableLiveData<>();
    public final MutableLiveData priceLabel;
    public final MutableLiveData priceDisplay;
    public final MutableLiveData originalPrice;
    public final MutableLiveData imageUrl;
    public final SharedPreferences preferences;
    public final SyncDatabase database;

    public PricingViewModel(@NonNull Application application) {
        super(application);
        MutableLiveData localData = new MutableLiveData<>();
        priceLabel = new MutableLiveData<>();
        priceDisplay = new MutableLiveData<>();
        originalPrice = new MutableLiveData<>();
        imageUrl = new MutableLiveData<>();

        preferences = application.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);

        SharedPreferences pref = application.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences pref2 = PreferenceManager.getDefaultSharedPreferences(application);
        database = new SyncDatabase(application);
        localData.postValue(GoogleSignIn.getLastSignedInAccount(application));
    }

    /**
     * Updates prices and image URL based on the product type passed.
     *
     * @param productType 0 = PDF Horoscope, 1 = Varshphal, 2 = Matching
     */
    public final void updatePricing(int productType) {
        String symbol = "$";
        // Calculate the current timezone offset string
        Calendar calendar = Calendar.getInstance();
        // The zone is the device default as held by Calendar.getInstance(), and getOffset at the
        // current instant includes any daylight-saving shift.
        TimeZone tz = calendar.getTimeZone();
        // Offset in milliseconds, e.g. 19800000 for India
        int offsetMillis = tz.getOffset(new Date().getTime());

        // Convert offset to hours (e.g., "5.5")
        double offsetHours = offsetMillis / (1000.0 * 60 * 60);
        String timeZone = String.valueOf(offsetHours);

        // String.valueOf(5.5) is "5.5", so any zone at UTC+5:30 at this moment gets the rupee
        // sign. An offset of +5:45 gives "5.75" and falls back to the dollar sign.
        if (timeZone.equalsIgnoreCase("5.5")) {
            symbol = "₹";
        } else {
            symbol = "$";
        }
        boolean isIst = timeZone.equalsIgnoreCase("5.5");
        String savedSymbol = preferences.getString(
                "price_currency_symbol", "$");
        // A product type outside 0–2 matches no case, so nothing is posted and the LiveData fields
        // keep their earlier values.
        switch (productType) {
            case 0 -> {
                if (isIst) {
                    // In the rupee branch the prices are string preferences shown as stored, so
                    // with nothing saved this posts "₹ 650" and "₹ 1500".
                    priceDisplay.postValue(symbol + " " + preferences.getString("premiumpdfhoroscope", "650"));
                    originalPrice.postValue(symbol + " " + preferences.getString("premiumpdfhoroscopeS", "1500"));
                } else {
                    // In the dollar branch the prices are float preferences, and string
                    // concatenation prints them with Float.toString, so the default posts "$ 9.9",
                    // not "$ 9.90".
                    priceDisplay.postValue(symbol + " " +
                            preferences.getFloat("premiumpdfhoroscope_paypal", 9.9f));
                    originalPrice.postValue(symbol + " " +
                            preferences.getFloat("premiumpdfhoroscopeS_paypal", 19.9f));
                }
                // Each case posts its own image URL whichever currency branch ran. postValue hands
                // every value to the main thread, so this method may run on any thread.
                imageUrl.postValue("https://cdn.horoscope-app.example/cdn-cgi/imagedelivery/IMAGE_ACCOUNT_HASH/IMAGE_ID/rudra1");
            }
            case 1 -> {
                if (isIst) {
                    priceDisplay.postValue(symbol + " " + preferences.getString("varshphal", "499"));
                    originalPrice.postValue(symbol + " " + preferences.getString("varshphalS", "999"));
                } else {
                    priceDisplay.postValue(symbol + " " +
                            preferences.getFloat("varshphal_paypal", 9.9f));
                    originalPrice.postValue(symbol + " " +
                            preferences.getFloat("varshphalS_paypal", 19.9f));
                }
                imageUrl.postValue("https://cdn.horoscope-app.example/assets/img/app/PremiumVarshphal.png");
            }
            case 2 -> {
                if (isIst) {
                    // Matching has the lowest defaults: "₹ 199" and "₹ 599" here, and "$ 4.99" and
                    // "$ 11.99" in the dollar branch.
                    priceDisplay.postValue(symbol + " " + preferences.getString("matchingprice", "199"));
                    originalPrice.postValue(symbol + " " + preferences.getString("matchingpriceS", "599"));
                } else {
                    priceDisplay.postValue(symbol + " " +
                            preferences.getFloat("matchingprice_paypal", 4.99f));
                    originalPrice.postValue(symbol + " " +
                            preferences.getFloat("matchingpriceS_paypal", 11.99f));
                }
                imageUrl.postValue("https://cdn.horoscope-app.example/assets/img/app/PremiumMatching.png");
            }
        }
    }
}

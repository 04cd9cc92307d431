/*
 * Builds the order screen for the matching report and gathers the choices that the proceed handler
 * later reads. These are the profile list from the arguments, a price picked by the device's
 * current UTC offset, two spinner choices in selectedOptions (slot 0 language, slot 1 chart style)
 * and three checkbox flags in scores (ashtakoot, dashakoot, papasamyam in that order). Listeners
 * write into these lists in place, so each list is filled to its full size before its listener is
 * attached.
 */
package app.matching;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.astro.ui.ClickRouter;

import com.sellara.calrolix.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * The matching report's order (after MatchingFragment): the two people ("profileData": the boy's m_
 * and the girl's f_ details), the report's language and chart style, which of ashtakoot, dashakoot
 * and papasamyam it covers (scores, 1 for yes), the price (rupees at UTC+5:30, else the PayPal
 * dollars) and the buyer's e-mail and phone. Proceed (ClickRouter 19) checks the fields and opens
 * PaymentMode with a MATCHING_PDF order.
 */
public class CouponPaymentFragment extends Fragment {
    /**
     * OptionListener maps a spinner position straight to an index here, so each array's order must
     * match its spinner's entries.
     */
    public static final String[] LANGUAGES = {"en", "hi"};
    public static final String[] CHART_TYPES = {"NORTH_INDIAN", "SOUTH_INDIAN", "EAST_INDIAN"};

    public Activity hostActivity;
    /**
     * A raw list of HashMaps taken from the "profileData" argument; it stays empty when the
     * argument is absent.
     */
    public ArrayList profileEntries = new ArrayList();
    public final ArrayList<String> selectedOptions = new ArrayList<>();
    public final ArrayList<Integer> scores = new ArrayList<>();
    public String price;
    public EditText emailField;
    public EditText phoneField;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            // Only an Activity context is kept; it supplies the shared preferences read in
            // onViewCreated.
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_coupon_payment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().getSerializable("profileData") != null) {
            profileEntries = (ArrayList) getArguments().getSerializable("profileData");
        }
        // Entry 0 carries the m_ keys and entry 1 the f_ keys, so both must exist before the
        // couple line is filled; with fewer entries the line keeps its layout text.
        if (profileEntries.size() > 1) {
            ((TextView) view.findViewById(R.id.coupon_payment_couple)).setText(getString(R.string.match_pdf_couple,
                    ((HashMap) profileEntries.get(0)).get("m_first_name"), ((HashMap) profileEntries.get(1)).get("f_first_name")));
        }
        SharedPreferences preferences = hostActivity.getSharedPreferences("APP_PREFERENCES", Context.MODE_PRIVATE);
        // The current offset in milliseconds, including any daylight saving in force, divided by
        // 3,600,000 gives hours as a double: 19,800,000 ms becomes 5.5 and prints "5.5", while
        // UTC+5 prints "5.0" and takes the dollar branch.
        String offset = String.valueOf(Calendar.getInstance().getTimeZone().getOffset(new Date().getTime()) / 3.6E06);
        String symbol;
        if (offset.equalsIgnoreCase("5.5")) {
            // The rupee price is stored as a string preference and the dollar price as a float, so
            // the default 4.99 is shown as "4.99".
            price = preferences.getString("matchingprice", "251");
            symbol = "\u20b9";
        } else {
            price = String.valueOf(preferences.getFloat("matchingprice_paypal", 4.99F));
            symbol = "$";
        }
        ((TextView) view.findViewById(R.id.coupon_payment_price)).setText(getString(R.string.ask_confirm_price, symbol + price));

        // These defaults fill slots 0 and 1 so that OptionListener's set calls have an index to
        // replace; without them the first selection would throw.
        selectedOptions.add(LANGUAGES[0]);
        selectedOptions.add(CHART_TYPES[0]);
        ((Spinner) view.findViewById(R.id.coupon_payment_language)).setOnItemSelectedListener(new OptionListener(0, LANGUAGES));
        ((Spinner) view.findViewById(R.id.coupon_payment_chart)).setOnItemSelectedListener(new OptionListener(1, CHART_TYPES));
        int[] parts = {R.id.coupon_payment_ashtakoot, R.id.coupon_payment_dashakoot, R.id.coupon_payment_papasamyam};
        for (int i = 0; i < parts.length; i++) {
            CheckBox part = view.findViewById(parts[i]);
            // Each box's starting state is added in loop order, so index i of scores always
            // belongs to parts[i].
            scores.add(part.isChecked() ? 1 : 0);
            // The lambda needs an effectively final copy of the loop counter.
            final int index = i;
            part.setOnCheckedChangeListener((CompoundButton button, boolean checked) -> scores.set(index, checked ? 1 : 0));
        }
        // Both fields are kept so the typed e-mail and phone can be read after this method
        // returns.
        emailField = view.findViewById(R.id.coupon_payment_email);
        phoneField = view.findViewById(R.id.coupon_payment_phone);
        view.findViewById(R.id.coupon_payment_proceed).setOnClickListener(new ClickRouter(this, 19));
    }

    private final class OptionListener implements AdapterView.OnItemSelectedListener {
        private final int slot;
        private final String[] values;

        OptionListener(int slot, String[] values) {
            this.slot = slot;
            this.values = values;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Replaces the slot's value with the code at the chosen position; for example,
            // position 1 on the chart spinner stores SOUTH_INDIAN.
            selectedOptions.set(slot, values[position]);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }
}

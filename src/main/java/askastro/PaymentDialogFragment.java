/*
 * Shows the pay-again dialog from its arguments and, when the user pays, builds the order data for
 * the payment-modes screen. The name and amount arguments fill the message. payAgain reads the
 * stored question again by its row id to add what the arguments lack: language, question count,
 * profile, category, coupon and discount amounts. It then starts PaymentMode and closes the
 * dialog.
 */
package askastro;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import app.profile.AskedQuestion;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.view.order.PaymentMode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Offers the payment of an unpaid question again (arguments amount, email, name, phone, serverId
 * and id, the question's row in askastro_new). Paying opens the payment modes for the question's
 * existing server order (ASK_ASTRO with its serverId), so the order is not created twice.
 */
public class PaymentDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_unpaid_question, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.unpaid_message)).setText(
                getString(R.string.ask_unpaid_pay_again, args.getString("name"), args.getString("amount")));
        // Paying starts PaymentMode and then dismisses the dialog. The later button only dismisses
        // it and leaves the stored question unchanged.
        view.findViewById(R.id.unpaid_pay).setOnClickListener(v -> payAgain());
        view.findViewById(R.id.unpaid_later).setOnClickListener(v -> dismiss());
        return view;
    }

    public void payAgain() {
        Bundle args = requireArguments();
        SyncDatabase database = new SyncDatabase(requireActivity());
        database.openReadable();
        // The row id comes from the id argument. The database is closed before the JSON is built.
        AskedQuestion question = database.getQuestion(args.getInt("id"));
        database.close();
        JSONObject data = new JSONObject();
        try {
            data.put("orderfor", "ASK_ASTRO");
            // serverId is sent as text, so 42 becomes "42", and the numeric question fields below
            // are sent the same way.
            data.put("serverId", String.valueOf(args.getInt("serverId")));
            data.put("name", args.getString("name"));
            data.put("email", args.getString("email"));
            data.put("phone", args.getString("phone"));
            data.put("price", args.getString("amount"));
            data.put("currency", "INR");
            data.put("lang", question.language);
            data.put("numberOfQuestion", String.valueOf(question.nQuestion));
            data.put("profile", question.profileJson);
            data.put("category", question.categoryJson);
            data.put("couponCode", question.coupon);
            data.put("discount", String.valueOf(question.discount));
            data.put("afterDiscountAmount", String.valueOf(question.afterDiscountAmount));
            // The place is read from the profile JSON, and optString gives an empty string when
            // the profile has none. A JSONException here or from any put is only logged, and
            // whatever data was built so far is still sent.
            data.put("place", new JSONObject(question.profileJson).optString("place"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole order travels as one JSON string in the data extra.
        startActivity(new Intent(requireActivity(), PaymentMode.class).putExtra("data", data.toString()));
        dismiss();
    }
}

// Stand-in for com.stripe.android.view.CardMultilineWidget (Stripe Android SDK, not served here): a
// card form (number, expiry MM/YY, CVC); getPaymentMethodCreateParams() gives the card's params, or
// null while any field is empty.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

public class CardMultilineWidget extends LinearLayout {

    private final EditText number;
    private final EditText expiry;
    private final EditText cvc;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        number = field(context, "Card number");
        expiry = field(context, "MM/YY");
        cvc = field(context, "CVC");
    }

    private EditText field(Context context, String hint) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(InputType.TYPE_CLASS_NUMBER);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    /**
     * This stub returns params once the number and CVC are filled and the expiry splits into two
     * parts at "/". It checks no card and keeps none of its data, whereas Stripe's widget returns
     * null for an invalid card.
     */
    public PaymentMethodCreateParams getPaymentMethodCreateParams() {
        String cardNumber = number.getText().toString().replace(" ", "");
        String[] monthYear = expiry.getText().toString().split("/");
        if (cardNumber.isEmpty() || monthYear.length != 2 || cvc.getText().length() == 0) {
            return null;
        }
        return new PaymentMethodCreateParams();
    }
}

/*
 * Base field spec that marks its input as a credit card number for autofill and returns
 * FlowFactory.flowOf(null) as its field error.
 */
package form.ui;

import app.pdf.ui.FlowFactory;
import app.ui.compose.DataHolder;

import androidx.compose.ui.autofill.ContentType;

import Sb.A0_2;

public abstract class CardNumberSpec implements DataHolder {

    public final ContentType contentType = ContentType.Companion.getCreditCardNumber();

    @Override
    public final A0_2 getFieldError() {
        return FlowFactory.flowOf(null);
    }

    @Override
    public final ContentType getContentType() {
        return contentType;
    }
}

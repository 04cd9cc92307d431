/*
 * Holds a Set constant built from the names card and bank_account.
 */
package app.media.parcel;

import java.util.Set;

public abstract class PaymentTypes {
    public static final Set CARD_TYPES = kotlin.collections.c.N0(new String[]{"card", "bank_account"});
}

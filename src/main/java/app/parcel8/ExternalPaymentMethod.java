/*
 * Stateless payment source reached through INSTANCE; any two instances are equal, and hashCode
 * returns one fixed value, which keeps it consistent with that equality.
 */
package app.parcel8;

public final class ExternalPaymentMethod implements PaymentSource {

    public static final ExternalPaymentMethod INSTANCE = new ExternalPaymentMethod();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalPaymentMethod)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return -1281508509;
    }

    @Override
    public final String toString() {
        return "ExternalPaymentMethod";
    }
}

/*
 * Payment source carrying an integer error code, on which its equality and hash depend alone.
 */
package app.parcel8;

import androidx.compose.animation.c;

public final class GooglePayError implements PaymentSource {

    public final int errorCode;

    public GooglePayError(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GooglePayError)) {
            return false;
        }
        // Two separate objects with the same code count as equal.
        return this.errorCode == ((GooglePayError) obj).errorCode;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so code 5 hashes to 5.
        return Integer.hashCode(this.errorCode);
    }

    @Override
    public final String toString() {
        return c.q(this.errorCode, "GooglePay(errorCode=", ")");
    }
}

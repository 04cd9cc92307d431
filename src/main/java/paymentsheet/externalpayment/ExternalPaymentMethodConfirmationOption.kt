/*
 * Holds a type string and optional billing details as a parcelable value. writeToParcel emits the
 * type then the details, and equality and hashing use exactly these two fields.
 */
package paymentsheet.externalpayment

import android.os.Parcel
import android.os.Parcelable
import app.media.parcel.BillingDetails
import app.parcel8.PaymentResultParcel
import parceling.ParcelCreator

class ExternalPaymentMethodConfirmationOption(
    val type: String,
    val billingDetails: BillingDetails?,
) : PaymentResultParcel {
    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalPaymentMethodConfirmationOption) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return billingDetails == other.billingDetails
    }

    /**
     * Computes 31 times the type hash plus the details hash, using 0 for null details, so objects
     * equal under equals hash alike.
     */
    override fun hashCode(): Int {
        val result = type.hashCode()
        return result * 31 + (billingDetails?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ExternalPaymentMethodConfirmationOption(type=$type, billingDetails=$billingDetails)"
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(type)
        dest.writeParcelable(billingDetails, flags)
    }

    companion object {
        /**
         * The generic cast is unchecked and erased, so a mismatched creator surfaces only where
         * its result is used.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalPaymentMethodConfirmationOption> =
            ParcelCreator(26) as Parcelable.Creator<ExternalPaymentMethodConfirmationOption>
    }
}

/*
 * Holds three profile selection actions for the phone number, name and email fields, all hidden by
 * default. The base class's first, second and third action getters return them in that order.
 * Instances are written to a Parcel as the three enum names in the same order and are recreated
 * through a shared creator. Equality, hash and text form all use those three values.
 */
package app.ui.compose

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.ParcelCreator

/**
 * Field configuration used when no autocomplete is offered.
 *
 * @param [phoneNumberConfig] Configuration of the phone number field.
 * @param [nameConfig] Configuration of the name field.
 * @param [emailConfig] Configuration of the email field.
 */
class NoAutocompleteConfig(
    val phoneNumberConfig: ProfileSelectionAction = ProfileSelectionAction.HIDDEN,
    val nameConfig: ProfileSelectionAction = ProfileSelectionAction.HIDDEN,
    val emailConfig: ProfileSelectionAction = ProfileSelectionAction.HIDDEN,
) : ParcelableAction() {
    override fun getFirstAction(): ProfileSelectionAction {
        return phoneNumberConfig
    }

    override fun getSecondAction(): ProfileSelectionAction {
        return nameConfig
    }

    override fun getThirdAction(): ProfileSelectionAction {
        return emailConfig
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Names are written in getter order, so the creator must read them back in this order and
        // resolve them by name; renaming an enum constant changes what later reads expect.
        dest.writeString(phoneNumberConfig.name)
        dest.writeString(nameConfig.name)
        dest.writeString(emailConfig.name)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NoAutocompleteConfig) return false

        if (phoneNumberConfig != other.phoneNumberConfig) return false
        if (nameConfig != other.nameConfig) return false
        return emailConfig == other.emailConfig
    }

    /**
     * Combines the same three fields that equals compares, using the multiplier 31, so equal
     * instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = phoneNumberConfig.hashCode()
        result = 31 * result + nameConfig.hashCode()
        result = 31 * result + emailConfig.hashCode()
        return result
    }

    override fun toString(): String {
        return "NoAutocomplete(phoneNumberConfig=$phoneNumberConfig, nameConfig=$nameConfig, " +
                "emailConfig=$emailConfig)"
    }

    companion object {
        /**
         * The Android parcel framework looks this static field up by name. The creator is cast
         * unchecked, so it must produce NoAutocompleteConfig instances.
         */
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<NoAutocompleteConfig> =
            ParcelCreator(15) as Parcelable.Creator<NoAutocompleteConfig>
    }
}

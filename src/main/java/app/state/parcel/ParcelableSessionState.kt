/*
 * Bundles a session's token, three optional sub-objects and two maps of EntryValue objects, and
 * moves them through a Parcel. writeToParcel emits token, primary, secondary and tertiary, then
 * two Bundles. The Parcel constructor reads them back in that same order and turns each error-map
 * key from an enum name back into a FormAction. The no-arg constructor keeps errors in an EnumMap
 * while the Parcel constructor uses a HashMap; equals and hashCode still agree across both,
 * because map equality and map hashes depend only on entries.
 */
package app.state.parcel

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.BundleCompat
import app.dispatch3.ParcelCreatorFactory
import java.util.AbstractMap
import java.util.EnumMap
import java.util.Objects

class ParcelableSessionState : SessionContract, Parcelable {
    var token: String? = null
    var primary: ParcelableCredentials? = null
    var secondary: ActionCallback2? = null
    var tertiary: ActionSink? = null
    val errorsByType: AbstractMap<FormAction, EntryValue>
    val extraValues: HashMap<String, EntryValue>

    constructor() {
        errorsByType = EnumMap(FormAction::class.java)
        extraValues = HashMap()
    }

    override fun describeContents(): Int = 0

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField val CREATOR: Parcelable.Creator<ParcelableSessionState> =
            ParcelCreatorFactory(19) as Parcelable.Creator<ParcelableSessionState>
    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ParcelableSessionState
                && primary == other.primary && token == other.token && secondary == other.secondary && tertiary == other.tertiary && errorsByType == other.errorsByType && extraValues == other.extraValues)
    }

    fun getEntry(action: FormAction): EntryValue? {
        return errorsByType.get(action)
    }

    override fun hashCode(): Int {
        return Objects.hash(primary, token, secondary, tertiary, errorsByType, extraValues)
    }

    /**
     * Store this state in a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.token)
        dest.writeParcelable(this.primary, 0)
        // secondary must be a ParcelableRecord and tertiary a ParcelableSlot, or either may be
        // null. Any other implementation fails these casts with ClassCastException.
        dest.writeParcelable(this.secondary as ParcelableRecord?, 0)
        dest.writeParcelable(this.tertiary as ParcelableSlot?, 0)
        val b0 = Bundle()
        for (entry in errorsByType.entries) {
            // Each key is the enum constant's name, which the Parcel constructor reverses with
            // FormAction.valueOf. Values must be ParcelableEntry or null, and a null value is
            // dropped on reading because getParcelable then yields null and the let is skipped.
            b0.putParcelable(entry.key.name, entry.value as ParcelableEntry?)
        }
        dest.writeBundle(b0)
        val b1 = Bundle()
        for ((key, value) in extraValues.toMap()) {
            b1.putParcelable(key, value as ParcelableEntry?)
        }
        dest.writeBundle(b1)
    }
    constructor(parcel: Parcel) {
        token = parcel.readString()
        primary = parcel.readParcelable(ParcelableCredentials::class.java.classLoader)
        secondary = parcel.readParcelable<Parcelable>(ParcelableRecord::class.java.classLoader) as ActionCallback2?
        tertiary = parcel.readParcelable<Parcelable>(ParcelableSlot::class.java.classLoader) as ActionSink?
        this.errorsByType = HashMap()
        val b0 = parcel.readBundle(ParcelableSessionState::class.java.classLoader)
        if (b0 != null) {
            // A key that names no FormAction constant makes valueOf throw
            // IllegalArgumentException.
            for (key in b0.keySet()) {
                BundleCompat.getParcelable(
                    b0,
                    key,
                    EntryValue::class.java
                )?.let { it1 -> this.errorsByType[FormAction.valueOf(key)] = it1 }
            }
        }
        this.extraValues = HashMap<String, EntryValue>()
        val b1 = parcel.readBundle(ParcelableSessionState::class.java.classLoader)
        if (b1 != null) {
            for (key in b1.keySet()) {
                BundleCompat.getParcelable(
                    b1,
                    key,
                    EntryValue::class.java
                )?.let { it1 -> this.extraValues[key] = it1 }
            }
        }
    }
}

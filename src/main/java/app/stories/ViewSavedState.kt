package app.stories

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class ViewSavedState : View.BaseSavedState {
    var mode = 0
    var columns = 0
    var startValue = 0f
    var endValue = 0f
    var offsetX = 0f
    var scale = 0f
    var offsetY = 0f
    var selected = 0
    var orientation = 0
    var maxItems = 0
    var enabled = false
    var visible = false
    var ratio = 0f
    var expanded = false
    var gravity = 0

    /**
     * Creates a state from a parcel
     * @param input the parcel to create the state from
     */
    constructor(input: Parcel?) : super(input) {}

    /**
     * Creates a state from a saved state object
     * @param input the saved state object to create this state from
     */
    constructor(input: Parcelable?) : super(input) {}

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must stay identical to the reads in SavedStateCreator. Adding or
     * reordering a field means changing both places.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Superclass state goes first so that the creator's constructor reads it before these
        // fields.
        super.writeToParcel(out, flags)
        out.writeInt(mode)
        out.writeInt(columns)
        out.writeInt(selected)
        out.writeInt(orientation)
        out.writeFloat(startValue)
        out.writeFloat(endValue)
        out.writeFloat(offsetX)
        out.writeFloat(scale)
        out.writeFloat(offsetY)
        // Booleans are stored as 1 or 0 ints, and the creator tests for == 1.
        out.writeInt(if (enabled) 1 else 0)
        out.writeInt(if (visible) 1 else 0)
        out.writeInt(maxItems)
        out.writeFloat(ratio)
        out.writeInt(if (expanded) 1 else 0)
        out.writeInt(gravity)
    }

    companion object {
        /**
         * Used to de-parcel the state from the parcel
         */
        @JvmField val CREATOR = SavedStateCreator()
    }
}

/*
 * Rebuilds a ViewSavedState from a parcel by reading fields in exactly the order
 * ViewSavedState.writeToParcel writes them: four ints, five floats, two flag ints, an int, a
 * float, a flag int and a final int.
 */
package app.stories

import android.os.Parcel
import android.os.Parcelable

/**
 * Restores a [ViewSavedState] from a parcel; the defaults are applied before the stored values are read.
 */
class SavedStateCreator : Parcelable.Creator<ViewSavedState> {
    override fun createFromParcel(input: Parcel): ViewSavedState {
        // The Parcel constructor reads the superclass state first, so the reads below start right
        // after it.
        val parcel = ViewSavedState(input)
        parcel.run {
            endValue = 10.0f
            selected = 1
            maxItems = -1
            ratio = 1.0f
            gravity = 1
            mode = input.readInt()
            columns = input.readInt()
            selected = input.readInt()
            orientation = input.readInt()
            startValue = input.readFloat()
            endValue = input.readFloat()
            offsetX = input.readFloat()
            scale = input.readFloat()
            offsetY = input.readFloat()
            // Booleans travel as ints, and only exactly 1 reads back as true, matching the 1 or 0
            // the writer emits.
            enabled = input.readInt() == 1
            visible = input.readInt() == 1
            maxItems = input.readInt()
            ratio = input.readFloat()
            expanded = input.readInt() == 1
            gravity = input.readInt()
        }
        return parcel
    }
    /**
     * Returns an array of the requested size filled with nulls, as the Creator contract expects.
     */
    override fun newArray(size: Int): Array<ViewSavedState?> {
        return arrayOfNulls(size)
    }
}

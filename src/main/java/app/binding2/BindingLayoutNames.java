/*
 * Maps layout index 0 to the name "_all" in one shared SparseArray, which is filled once by a
 * static block.
 */
package app.binding2;

import android.util.SparseArray;

public abstract class BindingLayoutNames {
    public final static SparseArray<String> layoutNames = new SparseArray<String>(1);
    static {
        layoutNames.put(0, "_all");
    }
}

/*
 * Pairs a ConstraintLayout root with the RecyclerView inside it; both are fixed at construction.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {


    public final RecyclerView itemList;
    public final int rootKind;

    public final ConstraintLayout root;

    public ListBinding(ConstraintLayout root, RecyclerView itemList, int rootKind) {
        this.rootKind = rootKind;
        this.root = root;
        this.itemList = itemList;
    }

    @Override
    public View getRoot() {
        // Both branches return root, so rootKind does not change the result.
        switch (rootKind) {
            case 0: return root;
            default: return root;
        }
    }

}

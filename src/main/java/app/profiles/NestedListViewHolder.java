/*
 * Holds the inner RecyclerView into which MixedContentAdapter places a nested adapter for the
 * item's child list.
 */
package app.profiles;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class NestedListViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView nestedList;

    public NestedListViewHolder(@NonNull View view) {
        super(view);
        nestedList = view.findViewById(2131429645);
    }
}

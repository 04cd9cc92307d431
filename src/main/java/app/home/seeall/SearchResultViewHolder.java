/*
 * Plain holder whose two text fields stay null until SearchResultAdapter.onCreateViewHolder
 * assigns them.
 */
package app.home.seeall;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public TextView valueView;

    public SearchResultViewHolder(View view) {
        super(view);
    }
}

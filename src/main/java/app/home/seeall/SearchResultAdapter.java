/*
 * Adapter that shows search matches as title and subtitle rows; a click on a row goes to an
 * ActionClickListener built from this adapter, the row position and code 3.
 */
package app.home.seeall;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.ActionClickListener;

import com.sellara.calrolix.R;

import java.util.ArrayList;

public final class SearchResultAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Every element must be a SearchListData or binding throws ClassCastException; the caller's
     * list is kept as is, not copied.
     */
    public final ArrayList items;

    public SearchResultAdapter(Context context, ArrayList arrayList) {
        this.items = arrayList;
        this.context = context;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        holder.titleView.setText(((SearchListData) this.items.get(position)).title);
        holder.valueView.setText(((SearchListData) this.items.get(position)).subtitle);
        // The position is fixed when the row binds, so a row that moves without rebinding keeps
        // its old index.
        holder.itemView.setOnClickListener(new ActionClickListener(this, position, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.search_result_item, viewGroup, false);
        SearchResultViewHolder holder = new SearchResultViewHolder(inflate);
        // The holder's constructor sets no fields, so both text views are assigned here, right
        // after it is built.
        holder.titleView = (TextView) inflate.findViewById(R.id.text_title);
        holder.valueView = (TextView) inflate.findViewById(R.id.text_subtitle);
        return holder;
    }
}

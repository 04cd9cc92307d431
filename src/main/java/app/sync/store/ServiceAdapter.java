/*
 * RecyclerView adapter that turns a list of ServiceItem into service cards, each wired to a
 * ProfileClickListener. Both public fields must be assigned before the adapter is attached,
 * because getItemCount and the click handler dereference them.
 */
package app.sync.store;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

import java.util.ArrayList;

import app.view.ViewInflater;

public final class ServiceAdapter extends RecyclerView.Adapter {
    public ArrayList<ServiceItem> items;
    public FragmentActivity activity;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Views are looked up once per holder here, so binding only sets text, background and
        // listener.
        final View view = ViewInflater.inflate(viewGroup, R.layout.service_cards, viewGroup, false);
        ServiceViewHolder holder = new ServiceViewHolder(view);
        holder.title = view.findViewById(R.id.title);
        holder.container = view.findViewById(R.id.container);
        holder.subtitle = view.findViewById(R.id.subtitle);
        holder.card = view.findViewById(R.id.card);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ServiceViewHolder holder = (ServiceViewHolder) viewHolder;
        final ServiceItem item = items.get(i);
        holder.title.setText(item.title);
        holder.subtitle.setText(item.subtitle);
        holder.container.setBackground(item.icon);


        // A new listener is created on every bind, so a recycled card always opens the item at its
        // current position.
        holder.card.setOnClickListener(new ProfileClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        // This reads the live list, so callers that change items must call a notify method
        // afterwards.
        return items.size();
    }
}

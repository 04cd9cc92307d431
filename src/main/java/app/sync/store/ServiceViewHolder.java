package app.sync.store;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.utils.AvenirText;

/**
 * Holder for the views of one service card. The constructor leaves the fields null, and
 * ServiceAdapter.onCreateViewHolder fills them right after creating the holder.
 */
public final class ServiceViewHolder extends RecyclerView.ViewHolder {

    public AvenirText title;
    public AvenirText subtitle;
    public RelativeLayout container;
    public CardView card;

    public ServiceViewHolder(View itemView) {
        super(itemView);
    }

}

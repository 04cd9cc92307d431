/*
 * Holds a card row's title text, root relative layout and card view, looked up once by id when the
 * holder is built so binding skips repeated lookups.
 */
package app.home.seeall;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;
    public final RelativeLayout layout;
    public final CardView cardView;

    public CardViewHolder(View view) {
        super(view);
        // A missing id leaves the field null, and a view of another type fails the cast.
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.layout = (RelativeLayout) view.findViewById(R.id.layout);
        this.cardView = (CardView) view.findViewById(R.id.card);
    }
}

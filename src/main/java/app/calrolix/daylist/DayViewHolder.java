/*
 * Holds a day row's three views; DayListAdapter fills these fields right after construction, so
 * they stay null until then.
 */
package app.calrolix.daylist;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.utils.AvenirText;

public final class DayViewHolder extends RecyclerView.ViewHolder {
    public AvenirText subtitleView;
    public AvenirText titleView;
    public CardView cardView;

    public DayViewHolder(View view) {
        super(view);
    }
}

/*
 * Holds the single title text that MixedContentAdapter sets from the item's name; its id is the
 * one DetailViewHolder uses for its title.
 */
package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public TitleViewHolder(@NonNull View view) {
        super(view);
        titleText = view.findViewById(R.id.select_action_modal_i_wzt);
    }
}

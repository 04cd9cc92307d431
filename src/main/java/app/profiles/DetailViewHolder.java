/*
 * Holds the views of one detail row so MixedContentAdapter can set its title, subtitle and three
 * background colours without looking the views up again.
 */
package app.profiles;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout container;
    public final CardView card;
    public final LinearLayout detailsLayout;

    public DetailViewHolder(@NonNull View view) {
        super(view);

        titleText = view.findViewById(R.id.select_action_modal_i_wzt);
        subtitleText = view.findViewById(R.id.shadow_top_margin);
        container = view.findViewById(R.id.constraintLayout12);
        // The card and details layout use the same numeric ids that ImageCardViewHolder looks up;
        // findViewById returns null when the inflated layout lacks an id.
        card = view.findViewById(2131427749);
        detailsLayout = view.findViewById(2131428808);
    }
}

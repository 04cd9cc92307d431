/*
 * Holds an icon and two texts for one icon row; MixedContentAdapter fills the texts from the
 * item's name and location and the icon from its iconRes drawable id.
 */
package app.profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class IconTextViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleText;
    public final TextView subtitleText;
    public IconTextViewHolder(@NonNull View view) {
        super(view);
        iconView = view.findViewById(R.id.landing_content_title_h_dines_qzerm_3ker);
        titleText = view.findViewById(R.id.prem_1_b_vbke);
        subtitleText = view.findViewById(R.id.shadow_top_margin);
    }
}

/*
 * Holds five texts for a report row; the adapter strikes through the first, fills the count text
 * from the email field and formats two string resources with the label.
 */
package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class ReportViewHolder extends RecyclerView.ViewHolder {
    public final TextView firstText;
    public final TextView secondText;
    public final TextView countText;
    public final TextView priceText;
    public final TextView boughtText;
    public ReportViewHolder(@NonNull View view) {
        super(view);
        // firstText is found by a numeric id and the others through R.id constants; any id missing
        // from the layout leaves its field null.
        firstText = view.findViewById(2131429950);
        secondText = view.findViewById(R.id.how_much_is_sub_prem_adndr_v_btkb);
        countText = view.findViewById(R.id.select_action_modal_item_12885);
        priceText = view.findViewById(R.id.banner_item_1__id);
        boughtText = view.findViewById(R.id.landing_sub_title_qerkw);
    }
}

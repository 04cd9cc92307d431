package app.ui5;

import app.binding.RevisionException;

import app.astro.handlers.SimplifiedUserModel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.service.AnalyticsApplication;

import app.view.ViewInflater;

/**
 * ListAdapter for SimplifiedUserModel rows, showing planet, nakshatra lord and sub lord, coloured
 * by the model id.
 */
public final class CompactAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompactViewHolder compactVh = (CompactViewHolder) holder;
        // The submitted list must contain only SimplifiedUserModel items, or this cast throws.
        SimplifiedUserModel model = (SimplifiedUserModel) getItem(position);

        // The binding's field names do not describe their content. Each pair below sets a name and
        // then its levels text.
        RevisionException b = compactVh.binding;
        ((TextView) b.actionButton).setText(model.planetName);
        ((TextView) b.progressBar).setText(model.planetLevels);
        ((TextView) b.cardView1).setText(model.nakshatraLordName);
        b.linearView.setText(model.nakshatraLordLevels);
        ((TextView) b.textView).setText(model.subLordName);
        ((TextView) b.subLevelsText).setText(model.subLordLevels);

        // colors[0] becomes the card background and colors[1] the planet name text colour.
        int[] colors = compactVh.adapter.getColors(model.id);
        ((CardView) b.imageView).setCardBackgroundColor(colors[0]);
        ((TextView) b.actionButton).setTextColor(colors[1]);
    }

    // Background and text colour for the given row id.
    final int[] getColors(int id) {
        int color;
        int color1;
        // Same mapping as InfoAdapter.getColors: 9 to 11 repeat 0 to 2, and id 8, negative ids and
        // ids above 11 share the last pair. Keep the two copies in step.
        switch (id) {
            case 0:
            case 9:
                color = AnalyticsApplication.instance.getResources().getColor(2131101270);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131101271);
                break;
            case 1:
            case 10:
                color = AnalyticsApplication.instance.getResources().getColor(2131100704);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100705);
                break;
            case 2:
            case 11:
                color = AnalyticsApplication.instance.getResources().getColor(2131100536);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100537);
                break;
            case 3:
                color = AnalyticsApplication.instance.getResources().getColor(2131100702);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100703);
                break;
            case 4:
                color = AnalyticsApplication.instance.getResources().getColor(2131100086);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100087);
                break;
            case 5:
                color = AnalyticsApplication.instance.getResources().getColor(2131101289);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131101290);
                break;
            case 6:
                color = AnalyticsApplication.instance.getResources().getColor(2131101182);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131101183);
                break;
            case 7:
                color = AnalyticsApplication.instance.getResources().getColor(2131101177);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131101178);
                break;
            case 8:
                color = AnalyticsApplication.instance.getResources().getColor(2131100088);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100089);
                break;
            default:
                color = AnalyticsApplication.instance.getResources().getColor(2131100088);
                color1 = AnalyticsApplication.instance.getResources().getColor(2131100089);
                break;
        }
        // A new two-element array on every call: index 0 background, index 1 text colour.
        return new int[]{color, color1};
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder constructor throws NullPointerException if this layout lacks any required
        // view.
        View inflater = ViewInflater.inflate(parent, 2131624941, parent, false);
        return new CompactViewHolder(this, inflater);
    }

    public CompactAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }
}

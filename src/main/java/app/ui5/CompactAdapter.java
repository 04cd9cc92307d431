/*
 * Binds KpCombineParticularUserModelSimplify rows into card views. onCreateViewHolder inflates the
 * card layout into a CompactViewHolder, which checks and caches the child views once.
 * onBindViewHolder then writes six strings and applies a colour pair. It gets that pair from
 * getColors, keyed by the model id and reached through the holder's adapter field. The
 * DiffUtil.ItemCallback passed to the constructor decides how submitted lists are diffed.
 */
package app.ui5;

import app.binding.CardLayoutBinding;

import app.astro.handlers.KpCombineParticularUserModelSimplify;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.service.AnalyticsApplication;


/**
 * ListAdapter for KpCombineParticularUserModelSimplify rows, showing planet, nakshatra lord and sub lord, coloured
 * by the model id.
 */
public final class CompactAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CompactViewHolder compactVh = (CompactViewHolder) holder;
        // The submitted list must contain only KpCombineParticularUserModelSimplify items, or this cast throws.
        KpCombineParticularUserModelSimplify model = (KpCombineParticularUserModelSimplify) getItem(position);

        // The six texts are filled as name-then-levels pairs for the planet, the nakshatra lord
        // and the sub lord.
        CardLayoutBinding b = compactVh.binding;
        ((TextView) b.actionView).setText(model.planetName);
        ((TextView) b.detailView).setText(model.planetLevels);
        ((TextView) b.outerView).setText(model.nakshtraLordName);
        b.titleText.setText(model.nakshtraLordLevels);
        ((TextView) b.footerView).setText(model.subLordName);
        ((TextView) b.extraView).setText(model.subLordLevels);

        // Index 0 becomes the card background and index 1 the planet name's text colour; the other
        // five texts keep the colours set by the layout.
        int[] colors = compactVh.adapter.getColors(model.id);
        ((CardView) b.imageView).setCardBackgroundColor(colors[0]);
        ((TextView) b.actionView).setTextColor(colors[1]);
    }

    // Background and text colour for the given row id.
    final int[] getColors(int id) {
        int color;
        int color1;
        // Ids 9, 10 and 11 reuse the pairs of 0, 1 and 2; for example, id 10 gets the same colours
        // as id 1. Ids 3 to 8 each have their own pair.
        switch (id) {
            case 0:
            case 9:
                // Each case reads a colour resource and the one that follows it, looked up through
                // the application context on every bind without caching.
                color = AnalyticsApplication.appContext.getResources().getColor(2131101270);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131101271);
                break;
            case 1:
            case 10:
                color = AnalyticsApplication.appContext.getResources().getColor(2131100704);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100705);
                break;
            case 2:
            case 11:
                color = AnalyticsApplication.appContext.getResources().getColor(2131100536);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100537);
                break;
            case 3:
                color = AnalyticsApplication.appContext.getResources().getColor(2131100702);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100703);
                break;
            case 4:
                color = AnalyticsApplication.appContext.getResources().getColor(2131100086);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100087);
                break;
            case 5:
                color = AnalyticsApplication.appContext.getResources().getColor(2131101289);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131101290);
                break;
            case 6:
                color = AnalyticsApplication.appContext.getResources().getColor(2131101182);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131101183);
                break;
            case 7:
                color = AnalyticsApplication.appContext.getResources().getColor(2131101177);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131101178);
                break;
            case 8:
                color = AnalyticsApplication.appContext.getResources().getColor(2131100088);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100089);
                break;
            default:
                // Negative ids and ids above 11 land here and get the same pair as id 8.
                color = AnalyticsApplication.appContext.getResources().getColor(2131100088);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100089);
                break;
        }
        // A new two-element array is allocated on each call, with the background first and the
        // text colour second.
        return new int[]{color, color1};
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the view to RecyclerView. The layout's
        // root must be a CardView, or the holder's cast fails.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624941, parent, false);
        return new CompactViewHolder(this, view);
    }

    /**
     * ListAdapter uses this callback to compute item changes after each submitList.
     */
    public CompactAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }
}

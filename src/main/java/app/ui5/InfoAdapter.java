/*
 * Binds KpCombineParticularUserModel rows into views held by a TextInputFormBinding.
 * onCreateViewHolder inflates the row layout into an InfoViewHolder that verifies its children
 * once. onBindViewHolder writes ten strings and colours the row through getColors, which is
 * reached via the holder's adapter field and keyed by the model id. The DiffUtil.ItemCallback
 * given to the constructor controls how ListAdapter diffs new lists.
 */
package app.ui5;

import app.binding.TextInputFormBinding;

import app.astro.handlers.KpCombineParticularUserModel;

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
 * ListAdapter for KpCombineParticularUserModel rows. Each row shows a planet with its sign, nakshatra, sub
 * and sub-sub lords, coloured by the model id.
 */
public final class InfoAdapter extends ListAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        InfoViewHolder infoVh = (InfoViewHolder) holder;
        // The submitted list must contain only KpCombineParticularUserModel items, or this cast throws.
        KpCombineParticularUserModel model = (KpCombineParticularUserModel) getItem(position);

        // The binding fields are filled as name-then-levels pairs for the planet, sign lord,
        // nakshatra lord, sub lord and sub-sub lord, in that order. imageView and nextButton are
        // cast to TextView, so they must be TextViews in this layout.
        TextInputFormBinding b = infoVh.binding;
        ((TextView) b.inputLayoutWeight).setText(model.planetName);
        ((TextView) b.inputLayoutHeight).setText(model.planetLevels);
        ((TextView) b.inputLayoutNotes).setText(model.signLordName);
        ((TextView) b.inputLayoutExtra).setText(model.signLordLevels);
        ((TextView) b.inputLayoutAge).setText(model.nakshtraLordName);
        ((TextView) b.inputLayoutName).setText(model.nakshtraLordLevels);
        ((TextView) b.inputLayoutBiography).setText(model.subLordName);
        ((TextView) b.inputLayoutHairColor).setText(model.subLordLevels);
        ((TextView) b.imageView).setText(model.subSubLordName);
        ((TextView) b.nextButton).setText(model.subSubLordLevels);

        // Colour index 0 paints the card held in headerGroup and index 1 the planet name's text;
        // the remaining nine texts keep the colours set by the layout.
        int[] colors = infoVh.adapter.getColors(model.id);
        ((CardView) b.headerGroup).setCardBackgroundColor(colors[0]);
        ((TextView) b.inputLayoutWeight).setTextColor(colors[1]);
    }

    // Background and text colour for the given row id.
    final int[] getColors(int id) {
        int color;
        int color1;
        // Ids 0 to 2 and 9 to 11 share pairs, while ids 3 to 8 each have their own. Any other id,
        // including negatives, takes the default, which equals id 8's pair; for example, id 11 is
        // coloured like id 2.
        switch (id) {
            case 0:
            case 9:
                // Each case reads a colour resource and the next one after it, resolved through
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
                // The default repeats the id 8 pair, so an id of 12 is coloured like id 8.
                color = AnalyticsApplication.appContext.getResources().getColor(2131100088);
                color1 = AnalyticsApplication.appContext.getResources().getColor(2131100089);
                break;
        }
        // Each call returns a new array with the background first and the text colour second.
        return new int[]{color, color1};
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This inflates a different layout from CompactAdapter's. attachToRoot is false because
        // RecyclerView attaches the row itself, and the layout's root must be a CardView for the
        // holder's cast.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131624940, parent, false);
        return new InfoViewHolder(this, view);
    }

    /**
     * ListAdapter uses this callback to decide which rows changed after each submitList.
     */
    public InfoAdapter(DiffUtil.ItemCallback callback) {
        super(callback);
    }
}

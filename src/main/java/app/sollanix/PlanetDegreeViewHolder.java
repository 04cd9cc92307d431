/*
 * Holds direct references to the child views of one planet degree card, so binding does not search
 * the view tree again. The constructor only passes the item view to RecyclerView.ViewHolder.
 * PlanetDegreeAdapter.onCreateViewHolder assigns every field right after creating the holder, so
 * the fields are null until then, and onBindViewHolder reads them.
 */
package app.sollanix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.utils.AvenirText;

public final class PlanetDegreeViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout container;
    public LinearLayout detailsLayout;
    public AvenirText planetName;
    public AvenirText degreeText;
    public AvenirText signText;
    public AvenirText awasthaSymbol;
    public AvenirText signLordText;
    public AvenirText nakshatraText;
    public AvenirText nakshatraLordText;
    public AvenirText houseText;
    public AvenirText padText;
    public AvenirText retroText;
    public AvenirText setStatusText;
    public AvenirText awasthaText;
    public AvenirText awasthaSymbolFiltered;
    public AvenirText nakshatraShortText;
    public AvenirText signShortText;
    public ImageView iconImage;
    /**
     * These four views are switched between visible and invisible by the adapter on every bind.
     */
    public AvenirText retroFlag;
    public AvenirText setFlag;
    public AvenirText retroMark;
    public AvenirText setMark;

    public PlanetDegreeViewHolder(View itemView) {
        super(itemView);
    }
}

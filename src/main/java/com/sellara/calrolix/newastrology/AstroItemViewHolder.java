/*
 * Holds the icon, title and card container of one menu or action row, looked up once from the
 * inflated row layout.
 */
package com.sellara.calrolix.newastrology;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

public final class AstroItemViewHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final AvenirText title;
    public final RelativeLayout container;

    public AstroItemViewHolder(View view) {
        super(view);

        title = (AvenirText) view.findViewById(R.id.menuText);
        icon = (ImageView) view.findViewById(R.id.menuImg);

        // The adapter stores this container's original background in its tag so that later binds
        // can put it back.
        container = view.findViewById(R.id.card_view);
    }
}

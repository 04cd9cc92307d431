/*
 * Holds the title, tag text, image and progress bar of one blog row. BlogItemClickListener casts
 * its holder to this type and uses titleText and imageView as shared-element views.
 */
package app.home.seeall;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class BlogViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleText;
    public final TextView tagText;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public BlogViewHolder(View itemview) {
        super(itemview);
        // looked up but not kept
        CardView cardView = itemView.findViewById(R.id.cardView);
        // Lookups use the inherited itemView field, which super(itemview) has already set to the
        // parameter's view.
        this.titleText = itemView.findViewById(R.id.blogTitle);
        // tagText is bound to the descText id.
        this.tagText = itemView.findViewById(R.id.descText);
        this.imageView = itemView.findViewById(R.id.imageView);
        this.progressBar = itemView.findViewById(R.id.progressBar);
    }
}

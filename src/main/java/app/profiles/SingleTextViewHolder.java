/*
 * Holds one label whose text and background colour MixedContentAdapter sets from the item's name
 * and a hex colour string.
 */
package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class SingleTextViewHolder extends RecyclerView.ViewHolder {
    public final TextView labelText;
    public SingleTextViewHolder(@NonNull View view) {
        super(view);
        labelText = view.findViewById(R.id.title_kakbd);
    }
}

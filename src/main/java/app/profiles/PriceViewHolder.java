/*
 * Holds the single text view that MixedContentAdapter fills with two prices chosen by the device's
 * time zone offset.
 */
package app.profiles;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.R;

public final class PriceViewHolder extends RecyclerView.ViewHolder {
    public final TextView priceText;
    public PriceViewHolder(@NonNull View view) {
        super(view);
        priceText = view.findViewById(R.id.title_qwxub);
    }
}

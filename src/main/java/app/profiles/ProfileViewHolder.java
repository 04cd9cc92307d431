/*
 * Holds the views of one profile row. The constructor only passes the row view to the parent, so
 * each view field stays null until it is assigned; the click listeners read activeIcon and
 * actionsLayout.
 */
package app.profiles;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ProfileViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public TextView birthDetailsView;
    public ImageView avatarView;
    public TextView placeView;
    public ImageView primaryIcon;
    public ImageView activeIcon;
    public FancyButton editButton;
    public FancyButton deleteButton;
    public AvenirText calrolixText;
    public LinearLayout actionsLayout;

    public ProfileViewHolder(View view) {
        super(view);
    }
}

/*
 * Click handler for a profile row's delete control: it asks for confirmation in an AlertDialog and
 * passes itself, carrying the adapter, row index and preferences, to ProfileDialogClickListener,
 * which acts when a dialog button is pressed.
 */
package app.profiles;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sellara.calrolix.R;

public final class DeleteProfileClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final int position;
    public final SharedPreferences prefs;

    public DeleteProfileClickListener(ProfileAdapter profileAdapter, int position, SharedPreferences sharedPreferences) {
        super();
        this.adapter = profileAdapter;
        this.position = position;
        this.prefs = sharedPreferences;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle(adapter.context.getResources().getString(R.string.confirmation_title));
        builder.setMessage(adapter.context.getResources().getString(R.string.confirmation_message));
        // Action 0 on the negative button leaves the profile in place; action 1 on the positive
        // button runs the deletion path.
        builder.setNegativeButton(adapter.context.getResources().getString(R.string.ok), new ProfileDialogClickListener(this, 0));
        builder.setPositiveButton(adapter.context.getResources().getString(R.string.nexit), new ProfileDialogClickListener(this, 1));
        builder.show();
    }
}

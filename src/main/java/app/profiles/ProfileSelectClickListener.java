/*
 * Click handler that makes a row's profile the active one and opens the home menu dialog. It then
 * redraws the list, records that the profile list has been visited, and hides the clicked row's
 * active icon and action buttons.
 */
package app.profiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.home.HomeMenuDialog;

public final class ProfileSelectClickListener implements View.OnClickListener {
    public final ProfileAdapter adapter;
    public final ProfileViewHolder holder;
    public final int position;

    public ProfileSelectClickListener(ProfileAdapter profileAdapter, int position, ProfileViewHolder profileViewHolder) {
        super();
        this.adapter = profileAdapter;
        this.position = position;
        this.holder = profileViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SharedPreferences.Editor edit = adapter.context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE).edit();
        edit.putInt("ACTIVE_PROFILE_ID", adapter.profiles.get(this.position).id);
        edit.apply();
        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        FragmentManager supportFragmentManager = ((AppCompatActivity) adapter.context).getSupportFragmentManager();
        new HomeMenuDialog().show(supportFragmentManager, "LISTDIALOG");
        adapter.profiles = adapter.profiles;
        // Binds every row again after the stored active id has changed.
        this.adapter.notifyDataSetChanged();
        adapter.preferences.edit().putBoolean("FIRST_TIME_VISIT_PROFILELIST", false).apply();
        this.holder.activeIcon.setVisibility(View.GONE);
        this.holder.actionsLayout.setVisibility(View.GONE);
    }
}

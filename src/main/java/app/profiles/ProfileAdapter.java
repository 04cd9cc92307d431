/*
 * Shows ItemProfile entries as rows with name, date and time, city and a gender-based avatar,
 * marks the primary and active profiles, and wires click listeners for the edit, primary icon,
 * delete and whole-row views. onCreateViewHolder inflates one fixed layout and caches its views in
 * a ProfileViewHolder; onBindViewHolder reads the default preferences, the CALROLIX_PREFERENCES
 * file and the last signed-in Google account to decide what each row shows. The listeners receive
 * this adapter and the bound position, so they work on the same profiles list. Filtering is handed
 * to a CountryFilter built on this adapter.
 */
package app.profiles;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.utils.AvenirText;

import java.util.ArrayList;

import app.filters.CountryFilter;
import app.profile.ItemProfile;
import app.sync.store.ResponseHandler;
import mehdi.sakout.fancybuttons.FancyButton;

public final class ProfileAdapter extends RecyclerView.Adapter<ProfileViewHolder> implements View.OnClickListener, Filterable {
    public final Context context;
    /**
     * Reassigned to the default preferences on every bind.
     */
    public SharedPreferences preferences;
    /**
     * Not final, so the list can be replaced; getItemCount and each bind read whichever list is
     * current.
     */
    public ArrayList<ItemProfile> profiles;
    /**
     * Fixed at construction, so onCreateViewHolder always inflates this layout.
     */
    public final int layoutResId = R.layout.fragment_number_csv;
    public String accountId = null;
    public ResponseHandler responseHandler;
    public ProfileAdapter(Context context, ArrayList<ItemProfile> profiles) {
        new ArrayList<>();
        new ArrayList<>();
        this.context = context;
        this.profiles = profiles;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ProfileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses this one layout, since getItemViewType is not overridden here.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        ProfileViewHolder v = new ProfileViewHolder(view);

        CardView card = view.findViewById(2131427769);
        v.nameView = view.findViewById(R.id.five);
        v.birthDetailsView = view.findViewById(R.id.innerItemTxt1);
        v.placeView = view.findViewById(R.id.innerItemTxt2);
        v.avatarView = view.findViewById(R.id.nine);
        v.editButton = view.findViewById(R.id.edit11);
        v.deleteButton = view.findViewById(2131429790);
        RecyclerView profilepage = view.findViewById(2131429644);

        v.activeIcon = view.findViewById(2131429845);
        v.actionsLayout = view.findViewById(R.id.five_linearLayout);
        RelativeLayout profileTag2 = view.findViewById(R.id.relativeLayout);
        v.primaryIcon = view.findViewById(R.id.cta19);
        v.calrolixText = view.findViewById(2131429542);
        CheckBox checkBox = view.findViewById(2131427811);
        return v;
    }

    /**
     * Pads 0 to 9 with a leading zero, e.g. 7 gives "07"; 12 stays "12" and a negative such as -3
     * stays "-3".
     */
    public static String padTwoDigits(int num) {
        boolean singleDigit = (num < 10) & (num >= 0);
        if (singleDigit)
            return String.valueOf("0" + num);
        else
            return String.valueOf(num);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileViewHolder viewHolder, final int i) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        // For day 5, month 3, year 1990, hour 14 and minute 7 this gives "05-03-1990 | 14:07"; the
        // year is not padded.
        String birthDateTime = padTwoDigits(profiles.get(i).day) + "-" + padTwoDigits(profiles.get(i).month) + "-" + profiles.get(i).year + " | " + padTwoDigits(profiles.get(i).hour) + ":" + padTwoDigits(profiles.get(i).minute);
        try {
            // A gender of 0 selects the male avatar and any other value the female one.
            int avatarResId = profiles.get(i).gender == 0 ? R.drawable.ic_male_avatar : R.drawable.ic_female_avatar;


            Glide.with(context).load(avatarResId).apply(new RequestOptions().centerCrop()).into(viewHolder.avatarView);
        } catch (Exception e) {
            e.printStackTrace();
            // On a Glide exception the same drawable is tried again at a fixed 50 by 50 size
            // without centre crop; a second exception is not caught.
            int avatarResId = profiles.get(i).gender == 0 ? R.drawable.ic_male_avatar : R.drawable.ic_female_avatar;
            Glide.with(context).load(avatarResId).override(50, 50).into(viewHolder.avatarView);
        }
        TextView nameText = viewHolder.nameView;
        TextView dateTimeTextView = viewHolder.birthDetailsView;
        TextView cityTextView = viewHolder.placeView;
        ImageView syncIcon = viewHolder.primaryIcon;
        ImageView activeIcon = viewHolder.activeIcon;
        FancyButton edit = viewHolder.editButton;
        View linearLayout = viewHolder.actionsLayout;

        nameText.setText(profiles.get(i).profileName);
        dateTimeTextView.setText(birthDateTime);
        cityTextView.setText(profiles.get(i).city);
        // These four views are found by id on each bind rather than kept in the holder.
        FancyButton delete1 = viewHolder.itemView.findViewById(2131428188);
        RecyclerView profilePage = viewHolder.itemView.findViewById(2131429644);
        AvenirText myCalrolix = viewHolder.itemView.findViewById(R.id.calrolix_processing_other_members_detail_40666);
        ImageView check = viewHolder.itemView.findViewById(2131429794);
        // This preference file holds ACTIVE_PROFILE_ID and is also passed to the delete listener.
        SharedPreferences sharedPrefsCalrolix = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        SharedPreferences.Editor appPreferenceEditor = sharedPrefsCalrolix.edit();
        sharedPrefsCalrolix.getInt("ACTIVE_PROFILE_ID", 0);
        appPreferenceEditor.apply();


        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(context);
        // accountId keeps its previous value when no account is returned, so a value from an
        // earlier bind survives.
        if (acct != null) {
            accountId = acct.getEmail();
        }
        // Profiles already stored on the server get the accent tint
        if (profiles.get(i).serverId > 0 && profiles.get(i).serverId != 0) {
            // mutate gives this view its own drawable copy, so the tint does not spread to other
            // views sharing the same drawable resource.
            DrawableCompat.setTint(syncIcon.getDrawable().mutate(), ContextCompat.getColor(context, R.color.favorite_red_accent));
        } else {
            DrawableCompat.setTint(syncIcon.getDrawable().mutate(), ContextCompat.getColor(context, R.color.dark));
        }
        if (i == 0) {
            // The flag defaults to true, so the first bind of position 0 after install shows the
            // active icon and actions with a slide-up animation, then stores false so later binds
            // take the other branches.
            if (preferences.getBoolean("FIRST_TIME_VISIT_PROFILELIST", true)) {
                Animation anim = AnimationUtils.loadAnimation(context, R.anim.slide_up_menu);
                activeIcon.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                linearLayout.startAnimation(anim);
                preferences.edit().putBoolean("FIRST_TIME_VISIT_PROFILELIST", false).apply();
            } else if (preferences.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(profiles.get(i).id))) {
                activeIcon.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                viewHolder.calrolixText.setVisibility(View.VISIBLE);
            } else {
                activeIcon.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                viewHolder.calrolixText.setVisibility(View.GONE);
            }
            // This check runs after the branch above and sets calrolixText again, so for position
            // 0 its visibility follows only the primary profile test, even on the first visit.
            if (preferences.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(profiles.get(i).id))) {
                viewHolder.calrolixText.setVisibility(View.VISIBLE);
            } else {
                viewHolder.calrolixText.setVisibility(View.GONE);
            }
        } else {
            // Rows other than the first always hide the active icon and actions; only calrolixText
            // depends on the primary profile.
            if (preferences.getString("primary_profile", "1").equalsIgnoreCase(String.valueOf(profiles.get(i).id))) {
                activeIcon.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                viewHolder.calrolixText.setVisibility(View.VISIBLE);
            } else {
                activeIcon.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                viewHolder.calrolixText.setVisibility(View.GONE);
            }
        }


        // Each listener keeps position i from bind time, so after items are added, removed or
        // moved the adapter must be notified for the listeners to get current positions.
        delete1.setOnClickListener(new DeleteProfileClickListener(this, i, sharedPrefsCalrolix));
        // The edit view gets code 0 and the primary icon code 1; the holder's delete view below
        // gets 2.
        edit.setOnClickListener(new ProfileItemClickListener(this, i, 0));
        syncIcon.setOnClickListener(new ProfileItemClickListener(this, i, 1));
        // The profile_item_2 layout marks the active profile with the check view. Other layouts
        // use the myCalrolix label and also wire the holder's delete view.
        if (layoutResId == R.layout.profile_item_2) {
            if (getActiveProfileId() == profiles.get(i).id)
                check.setVisibility(View.VISIBLE);
            else
                check.setVisibility(View.GONE);
        } else {
            if (getActiveProfileId() == profiles.get(i).id) {
                myCalrolix.setVisibility(View.VISIBLE);
            } else {
                myCalrolix.setVisibility(View.GONE);
            }
            viewHolder.deleteButton.setOnClickListener(new ProfileItemClickListener(this, i, 2));
        }

// Set a click listener for the holder
        viewHolder.itemView.setOnClickListener(new ProfileSelectClickListener(this, i, viewHolder));



    }
    /**
     * Reads the stored id on every call and returns -1 when none is stored.
     */
    public int getActiveProfileId() {
        SharedPreferences sp = context.getSharedPreferences("CALROLIX_PREFERENCES", Context.MODE_PRIVATE);
        return sp.getInt("ACTIVE_PROFILE_ID", -1);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getItemCount() {
        return profiles.size();
    }

    @Override
    public Filter getFilter() {
        // A new filter is built on each call, bound to this adapter.
        return new CountryFilter(this, 1);
    }




}

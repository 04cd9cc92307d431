/*
 * Shows a list of ask topics and leads the user through a chain of dialogs to a confirmation
 * screen. onCreateView inflates the layout and checks that its required children exist.
 * onViewCreated fills the list with one group of eight colored topics plus a "What you get" entry,
 * and registers the result launcher. It implements three listener callbacks, each opening the next
 * dialog: onConfirm opens the profile sync dialog, onProfileSelected stores the chosen profile and
 * opens the sync options dialog, and onOptionSelected sets the language and opens the plan dialog.
 * startConfirmation then sends the stored profile, the language and the plan data to
 * ConfirmNCoupon, and ResultHandler kind 0 handles the result.
 */
package app.ui.flow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.astro.ui.ClickRouter;
import app.binding.GroupBinding;
import app.dialog.SyncOptionsDialog;
import app.dialog.SyncOptionsListener;
import app.home.ProfileDraft;
import app.profiles.MixedContentAdapter;
import app.sync.ui.ProfileSelectListener;
import app.sync.ui.ProfileSyncDialogFragment;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.sellara.calrolix.R;
import com.sellara.calrolix.askastro.ConfirmNCoupon;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.view.PlanDialogFragment;
import com.sellara.calrolix.view.PlanSelectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileAskFragment extends Fragment implements ProfileSelectListener, SyncOptionsListener, PlanSelectionListener {
    /**
     * Set only in onAttach, and only when the host context is an Activity. The adapter, string
     * lookups and intents below all use it, so this fragment needs an Activity host.
     */
    public Activity activity;
    public MixedContentAdapter adapter;
    public GroupBinding binding;
    /**
     * Created in onViewCreated; startConfirmation needs it to be set first.
     */
    public ActivityResultLauncher confirmLauncher;
    /**
     * Holds the plan dialog most recently shown by onOptionSelected, so ResultHandler can dismiss
     * it when confirmation returns OK.
     */
    public PlanDialogFragment languageDialog;
    public String language = "en";
    public ArrayList profileList;
    /**
     * Filled with the selected profile's fields in onProfileSelected and sent whole as the
     * profileData extra. It is reset to an empty object in onViewCreated.
     */
    public JSONObject profileJson;

    /**
     * Shows the profile sync dialog with fromFragment set. It uses the child fragment manager, so
     * the dialog belongs to this fragment and goes away with it.
     */
    @Override
    public final void onConfirm() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        ProfileSyncDialogFragment newInstance = new ProfileSyncDialogFragment();
        newInstance.setArguments(bundle);
        newInstance.show(getChildFragmentManager(), "profile_list_dialog_fragment");
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            this.activity = (Activity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated without attaching. The checks below only confirm that required children exist;
        // the binding keeps just the card and the list.
        View inflate = layoutInflater.inflate(R.layout.fragment_reports, viewGroup, false);
        // i always names the id to report if a lookup fails. Each check either leaves i on the
        // view just tested or sets it before falling through; for example, a missing footer text
        // ends with i set to footerText.
        int i = R.id.contentView;
        CardView cardView = (CardView) ViewBindings.findChildViewById(inflate, R.id.contentView);
        if (cardView != null) {
            if (((TextView) ViewBindings.findChildViewById(inflate, R.id.footerText)) != null) {
                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.headerTextView)) != null) {
                    i = R.id.headerView;
                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.headerView)) != null) {
                        i = R.id.rvFrame;
                        if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.rvFrame)) != null) {
                            i = R.id.rvMixContent;
                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvMixContent);
                            if (recyclerView != null) {
                                i = R.id.tvHeading;
                                if (((TextView) ViewBindings.findChildViewById(inflate, R.id.tvHeading)) != null) {
                                    if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.upperIconView)) != null) {
                                        // Reached only when all eight lookups succeed. The root is
                                        // cast to NestedScrollView, so the layout's root must be
                                        // one.
                                        this.binding = new GroupBinding((NestedScrollView) inflate, cardView, recyclerView, 4);
                                        return inflate;
                                    }
                                    i = R.id.upperIconView;
                                }
                            }
                        }
                    }
                } else {
                    i = R.id.headerTextView;
                }
            } else {
                i = R.id.footerText;
            }
        }
        // Every missing-child path ends here, with the full resource name of i in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new list and adapter are built each time the view is created, so a recreated view
        // rebuilds its content rather than appending to old entries.
        this.profileList = new ArrayList();
        this.adapter = new MixedContentAdapter(this.activity, this.profileList);
        ((RecyclerView) this.binding.iconView).setLayoutManager(new LinearLayoutManager(this.activity, 1, false));
        ((RecyclerView) this.binding.iconView).setAdapter(this.adapter);
        this.profileJson = new JSONObject();
        this.profileList.clear();
        // Each of the eight topics pairs a string resource with a hex color written without a
        // leading #. They are wrapped in one entry of kind 2 with index 10, so the list ends up
        // with two entries: that group and the "What you get" item built with 9.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.livechatwithplehealth), "ed4444"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.ideallove), "84cc37"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.findarelation), "6366f1"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.wealthbussiness), "e879f9"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.knowfamily), "ee71b6"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.knowhousebuying), "f49e3f"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.spiritualcurrentissue), "3da5e9"));
        arrayList.add(new ProfileDraft(this.activity.getString(R.string.anyiitueinhereditary), "ed3d5d"));
        ProfileDraft group = new ProfileDraft();
        group.kind = 2;
        group.items = arrayList;
        group.index = 10;
        this.profileList.add(group);
        this.profileList.add(new ProfileDraft(9, "What you get"));
        this.adapter.notifyDataSetChanged();
        ((CardView) this.binding.progressView).setOnClickListener(new ClickRouter(this, 1));
        // ResultHandler kind 0 routes the confirmation screen's result back to this fragment
        // through its languageDialog field.
        this.confirmLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultHandler(this, 0));
    }

    /**
     * Shows the plan dialog with param1 true and keeps it in languageDialog, then maps the option.
     * Option 0 gives "english", 1 gives "hindi", and any other value keeps the previous language,
     * initially "en".
     */
    @Override
    public final void onOptionSelected(int i) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("param1", true);
        PlanDialogFragment newInstance = new PlanDialogFragment();
        newInstance.setArguments(arguments);
        this.languageDialog = newInstance;
        newInstance.show(getChildFragmentManager(), "language_dialog_fragment");
        if (i == 0) {
            this.language = "english";
        } else if (i == 1) {
            this.language = "hindi";
        }
    }

    @Override
    public final void onProfileSelected(Profile profile) {
        // Both blocks catch their own failures and are only logged, so showAskDialog runs whatever
        // happens inside them.
        try {
            this.profileJson.put("name", profile.getName());
            // Values are joined as returned, with no padding added. With day 7, month 3, year
            // 1990, hour 14 and minute 5, this gives dob "7-3-1990" and tob "14 : 5".
            this.profileJson.put("dob", profile.getBirthDate() + "-" + profile.getBirthMonth() + "-" + profile.getBirthYear());
            this.profileJson.put("tob", profile.getBirthHour() + " : " + profile.getBirthMin());
            this.profileJson.put("place", profile.getBirthPlace());
            this.profileJson.put("gender", profile.getGender());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Month and day are padded to two digits here but hour and minute are not, so the same
            // example gives birth_date "1990-03-07 14:5:00". A non-numeric month or day throws and
            // is caught below.
            String month = String.format("%02d", new Object[]{Integer.valueOf(profile.getBirthMonth())});
            String day = String.format("%02d", new Object[]{Integer.valueOf(profile.getBirthDate())});
            String birthPlace = profile.getBirthPlace();
            String date = profile.getBirthYear() + "-" + month + "-" + day;
            String time = profile.getBirthHour() + ":" + profile.getBirthMin() + ":00";
            HashMap hashMap = new HashMap();
            hashMap.put("product_name", "Ask_astro");
            hashMap.put("full_name", profile.getName());
            hashMap.put("birth_date", date + " " + time);
            hashMap.put("birth_hour", String.valueOf(profile.getBirthHour()));
            hashMap.put("birth_minute", String.valueOf(profile.getBirthMin()));
            hashMap.put("birth_city", profile.getBirthPlace());
            hashMap.put("birth_place", birthPlace);
            // This is the device locale's language code, not the language chosen in
            // onOptionSelected.
            hashMap.put("language", Locale.getDefault().getLanguage());
            // Only an exact, case-sensitive "male" maps to Male. Any other value, null included,
            // maps to Female.
            if (Objects.equals(profile.getGender(), "male")) {
                hashMap.put("gender", "Male");
            } else {
                hashMap.put("gender", "Female");
            }
            // With no signed-in Google account, the map simply gets no email key.
            GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(requireContext());
            if (lastSignedInAccount != null) {
                hashMap.put("email", lastSignedInAccount.getEmail());
            } else {
                Log.d("MYACCOUNT", "Not logged in");
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        showAskDialog();
    }

    public final void startConfirmation(String str) {
        // str must be a JSON object with CATJSON, price and an integer qN. A malformed string or a
        // missing key throws JSONException, which is logged, and nothing is launched.
        try {
            JSONObject jSONObject = new JSONObject(str);
            Intent intent = new Intent(this.activity, ConfirmNCoupon.class);
            intent.putExtra("profileData", this.profileJson.toString());
            intent.putExtra("CATJSON", jSONObject.getString("CATJSON"));
            intent.putExtra("price", jSONObject.getString("price"));
            intent.putExtra("qN", jSONObject.getInt("qN"));
            intent.putExtra("lang", this.language);
            // Needs confirmLauncher from onViewCreated; the result arrives in ResultHandler kind
            // 0.
            this.confirmLauncher.launch(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void showAskDialog() {
        // Used after a profile is chosen. The dialog gets fromFragment true and from "ask", and is
        // shown in the child fragment manager.
        Bundle bundle = new Bundle();
        bundle.putBoolean("fromFragment", true);
        bundle.putString("from", "ask");
        SyncOptionsDialog newInstance = new SyncOptionsDialog();
        newInstance.setArguments(bundle);
        newInstance.show(getChildFragmentManager(), "language_dialog_fragment");
    }
}

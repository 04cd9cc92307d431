/*
 * Shows a searchable list of profiles in a dialog fragment. onCreateView inflates the layout and
 * binds four required child views. onViewCreated builds the profile view model from the shared API
 * client and wires a dismiss control, an add-profile control, the search field and the Compose
 * list. onResume sizes the window. Search text reaches ProfileSyncViewModel through
 * ForwardingTextWatcher kind 0, and list actions go through ProfileListListener, which reads
 * hostActivity and viewModel from this fragment. hostActivity is set in onAttach and binding in
 * onCreateView, both of which run before onViewCreated uses them.
 */
package profile.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import app.binding.ToolbarListBinding;
import app.payment2.SyncViewModel;

import com.sellara.calrolix.R;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileItemComposeBridge;
import com.sellara.calrolix.newFlow.new_sync_profile.model.Profile;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.utils.AvenirText;

import java.util.ArrayList;
import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileSyncDialog extends DialogFragment {

    public Activity hostActivity;
    public ProfileSyncViewModel viewModel;
    public ToolbarListBinding binding;
    private static final String ARG_CMD = "cmd";

    public static ProfileSyncDialog newInstance() {
        ProfileSyncDialog profileSyncDialog = new ProfileSyncDialog();
        Bundle args = new Bundle();
        args.putString(ARG_CMD, "");
        profileSyncDialog.setArguments(args);
        return profileSyncDialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            hostActivity = (Activity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_sync_profile, container, false);
        // id tracks the view currently being looked up so the exception below names the first
        // missing one; a layout lacking R.id.list, for example, fails with that resource's name.
        int id = R.id.appBar;
        FancyButton fancyButton = ViewBindings.findChildViewById(view, R.id.appBar);
        if (fancyButton != null) {
            id = R.id.composeView;
            ComposeView composeView = ViewBindings.findChildViewById(view, R.id.composeView);
            if (composeView != null) {
                id = R.id.list;
                AvenirText avenirText = ViewBindings.findChildViewById(view, R.id.list);
                if (avenirText != null) {
                    id = R.id.toolbar;
                    EditText editText = ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (editText != null) {
                        this.binding = new ToolbarListBinding((RelativeLayout) view, fancyButton, composeView, avenirText, editText, 9);
                        return (RelativeLayout) view;
                    }
                }
            }
        }
        // Reached only when a lookup returned null; a layout missing any one of the four views
        // fails here rather than later in onViewCreated.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onResume() {
        super.onResume();
        //Get the window of the dialog
        Window window = getDialog().getWindow();
        //Set the width and height
        WindowManager wm = (WindowManager) hostActivity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // For example, a 1080-pixel-wide display gives 1058.4, truncated to a 1058-pixel-wide
        // dialog.
        int width = (int) (displayMetrics.widthPixels * 0.98);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        // Clears the window background so only the inflated layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SyncViewModel syncViewModel = new ViewModelProvider(this).get(SyncViewModel.class);

        // Initialize ProfileSyncViewModel for API calls
        RetroApiClient retroApiClient = RetroApiClient.INSTANCE;

        ProfileSyncViewModelFactory apiFactory = new ProfileSyncViewModelFactory(
                retroApiClient,
                retroApiClient.getChatBaseUrl()
        );
        // The factory supplies the API client and chat base URL; scoping to this fragment ties the
        // view model to the dialog, and other classes reach it only through this field.
        viewModel = new ViewModelProvider(this, apiFactory)
                .get(ProfileSyncViewModel.class);

        List<Profile> mOriginalList = new ArrayList<>();
        List<Profile> profileList = new ArrayList<>();


        ((AvenirText) binding.list).setOnClickListener(new DialogClickListener(this,0));
        ((FancyButton) binding.toolbar).setOnClickListener(new DialogClickListener(this, 1));

        ((EditText) binding.title).addTextChangedListener(new ForwardingTextWatcher(this, 0));

        // The casts above expect binding.list to hold the text control, binding.toolbar the
        // FancyButton, binding.title the EditText and binding.appBar the ComposeView that receives
        // the list; list callbacks arrive through the ProfileListListener created here.
        ProfileItemComposeBridge.setProfileContent(
                (ComposeView) binding.appBar,
                hostActivity,
                viewModel,
                new ProfileListListener(this),
                false
        );
    }
}

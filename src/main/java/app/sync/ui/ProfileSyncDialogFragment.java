/*
 * Bottom sheet dialog that lets the user search for a sync profile and pick one. onCreate reads
 * whether it was opened from a fragment. onViewCreated builds the view model, picks the parent
 * fragment or the host activity as the ProfileSelectListener and fills a ComposeView with the
 * profile list. onStart makes the sheet full height and sets its peek height after layout, and a
 * picked profile goes back through the listener by way of ProfileClickListener.
 */
package app.sync.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.compose.ui.platform.ComposeView;
import androidx.lifecycle.ViewModelProvider;

import app.astro.ui.ClickRouter;
import profile.dialogs.ForwardingTextWatcher;
import ui.fragments.ButtonFragment;

import com.sellara.calrolix.R;
import com.sellara.calrolix.database.SyncDatabase;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileInteractionListener;
import com.sellara.calrolix.newFlow.new_sync_profile.ProfileItemComposeBridge;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModel;
import com.sellara.calrolix.newFlow.new_sync_profile.viewmodel.ProfileSyncViewModelFactory;
import com.sellara.calrolix.service.retrofit.chat.RetroApiClient;
import com.sellara.calrolix.service.retrofit.chat.RetrofitApiInterface;

import mehdi.sakout.fancybuttons.FancyButton;

public class ProfileSyncDialogFragment extends ButtonFragment {
    public Activity hostActivity;
    public EditText searchField;
    public ComposeView composeView;
    public ProfileSyncViewModel viewModel;
    public ProfileSelectListener listener;
    public FancyButton doneButton;
    public boolean fromFragment;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; onViewCreated and ProfileClickListener both read
        // hostActivity.
        if (context instanceof Activity) this.hostActivity = (Activity) context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // Stays false when no arguments are given, and decides in onViewCreated where the
            // listener comes from.
            fromFragment = getArguments().getBoolean("fromFragment");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_profile_sync, container, false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // MATCH_PARENT makes the sheet fill the dialog's height; the posted runnable then sets the
        // peek height once the root view has been measured.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        View root = getView();
        root.post(new BottomSheetPeekRunnable(root, bottomSheet, 0));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RetroApiClient retroClient = RetroApiClient.INSTANCE;
        RetrofitApiInterface chatBaseUrl = retroClient.getChatBaseUrl();
        ProfileSyncViewModelFactory factory = new ProfileSyncViewModelFactory(retroClient, chatBaseUrl);
        viewModel = new ViewModelProvider(this, factory).get(ProfileSyncViewModel.class);
        if (fromFragment) {
            // The chosen parent must implement ProfileSelectListener, or this cast throws
            // ClassCastException.
            listener = (ProfileSelectListener) getParentFragment();
        } else {
            listener = (ProfileSelectListener) hostActivity;
        }
        Context context2 = getContext();
        SyncDatabase syncDatabase = new SyncDatabase(context2);
        syncDatabase.openReadable();
        syncDatabase.close();
        searchField = view.findViewById(R.id.profile_search_field);
        doneButton = view.findViewById(R.id.btn_done);
        composeView = view.findViewById(R.id.compose_view);
        doneButton.setOnClickListener(new ClickRouter(this, 17));
        
        ForwardingTextWatcher watcher = new ForwardingTextWatcher(this, 2);
        searchField.addTextChangedListener(watcher);
        
        Activity activity = this.hostActivity;
        ProfileInteractionListener profileListener = new ProfileClickListener(this);
        // Item actions from the Compose list arrive at ProfileClickListener, which calls back into
        // this fragment.
        ProfileItemComposeBridge.setProfileContent(composeView, activity, viewModel, profileListener, false);
    }
}

package app.profile.sync;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.sellara.calrolix.R;

/**
 * The page of AccountSyncFragment's pager: why the profiles are kept in the Google account.
 */
public final class ProfilesTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profiles_tab_fragment, container, false);
    }
}

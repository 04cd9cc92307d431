/*
 * Displays the profile_details_list layout on an AbstractActivity base; inflating it in onCreate
 * is all it does.
 */
package com.sellara.calrolix.ProfileDetails;

import android.os.Bundle;

import com.sellara.calrolix.R;
import com.sellara.calrolix.Screens.AbstractActivity;

public class ProfileDataList extends AbstractActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_details_list);
    }
}

/*
 * Passes each search-box change to the sync view model as a lowercase query, so searches ignore
 * case; the before-change callback only logs.
 */
package com.sellara.calrolix.view.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

public final class ProfileSearchWatcher implements TextWatcher {
    public final ProfileListFragment fragment;

    public ProfileSearchWatcher(ProfileListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("PROFILE_SEARCH_DATA", "onTextChanged: 1 " + s);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The query is lowercased with the default locale before it reaches updateSearchQuery.
        String lowerQuery = s.toString().toLowerCase();
        this.fragment.syncViewModel.updateSearchQuery(lowerQuery);
    }
}

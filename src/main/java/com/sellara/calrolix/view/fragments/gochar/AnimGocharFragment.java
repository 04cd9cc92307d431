package com.sellara.calrolix.view.fragments.gochar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * The "Anim" page of GoChar: AnimView, which sweeps a body's path through the signs arc by arc.
 */
public class AnimGocharFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new AnimView(requireActivity());
    }
}

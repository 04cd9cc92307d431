package com.sellara.calrolix.view.activity;

import androidx.fragment.app.Fragment;

/**
 * The home's second tab (tab 1, panchang). The feature screens' bottom navigation
 * (DispatchListener kind 25) creates it when that tab is picked; HomePage shows its own tabs.
 */
public class SecondTabScreen extends Fragment {
}

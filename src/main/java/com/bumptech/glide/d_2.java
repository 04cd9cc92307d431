package com.bumptech.glide;

import android.app.Activity;
import android.content.Intent;

import com.sellara.calrolix.NewHomeActivity.HomePage;

/**
 * The promo dialogs' hand-off (the name is the one their code calls). The numbered go-to is the
 * one HomePage reads as "gotToAllScreen": 1 opens the kundli over the dashboard, 2 the account tab.
 */
public final class d_2 {

    public static void s(Activity activity, String content, int goTo) {
        activity.startActivity(new Intent(activity, HomePage.class).putExtra("gotToAllScreen", goTo));
    }
}

package com.sellara.calrolix.view;

/**
 * Passes the click listener, and through it the settings fragment, into the sheet.
 */
public final class ProfileSheetCallback {
    public final ComposeProfileClickListener clickListener;

    public ProfileSheetCallback(ComposeProfileClickListener clickListener) {
        this.clickListener = clickListener;
    }
}

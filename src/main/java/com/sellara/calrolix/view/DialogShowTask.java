/*
 * Runnable that shows a dialog on an AllInOneActivity from a JSON payload once a caller posts or
 * runs it. Every type reaches the same call: the payload goes in as a string, together with the
 * dialog_show_id read from presentSliderDialog. A missing or non-numeric dialog_show_id makes
 * getLong throw, which is only logged, and nothing is shown.
 */
package com.sellara.calrolix.view;

import org.json.JSONException;
import org.json.JSONObject;

public final class DialogShowTask implements Runnable {
    public final int type;
    public final AllInOneActivity activity;
    public final JSONObject payload;
    public final JSONObject presentSliderDialog;

    public DialogShowTask(AllInOneActivity allInOneActivity, JSONObject payload, JSONObject presentSliderDialog, int type) {
        this.type = type;
        this.activity = allInOneActivity;
        this.payload = payload;
        this.presentSliderDialog = presentSliderDialog;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                try {
                    AllInOneActivity.showDialog(this.activity, this.payload.toString(), this.presentSliderDialog.getLong("dialog_show_id"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            default:
                try {
                    AllInOneActivity.showDialog(this.activity, this.payload.toString(), this.presentSliderDialog.getLong("dialog_show_id"));
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}

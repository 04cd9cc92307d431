/*
 * Handles clicks on FormFiveDialog's two buttons, chosen by kind: the close image uses 0 and
 * dismisses, while the floating button uses 1 and steps the pager forward. On the last page it
 * instead reads the "form5_dialog_content" and "dialog" objects from the dialog's parsed json. If
 * dialog_go_to_activity is true, it passes the content string and the dialog_go_to number on, then
 * dismisses.
 */
package app.dialogs;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.json.JSONObject;

public final class NavigationClickListener implements View.OnClickListener {
    public final FormFiveDialog dialog;
    public final int kind;

    public NavigationClickListener(FormFiveDialog dialog, int kind) {
        super();
        this.kind = kind;
        this.dialog = dialog;
    }

    // Kind 0 closes the dialog; any other kind moves to the next page, or finishes on the last one
    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                try {
                    // Last-page test against the static count; with pageCount 3, currentPage 2
                    // gives 3 == 3 and ends the flow, while currentPage 1 moves to page 2.
                    if (this.dialog.currentPage + 1 == FormFiveDialog.pageCount) {
                        JSONObject contentJson = this.dialog.json.getJSONObject("form5_dialog_content");
                        JSONObject jsonDialog = this.dialog.json.getJSONObject("dialog");
                        if (jsonDialog.getBoolean("dialog_go_to_activity")) {
                            com.bumptech.glide.d_2.s(this.dialog.activity, contentJson.toString(), jsonDialog.getInt("dialog_go_to"));
                        }
                        this.dialog.dismiss();
                    } else {
                        ViewPager viewPager = (ViewPager) this.dialog.binding.title;
                        viewPager.setCurrentItem(this.dialog.currentPage + 1);
                    }
                } catch (Exception e) {
                    // Any failure here, including a null json when no data argument was given or a
                    // missing key, is only logged, and the dialog stays open.
                    e.printStackTrace();
                }
        }
    }
}

/*
 * Applies the view model's LiveData updates to the report fragment's binding, picking behaviour by
 * kind. Kind 0 receives an ApiResult: on success it parses the JSON body, fills the text views,
 * swaps the icon with a short pulse animation and tints the one-line summary. On an API error or
 * malformed JSON it offers a two-button dialog built with ReportDialogListener. Any other kind
 * receives a Boolean and switches between the content container and the progress bar.
 */
package app.sollanix;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.lifecycle.Observer;

import com.sellara.calrolix.utils.AvenirText;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiResult;

public final class ReportObserver implements Observer {
    public final int kind;
    public final ReportFragment fragment;

    public ReportObserver(ReportFragment reportFragment, int i) {
        this.kind = i;
        this.fragment = reportFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        ReportFragment reportFragment = this.fragment;
        switch (i) {
            case 0:
                ApiResult apiResult = (ApiResult) obj;
                // A null result is ignored, leaving the views as they were.
                if (apiResult != null) {
                    if (apiResult.error == null) {
                        try {
                            // Any missing key or wrong type below throws JSONException and falls
                            // through to the error dialog.
                            JSONObject json = new JSONObject(apiResult.data);
                            boolean present = json.getBoolean("present");
                            // The one-line summary is shown whether or not present is true; only
                            // its background tint differs.
                            String oneLine = json.getString("one_line");
                            ((AvenirText) reportFragment.binding.optionView).setText(oneLine);
                            if (present) {
                                // The report text sits in a nested object, report.report, and is
                                // rendered as HTML further down.
                                JSONObject reportJson = json.getJSONObject("report");
                                String report = reportJson.getString("report");
                                String name = json.getString("name");
                                String type = json.getString("type");
                                ((AvenirText) reportFragment.binding.headerView).setText(name);
                                ((AvenirText) reportFragment.binding.primaryView).setText(type);
                                ((ImageView) reportFragment.binding.auxiliaryView).setImageResource(2131231623);
                                // The icon scales from its current size to 1.2 in 410 ms; with 3
                                // repeats in REVERSE mode it runs 4 times, grows, shrinks, grows
                                // and shrinks, ending at its original size after 1640 ms.
                                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder((ImageView) reportFragment.binding.auxiliaryView, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f)).setDuration(410L);
                                animator.setInterpolator(new FastOutSlowInInterpolator());
                                animator.setRepeatCount(3);
                                animator.setRepeatMode(ValueAnimator.REVERSE);
                                animator.start();
                                ((AvenirText) reportFragment.binding.optionView).setBackgroundColor(Color.parseColor("#ffd6cc"));
                                ((AvenirText) reportFragment.binding.detailView).setText(Html.fromHtml(report));
                            } else {
                                ((AvenirText) reportFragment.binding.headerView).setText(reportFragment.activity.getResources().getString(2132018267));
                                ((AvenirText) reportFragment.binding.primaryView).setText(reportFragment.activity.getResources().getString(2132018267));
                                ((AvenirText) reportFragment.binding.secondaryView).setVisibility(View.GONE);
                                ((AvenirText) reportFragment.binding.detailView).setVisibility(View.GONE);
                                ((ImageView) reportFragment.binding.auxiliaryView).setImageResource(2131231644);
                                // Same 1640 ms pulse as the present branch, applied to the other
                                // icon.
                                ObjectAnimator animator2 = ObjectAnimator.ofPropertyValuesHolder((ImageView) reportFragment.binding.auxiliaryView, PropertyValuesHolder.ofFloat("scaleX", 1.2f), PropertyValuesHolder.ofFloat("scaleY", 1.2f)).setDuration(410L);
                                animator2.setInterpolator(new FastOutSlowInInterpolator());
                                animator2.setRepeatCount(3);
                                animator2.setRepeatMode(ValueAnimator.REVERSE);
                                animator2.start();
                                ((AvenirText) reportFragment.binding.optionView).setBackgroundColor(Color.parseColor("#d6f5d6"));
                            }
                        } catch (JSONException e) {
                            // A parse failure is logged and offers the same dialog as an API error.
                            e.printStackTrace();
                            // Positive button uses ReportDialogListener kind 0 to finish the
                            // activity; negative uses kind 1 to fetch again.
                            AlertDialog.Builder builder = new AlertDialog.Builder(reportFragment.activity);
                            builder.setMessage(reportFragment.activity.getResources().getString(2132017651));
                            builder.setCancelable(true);
                            builder.setPositiveButton(reportFragment.activity.getResources().getString(2132017835), new ReportDialogListener(reportFragment, 0));
                            builder.setNegativeButton(reportFragment.activity.getResources().getString(2132018720), new ReportDialogListener(reportFragment, 1));
                            Dialog dialog = builder.create();
                            // The dialog is shown only while the fragment still has an activity
                            // and is not detached.
                            if (reportFragment.activity != null && !reportFragment.isDetached()) {
                                dialog.show();
                            }
                        }
                    } else {
                        // An API error gets the same dialog as a parse failure.
                        AlertDialog.Builder builder = new AlertDialog.Builder(reportFragment.activity);
                        builder.setMessage(reportFragment.activity.getResources().getString(2132017651));
                        builder.setCancelable(true);
                        builder.setPositiveButton(reportFragment.activity.getResources().getString(2132017835), new ReportDialogListener(reportFragment, 0));
                        builder.setNegativeButton(reportFragment.activity.getResources().getString(2132018720), new ReportDialogListener(reportFragment, 1));
                        Dialog dialog = builder.create();
                        if (reportFragment.activity != null && !reportFragment.isDetached()) {
                            dialog.show();
                        }
                    }
                }
                return;
            default:
                // True shows the content container and hides the progress bar; false does the
                // reverse.
                Boolean loaded = Boolean.valueOf(((Boolean) obj).booleanValue());
                if (loaded.booleanValue()) {
                    ((RelativeLayout) reportFragment.binding.containerView).setVisibility(View.VISIBLE);
                    ((ProgressBar) reportFragment.binding.statusView).setVisibility(View.GONE);
                    return;
                }
                ((RelativeLayout) reportFragment.binding.containerView).setVisibility(View.GONE);
                ((ProgressBar) reportFragment.binding.statusView).setVisibility(View.VISIBLE);
                return;
        }
    }
}

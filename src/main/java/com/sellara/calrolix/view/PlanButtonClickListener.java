package com.sellara.calrolix.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.sellara.calrolix.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The buttons of PlanDialogFragment; kind 0 is proceed, 1 to 3 close the dialog. Proceed reads
 * every question row (its category as SPID-i, its text as QUESTION-i); an empty question is
 * marked on its field and nothing goes on. Otherwise the plan's price (rupees at UTC+5:30,
 * dollars elsewhere), the questions and their count go to the listener's confirmation.
 */
public final class PlanButtonClickListener implements View.OnClickListener {
    public final PlanDialogFragment dialog;
    public final int kind;

    public PlanButtonClickListener(PlanDialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind != 0) {
            dialog.dismiss();
            return;
        }
        LinearLayout rows = (LinearLayout) dialog.binding.detailView;
        dialog.answers = new JSONObject();
        try {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View row = rows.getChildAt(i);
                EditText question = row.findViewById(R.id.question_text);
                String text = question.getText().toString().trim();
                if (text.isEmpty()) {
                    question.setError(dialog.getString(R.string.please_enter_valid_message));
                    question.requestFocus();
                    return;
                }
                Spinner category = row.findViewById(R.id.question_category);
                dialog.answers.put("SPID-" + i, String.valueOf(category.getSelectedItem()));
                dialog.answers.put("QUESTION-" + i, text);
            }
            int plan = dialog.selectedPlan - 1;
            String price = dialog.timeZoneOffset.equalsIgnoreCase("5.5")
                    ? String.valueOf(dialog.rupeeSalePrices[plan]) : String.valueOf(dialog.dollarSalePrices[plan]);
            JSONObject json = new JSONObject();
            json.put("CATJSON", dialog.answers.toString());
            json.put("price", price);
            json.put("qN", dialog.selectedPlan);
            dialog.listener.startConfirmation(json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

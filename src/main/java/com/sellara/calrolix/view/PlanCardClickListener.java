/*
 * Handles a tap on one plan card by recording index + 1 as the dialog's chosen question count and
 * highlighting that card in orange with white sale price, after first resetting every card in the
 * outer view to white with dark price text. It then rebuilds the question rows in the detail view,
 * one per question, each spinner sharing the dialog's adapter. Text already typed is copied out
 * before the rows are cleared and put back by position. PlanButtonClickListener later reads
 * selectedPlan and these rows.
 */
package com.sellara.calrolix.view;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellara.calrolix.R;

import java.util.ArrayList;

/**
 * A tap on one plan card of PlanDialogFragment: the plan of index + 1 questions is chosen, its
 * card is marked (the other cards unmarked) and the dialog's question list gets one row (category
 * and question) a question, keeping what was already typed.
 */
public final class PlanCardClickListener implements View.OnClickListener {
    public final PlanDialogFragment dialog;
    public final LinearLayout optionLayout;
    public final TextView originalPriceText;
    public final TextView salePriceText;
    public final int index;

    public PlanCardClickListener(PlanDialogFragment dialog, LinearLayout optionLayout, TextView originalPriceText,
            TextView salePriceText, int index) {
        this.dialog = dialog;
        this.optionLayout = optionLayout;
        this.originalPriceText = originalPriceText;
        this.salePriceText = salePriceText;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // selectedPlan counts from 1, so the card at index 2 picks three questions; the proceed
        // button subtracts 1 again to index the price arrays.
        dialog.selectedPlan = index + 1;
        LinearLayout cards = (LinearLayout) dialog.binding.outerView;
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i).findViewById(R.id.offer_layout);
            card.setBackgroundColor(Color.parseColor("#FFFFFF"));
            ((TextView) card.findViewById(R.id.offer_price)).setTextColor(Color.parseColor("#263238"));
        }
        optionLayout.setBackgroundColor(Color.parseColor("#F49E3F"));
        salePriceText.setTextColor(Color.parseColor("#FFFFFF"));

        LinearLayout rows = (LinearLayout) dialog.binding.detailView;
        // Only the question text is saved, not the spinner choice, so every rebuilt row starts at
        // the adapter's first category.
        ArrayList<String> typed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            typed.add(((EditText) rows.getChildAt(i).findViewById(R.id.question_text)).getText().toString());
        }
        rows.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(v.getContext());
        for (int i = 0; i < dialog.selectedPlan; i++) {
            View row = inflater.inflate(R.layout.item_question_row, rows, false);
            ((Spinner) row.findViewById(R.id.question_category)).setAdapter(dialog.adapter);
            // Going from 2 rows to 4 keeps both texts and leaves rows 3 and 4 empty; going from 4
            // to 2 drops the last two.
            if (i < typed.size()) {
                ((EditText) row.findViewById(R.id.question_text)).setText(typed.get(i));
            }
            rows.addView(row);
        }
    }
}

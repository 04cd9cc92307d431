/*
 * Copies the text of one EditText into the plan dialog's answers JSON after every edit, under a
 * key built from that EditText's view id; the other two TextWatcher callbacks do nothing.
 */
package com.sellara.calrolix.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import org.json.JSONException;

public final class QuestionTextWatcher implements TextWatcher {
    public final PlanDialogFragment fragment;
    public final EditText editText;

    public QuestionTextWatcher(PlanDialogFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        try {
            PlanDialogFragment planDialogFragment = this.fragment;
            // put overwrites the key, so only the latest text per field is kept, e.g. an EditText
            // with id 7 always writes "QUESTION-7"; a JSONException is only printed.
            planDialogFragment.answers.put("QUESTION-" + this.editText.getId(), editable.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

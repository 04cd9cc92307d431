package askastro;

import android.view.View;

import com.sellara.calrolix.askastro.AskedQuestionView;

/**
 * AskedQuestionView's buttons. Kind 0 (shown for an unpaid question) offers the payment again.
 * Kind 1 switches the e-mail field between editing and shown; leaving the edit keeps the new
 * address with the question in askastro_new and hides the keyboard.
 */
public final class EditToggleListener implements View.OnClickListener {
    public final AskedQuestionView view;
    public final int kind;

    public EditToggleListener(AskedQuestionView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            view.showPaymentDialog();
            return;
        }
        boolean editing = view.emailInput.isEnabled();
        view.emailInput.setEnabled(!editing);
        if (editing) {
            view.question.email = view.emailInput.getText().toString().trim();
            view.database.openWritable();
            view.database.updateQuestion(view.question, view.question.serverId);
            view.database.close();
            view.hideKeyboard(v);
        } else {
            view.emailInput.requestFocus();
        }
    }
}

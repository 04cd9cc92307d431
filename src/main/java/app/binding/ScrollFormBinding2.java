/*
 * Holds the views of a scrolling form: headings and labels, an AvenirText body, an icon, a
 * divider, email and phone inputs, an error text and a submit button, all inside a
 * NestedScrollView root. Every field is final and is set once by the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.sellara.calrolix.utils.AvenirText;

import mehdi.sakout.fancybuttons.FancyButton;

public final class ScrollFormBinding2 implements ViewBinding {
    public final NestedScrollView root;

    public final TextView amountText;

    public final AvenirText bodyText;

    public final TextView captionText;

    public final TextView detailText;

    public final View dividerView;

    public final EditText emailInput;

    public final TextView errorText;

    public final TextView extraText;

    public final TextView hintText;

    public final TextView headerText;

    public final ImageView iconView;

    public final TextView labelText;

    public final TextView valueText;

    public final FancyButton submitButton;

    public final TextView noteText;

    public final EditText phoneInput;

    public final TextView statusText;

    public final TextView subtitleText;

    /**
     * Arguments bind by position and most share the TextView type, so passing them out of order
     * compiles but shows text in the wrong view. emailInput and phoneInput are both EditText and
     * can be swapped the same way. Nothing is null-checked here.
     */
    public ScrollFormBinding2(NestedScrollView root, TextView headerText,
            TextView subtitleText, TextView labelText, TextView captionText,
            FancyButton submitButton, TextView hintText, AvenirText bodyText,
            ImageView iconView, TextView statusText, TextView detailText,
            TextView noteText, TextView amountText, TextView valueText,
            TextView extraText, View dividerView, EditText emailInput,
            EditText phoneInput, TextView errorText) {
        this.root = root;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.submitButton = submitButton;
        this.hintText = hintText;
        this.bodyText = bodyText;
        this.iconView = iconView;
        this.statusText = statusText;
        this.detailText = detailText;
        this.noteText = noteText;
        this.amountText = amountText;
        this.valueText = valueText;
        this.extraText = extraText;
        this.dividerView = dividerView;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
    }

    /**
     * The root is the scroll view itself, so callers add it directly rather than one of its
     * children.
     */
    @Override
    public View getRoot() {
        return root;
    }

}

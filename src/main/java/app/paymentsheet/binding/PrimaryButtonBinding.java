/*
 * Holds the views of a PrimaryButton layout: two icons, a circular progress indicator and a
 * ComposeView. The caller passes them in already looked up, and the PrimaryButton itself serves as
 * the binding root.
 */
package app.paymentsheet.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.stripe.android.paymentsheet.ui.PrimaryButton;

public final class PrimaryButtonBinding implements ViewBinding {
    public final PrimaryButton primaryButton;
    public final ImageView firstIcon;
    public final CircularProgressIndicator progressIndicator;
    public final ComposeView composeView;
    public final ImageView secondIcon;

    public PrimaryButtonBinding(PrimaryButton primaryButton, ImageView firstIcon, CircularProgressIndicator progressIndicator, ComposeView composeView, ImageView secondIcon) {
        this.primaryButton = primaryButton;
        this.firstIcon = firstIcon;
        this.progressIndicator = progressIndicator;
        this.composeView = composeView;
        this.secondIcon = secondIcon;
    }

    @Override
    public final View getRoot() {
        // The root is the same object stored in the primaryButton field, not a separate container.
        return this.primaryButton;
    }
}

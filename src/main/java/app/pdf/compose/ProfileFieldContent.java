/*
 * Draws one input field on the PremiumPdfProfileDetails screen as a Compose content function. The
 * constructor captures the screen, the current TextFieldValue, the change callback and the flags.
 * invoke then calls either TextInputField or EmailInputField on that screen, depending on kind.
 * Both branches take the same value, callback and flags, with bit 0 set.
 */
package app.pdf.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.input.TextFieldValue;

import com.sellara.calrolix.view.activity.vedicrishii.pdfReports.view.PremiumPdfProfileDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProfileFieldContent implements Function2 {
    public final int kind;
    public final PremiumPdfProfileDetails details;
    public final TextFieldValue value;
    public final Function1 onValueChange;
    public final int changedFlags;
    
    /**
     * kind is the last constructor parameter, although it is the first field assigned.
     */
    public ProfileFieldContent(final PremiumPdfProfileDetails details, final TextFieldValue value, final Function1 onValueChange, final int changedFlags, final int kind) {
        this.kind = kind;
        this.details = details;
        this.value = value;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        final int kind = this.kind;
        final int changedFlags = this.changedFlags;
        final Function1 onValueChange = this.onValueChange;
        final TextFieldValue value = this.value;
        final PremiumPdfProfileDetails details = this.details;
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        final int stable = PremiumPdfProfileDetails.$stable;
        switch (kind) {
            // Any kind other than 0, for example 1, 2 or -1, draws the email field.
            default: {
                details.EmailInputField(value, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
            // Kind 0 draws the plain text field. Its flags are treated like the email branch: 4
            // becomes 5 before updateChangedFlags.
            case 0: {
                details.TextInputField(value, onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}

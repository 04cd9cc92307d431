/*
 * Captures every argument of VerificationBody.verificationBody so the call can be repeated later
 * as a Function2 on a given composer. invoke ignores its changed argument entirely. It always
 * passes the stored flags, with the lowest bit set, through updateChangedFlags.
 */
package ui.verification;

import app.ui.compose.TagState;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
Lambda methods created from composable functions
*/
public final class VerificationBodyRecomposer implements Function2 {

    public final int mode;
    public final VerificationUiState uiState;
    public final TagState otpController;
    public final Function0 onVerify;
    public final Function0 onResend;
    public final Function0 onChangeEmail;
    public final Function0 onCancel;
    public final Function0 onOtpFilled;
    public final Function0 onDismiss;
    /**
     * Flags from the original call. Example: 8 is sent to updateChangedFlags as 9 on each
     * invocation.
     */
    public final int changedFlags;

    public VerificationBodyRecomposer(VerificationUiState uiState, TagState otpController, Function0 onVerify, Function0 onResend, Function0 onChangeEmail, Function0 onCancel, Function0 onOtpFilled, Function0 onDismiss, final int changedFlags, int mode) {

        this.mode = mode;
        this.uiState = uiState;
        this.otpController = otpController;
        this.onVerify = onVerify;
        this.onResend = onResend;
        this.onChangeEmail = onChangeEmail;
        this.onCancel = onCancel;
        this.onOtpFilled = onOtpFilled;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final Composer composer = (Composer) $composer;
        // The changed argument is not read or even unboxed here, unlike the other adapters, so any
        // value including null is accepted.
        final int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        VerificationBody.verificationBody(uiState, otpController, onVerify, onResend, onChangeEmail, onCancel, onOtpFilled, onDismiss, composer, changed);
        return Unit.INSTANCE;
    }
}

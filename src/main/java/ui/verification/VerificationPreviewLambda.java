/*
 * Supplies the bodies of two preview lambdas registered in ComposableSingletons: bodyPreview (mode
 * 0) and surfacePreview (any other mode). surfacePreview places ComposableSingletons.surfaceLambda
 * inside a default Material Surface. bodyPreview builds a sample VerificationUiState, an OTP
 * TagState and six placeholder callbacks, then calls VerificationBody.verificationBody with them.
 * The callbacks are remembered in the composer so every recomposition reuses the same instances.
 */
package ui.verification;

import app.base.EmptyCallback;
import app.compose.node.UiHelpers;
import app.media.parcel.AnnotatedText;
import app.ui.compose.BillingField;
import app.ui.compose.OtpFieldState;
import app.ui.compose.TagFactory;
import app.ui.compose.TagState;

import androidx.compose.material.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/*
Lambda methods created from composable functions
*/
public final class VerificationPreviewLambda implements Function2 {

    /**
     * ComposableSingletons wraps these two instances, so they must exist before its static fields
     * are built; class initialisation of this type ensures that.
     */
    public final static VerificationPreviewLambda bodyPreview = new VerificationPreviewLambda(0);
    public final static VerificationPreviewLambda surfacePreview = new VerificationPreviewLambda(1);

    public final int mode;

    public VerificationPreviewLambda(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object $composer, Object $changed) {
        final Composer composer = (Composer) $composer;
        final int changed = ((Number) $changed).intValue();
        // Every nonzero mode takes the surface branch, not only mode 1.
        if (mode != 0) {
            // Same skip rule as the body branch: the low two bits equal 2 and the composer can
            // skip.
            if (((changed & 3) == 2) && composer.getSkipping()) {
                composer.skipToGroupEnd();
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-391428647, changed, -1, "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-5.<anonymous> (VerificationBody.kt:393)");
                }
                // Only the content lambda is given; the other arguments are null or zero, so
                // Surface uses its defaults.
                SurfaceKt.Surface_F_jzlyU(null, null, 0L, 0L, null, 0.0F, (Function2) ComposableSingletons.surfaceLambda, composer, 1572864, 63);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }
        if (((changed & 3) == 2) && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1814127193, changed, -1, "com.stripe.android.link.ui.verification.ComposableSingletons$VerificationBodyKt.lambda-3.<anonymous> (VerificationBody.kt:399)");
            }

            // Fine-print text shown under the form, joined from two literals with a space between.
            final AnnotatedText finePrint = new AnnotatedText("By continuing you’ll share your name, email, and phone" + " " + "with [Merchant]");

            // A fixed sample state with placeholder contact details and the fine print. It is
            // built again on each pass, not remembered.
            VerificationUiState uiState = new VerificationUiState(
                false,
                false,
                null,
                false,
                false,
                "(\u2022\u2022\u2022) \u2022\u2022\u2022 \u2022\u202255",
                "email@email.com",
                true,
                false,
                null,
                finePrint,
                false);


            BillingField.Companion.getClass();

            // A fresh OTP controller tagged "otp" on each pass; unlike the callbacks, it is not
            // kept across recompositions.
            final TagState otpController = new TagState(TagFactory.create("otp"), new OtpFieldState());

                // This replace group wraps all six remembered callbacks and must close before
                // verificationBody is called.
                composer.startReplaceGroup(-877972287);
                Object it = composer.rememberedValue();

                // The empty sentinel means nothing is stored yet, so a new callback is created and
                // saved; later passes get the stored instance back.
                if (it == Composer.Companion.getEmpty()) {
                    it = new EmptyCallback(9);
                    composer.updateRememberedValue(it);
                }


                final Function0 onVerify = (Function0) it;

                // Each remaining callback is read through UiHelpers.nextGroupValue with its own
                // key and gets the same empty-check-then-store treatment, with EmptyCallback
                // arguments 10 to 14.
                Object resendValue = UiHelpers.nextGroupValue(composer, -877970911);

                if (resendValue == Composer.Companion.getEmpty()) {
                    resendValue = new EmptyCallback(10);
                    composer.updateRememberedValue(resendValue);
                }


                final Function0 onResend = (Function0) resendValue;

                Object changeEmailValue = UiHelpers.nextGroupValue(composer, -877969183);

                if (changeEmailValue == Composer.Companion.getEmpty()) {
                    changeEmailValue = new EmptyCallback(11);
                    composer.updateRememberedValue(changeEmailValue);
                }


                final Function0 onChangeEmail = (Function0) changeEmailValue;

                Object cancelValue = UiHelpers.nextGroupValue(composer, -877967743);

                if (cancelValue == Composer.Companion.getEmpty()) {
                    cancelValue = new EmptyCallback(12);
                    composer.updateRememberedValue(cancelValue);
                }


                final Function0 onCancel = (Function0) cancelValue;

                Object otpFilledValue = UiHelpers.nextGroupValue(composer, -877966335);

                if (otpFilledValue == Composer.Companion.getEmpty()) {
                    otpFilledValue = new EmptyCallback(13);
                    composer.updateRememberedValue(otpFilledValue);
                }

                final Function0 onOtpFilled = (Function0) otpFilledValue;

                Object dismissValue = UiHelpers.nextGroupValue(composer, -877965023);


                if (dismissValue == Composer.Companion.getEmpty()) {
                    dismissValue = new EmptyCallback(14);
                    composer.updateRememberedValue(dismissValue);
                }

                final Function0 onDismiss = (Function0) dismissValue;

                composer.endReplaceGroup();

                // Called after the replace group closes, with the remembered callbacks in the
                // order verificationBody declares them.
                VerificationBody.verificationBody(uiState,
                        otpController,
                        onVerify,
                        onResend,
                        onChangeEmail,
                        onCancel,
                        onOtpFilled,
                        onDismiss,

                        composer, 14380480);
                // Closes the trace event opened at the start of this branch, again only while
                // tracing.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
            }
            return Unit.INSTANCE;
        }}

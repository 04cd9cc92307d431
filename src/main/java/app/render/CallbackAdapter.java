/*
 * A Function1 whose kind selects one cleanup or update action on the captured object. Kind 0
 * closes an InputStream, 1 calls resumeWith(Unit) on a Pb.n, 2 cancels a CancellationTokenSource,
 * 3 sets a MutableIntState, 4 reads a list element, and any other kind resets an HCaptchaSession.
 * The second constructor always produces kind 0.
 */
package app.render;

import android.graphics.BitmapFactory;

import androidx.compose.runtime.MutableIntState;

import com.google.android.gms.tasks.CancellationTokenSource;

import java.io.InputStream;
import java.util.ArrayList;

import app.stripe.hcaptcha.HCaptchaSession;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements Function1 {
    public final int kind;

    public final Object captured;

    public CallbackAdapter(Object obj, int kind) {
        this.kind = kind;
        this.captured = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int kind = this.kind;
        Object target = this.captured;
        // The argument is ignored by kinds 0, 1 and 2 and by the default case. Only kinds 3 and 4
        // read it, as a Number.
        switch (kind) {
            case 0:
                Throwable closeCause = (Throwable) obj;
                try {
                    int resultFlag = Result.b;
                    ((InputStream) target).close();
                    Unit unit = Unit.INSTANCE;
                } catch (Throwable closeError) {
                    int failureFlag = Result.b;
                    // A close failure is wrapped and discarded, so invoke never throws on close.
                    ResultKt.createFailure(closeError);
                }
                break;
            case 1:
                Throwable resumeCause = (Throwable) obj;
                int resumeFlag = Result.b;
                ((Pb.n) target).resumeWith(Unit.INSTANCE);
                break;
            case 2:
                Throwable cancelCause = (Throwable) obj;
                ((CancellationTokenSource) target).cancel();
                break;
            case 3:
                int newValue = ((Number) obj).intValue();
                ((MutableIntState) target).setIntValue(newValue);
                break;
            case 4:
                int index = ((Number) obj).intValue();
                ((ArrayList) target).get(index);
                return null;
            default:
                Throwable resetCause = (Throwable) obj;
                ((HCaptchaSession) target).resetSession();
                break;
        }
        // Every kind except 4 returns Unit.
        return Unit.INSTANCE;
    }

    /**
     * The options argument is not stored, so this instance only closes the stream when invoked.
     */
    public CallbackAdapter(BitmapFactory.Options options, InputStream inputStream) {
        this.kind = 0;
        this.captured = inputStream;
    }
}

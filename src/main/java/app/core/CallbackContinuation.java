/*
 * A single adapter class that plays two roles, chosen by kind. As an OkHttp Callback it passes the
 * call's outcome to the stored continuation object. It resumes with the Response on success and
 * with a failure result on an IOException. As a Function1 with kind 0 it cancels the stored Call,
 * so a cancellation hook can stop the request. Any other kind treats the argument as an index into
 * the continuation list and applies the target function to that element.
 */
package app.core;

import java.io.IOException;
import java.util.List;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class CallbackContinuation implements Callback, Function1 {
    public final int kind;
    public final Object target;
    public final Object continuation;
    public CallbackContinuation(final int kind,final Object func,final Object cont) {
        this.kind=kind;
        this.target=func;
        this.continuation=cont;
    }
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Throwable cause=(Throwable)obj;
                // Errors thrown by cancel are swallowed, so the hook always returns Unit.
                try {
                    ((Call)this.target).cancel();
                }
                catch (Throwable ignored) {
                }
                return Unit.INSTANCE;
            default:
                // Example: invoke(2) fetches element 2 of the list and returns the target's result
                // for it. An index out of range throws from List.get.
                int index=((Number)obj).intValue();
                androidx.navigation.internal.b_2 func=(androidx.navigation.internal.b_2)this.target;
                List list=(List)this.continuation;
                Object item=list.get(index);
                return func.invoke(item);
        }
    }
    @Override
    public void onFailure(Call call,IOException iOException) {
        // A failure after cancel is dropped, so a cancelled call never resumes the continuation
        // with an exception.
        if (!call.isCanceled()) {
            Pb.n cont=(Pb.n)this.continuation;
            int i=Result.b;
            cont.resumeWith(ResultKt.createFailure(iOException));
        }
    }
    @Override
    public void onResponse(Call call,Response response) {
        Pb.n cont=(Pb.n)this.continuation;
        int i=Result.b;
        cont.resumeWith(response);
    }

}

package app.dispatch3;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler of a screen; kind picks the screen (2 Contact, 3 Feedback: the forms
 * create one as they open and keep no reference to it, so it receives no messages).
 */
public final class ContactFormLoader extends Handler {
    public final Object target;
    public final int kind;

    public ContactFormLoader(Object target, int kind) {
        super(Looper.getMainLooper());
        this.target = target;
        this.kind = kind;
    }
}

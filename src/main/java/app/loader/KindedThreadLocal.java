/*
 * Supplies per-thread initial values picked by an integer kind fixed at construction, so each
 * thread gets its own long zero, false flag, 1024-char buffer or date formatter.
 */
package app.loader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.time.DateFormatConfig;

public final class KindedThreadLocal extends ThreadLocal {
    public final int kind;

    public KindedThreadLocal(int i) {
        this.kind = i;
    }

    @Override // java.lang.ThreadLocal
    public final Object initialValue() {
        switch (this.kind) {
            case 0:
                return 0L;
            case 1:
                return Boolean.FALSE;
            case 2:
                return new char[1024];
            default:
                // Any kind other than 0, 1 or 2 yields a strict, US-locale GMT formatter, built
                // anew for each thread.
                DateFormat dateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                dateFormat.setLenient(false);
                dateFormat.setTimeZone(DateFormatConfig.GMT);
                return dateFormat;
        }
    }
}

/*
 * Returns the fixed EventReporter.Mode.Embedded value through the Provider2 interface on every get
 * call.
 */
package app.di;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import app.inject.Provider2;

public final class EmbeddedModeProvider implements Provider2 {
    @Override
    public final Object get() {
        return EventReporter.Mode.Embedded;
    }
}

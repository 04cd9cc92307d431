/*
 * Builds one of two objects from eight injected sources, chosen by the kind fixed at construction.
 * Kind 0 builds a SheetViewModel. Any other kind builds a SupportSession, reading the same eight
 * sources in the same order but casting them to different types, so the field names describe only
 * the kind 0 wiring. Each get() call asks every source for a value and returns a new object, and
 * nothing is cached here.
 */
package app.network;

import analytics.EventSinkRef;

import android.content.Context;

import app.di.ServiceClient;
import app.di.ServiceConfig;
import app.stripe.ids.Logger;
import app.support2.SupportSession;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import form.CardFormState;

import inject.ComponentSource;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import tracking.EventTracker;

public final class SheetComponentProvider implements inject.Provider2 {
    public final ComponentSource analyticsProvider;
    public final ComponentSource callbackProvider;
    public final ComponentSource configProvider;
    public final ComponentSource contextProvider;
    /**
     * 0 selects SheetViewModel; every other value, including a negative one, selects
     * SupportSession.
     */
    public final int kind;
    public final ComponentSource reporterProvider;
    public final ComponentSource selectionsProvider;
    public final ComponentSource coroutineContextProvider;
    public final ComponentSource viewModelProvider;

    public SheetComponentProvider(ComponentSource contextProvider, ComponentSource callbackProvider, ComponentSource analyticsProvider, ComponentSource coroutineContextProvider, ComponentSource selectionsProvider, ComponentSource viewModelProvider, ComponentSource configProvider, ComponentSource reporterProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
        this.callbackProvider = callbackProvider;
        this.analyticsProvider = analyticsProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.selectionsProvider = selectionsProvider;
        this.viewModelProvider = viewModelProvider;
        this.configProvider = configProvider;
        this.reporterProvider = reporterProvider;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return new SheetViewModel((Context) this.contextProvider.get(), (Function0) this.callbackProvider.get(), (ExpandableSectionRecompose) this.analyticsProvider.get(), (CoroutineContext) this.coroutineContextProvider.get(), (Set) this.selectionsProvider.get(), (DebtsContentRecompose) this.viewModelProvider.get(), (EventSinkRef) this.configProvider.get(), (Logger) this.reporterProvider.get());
            default:
                // The third source must yield a non-null Boolean here because it is unboxed, so a
                // null throws NullPointerException, and any source of the wrong type throws
                // ClassCastException.
                return new SupportSession((CardFormState) this.contextProvider.get(), (String) this.callbackProvider.get(), ((Boolean) this.analyticsProvider.get()).booleanValue(), (ServiceConfig) this.coroutineContextProvider.get(), (ServiceClient) this.selectionsProvider.get(), (Pb.H_2) this.viewModelProvider.get(), (EventTracker) this.configProvider.get(), (EventReporter) this.reporterProvider.get());
        }
    }
}

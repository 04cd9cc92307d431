/*
 * Builds a PaymentSheetViewModel from fourteen injected sources plus the Defaults singleton. The
 * sources are stored at construction and not read until get(), which asks each one for a value in
 * field order, casts each value to the type the view-model constructor expects and passes them
 * positionally. Every get() call constructs a new view model; whether the objects inside it are
 * shared between view models depends on what each source returns.
 */
package app.chat;

import androidx.lifecycle.SavedStateHandle;

import app.analytics.Configuration2;
import app.challenge.ChallengeTimerFactory;
import app.contract.ConfigSupplier;
import app.contract.ConfigValue;
import app.provider.CustomerRepository;
import app.defaults.Defaults;
import app.inject.ComponentSource;
import app.inject.InstanceSource;
import app.inject.Provider2;
import app.launcher.LinkLauncher;
import app.launcher.LinkLauncherProvider;
import app.link.LinkConfiguration;
import app.stripe.ids.Logger;
import app.factory.SwitchingProvider;
import app.repository.StripeRepository;
import app.timer.ChallengeTimerProvider;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import kotlin.coroutines.CoroutineContext;

public final class PaymentSheetViewModelFactory implements Provider2 {
    /**
     * The fields keep the sources, not their values, so each get() reads the sources again; they
     * are final, so the set of sources cannot change after construction.
     */
    public final ComponentSource savedDataProvider;
    public final ComponentSource eventReporterProvider;
    public final ComponentSource stripeRepositoryProvider;
    public final ComponentSource paymentConfigProvider;
    public final ComponentSource dispatcherProvider;
    public final ComponentSource coroutineContextProvider;
    public final ComponentSource savedStateHandleProvider;
    public final ComponentSource selectionProvider;
    public final SwitchingProvider linkConfigProvider;
    public final LinkLauncherProvider linkLauncherProvider;
    public final ComponentSource formDataProvider;
    public final ComponentSource analyticsProvider;
    public final ChallengeTimerProvider cvcRecollectionProvider;
    public final ComponentSource modeProvider;

    /**
     * Some parameters are declared as InstanceSource or ConfigSupplier but stored in
     * ComponentSource fields. Nothing is called or checked here, so a null source only fails
     * later, with a NullPointerException in get().
     */
    public PaymentSheetViewModelFactory(InstanceSource savedDataProvider, ComponentSource eventReporterProvider, ComponentSource stripeRepositoryProvider, ComponentSource paymentConfigProvider, ComponentSource dispatcherProvider, ComponentSource coroutineContextProvider, InstanceSource savedStateHandleProvider, ComponentSource selectionProvider, SwitchingProvider linkConfigProvider, LinkLauncherProvider linkLauncherProvider, ConfigSupplier formDataProvider, ComponentSource analyticsProvider, ChallengeTimerProvider cvcRecollectionProvider, ComponentSource modeProvider) {
        super();
        this.savedDataProvider = savedDataProvider;
        this.eventReporterProvider = eventReporterProvider;
        this.stripeRepositoryProvider = stripeRepositoryProvider;
        this.paymentConfigProvider = paymentConfigProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.coroutineContextProvider = coroutineContextProvider;
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.selectionProvider = selectionProvider;
        this.linkConfigProvider = linkConfigProvider;
        this.linkLauncherProvider = linkLauncherProvider;
        this.formDataProvider = formDataProvider;
        this.analyticsProvider = analyticsProvider;
        this.cvcRecollectionProvider = cvcRecollectionProvider;
        this.modeProvider = modeProvider;
    }

    /**
     * Reads all fourteen sources and returns a new PaymentSheetViewModel built from them; the
     * return type is Object, so callers must cast the result themselves.
     */
    @Override
    public Object get() {
        // Sources are asked in this order; if one throws, the later sources are never asked and no
        // view model is built.
        Object savedData = this.savedDataProvider.get();
        Object eventReporter = this.eventReporterProvider.get();
        Object stripeRepository = this.stripeRepositoryProvider.get();
        Object paymentConfig = this.paymentConfigProvider.get();
        Object dispatcher = this.dispatcherProvider.get();
        Object coroutineContext = this.coroutineContextProvider.get();
        Object savedStateHandle = this.savedStateHandleProvider.get();
        Object selection = this.selectionProvider.get();
        Object linkConfig = this.linkConfigProvider.get();
        Object linkLauncher = this.linkLauncherProvider.get();
        Object formData = this.formDataProvider.get();
        Object analytics = this.analyticsProvider.get();
        // Defaults is the only dependency not drawn from a source: the same singleton is passed on
        // every call, placed between analytics and cvcRecollection to match the constructor's
        // parameter order.
        Object defaults = Defaults.INSTANCE;
        Object cvcRecollection = this.cvcRecollectionProvider.get();
        Object mode = this.modeProvider.get();
        // The casts, not the field names, fix what each source must yield: paymentConfigProvider a
        // CustomerRepository, dispatcherProvider a Logger, selectionProvider a CreationPolicy,
        // formDataProvider a ConfigValue, analyticsProvider a Configuration2 and
        // cvcRecollectionProvider a ChallengeTimerFactory. A mismatch surfaces here as
        // ClassCastException, not when the factory is created.
        return new PaymentSheetViewModel((SavedData)savedData, (EventReporter)eventReporter, (StripeRepository)stripeRepository, (CustomerRepository)paymentConfig, (Logger)dispatcher, (CoroutineContext)coroutineContext, (SavedStateHandle)savedStateHandle, (CreationPolicy)selection, (LinkConfiguration)linkConfig, (LinkLauncher)linkLauncher, (ConfigValue)formData, (Configuration2)analytics, (Defaults)defaults, (ChallengeTimerFactory)cvcRecollection, (EventReporter.Mode)mode);
    }
}

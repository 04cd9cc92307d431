/*
 * Acts as one switchable factory for five view-model-like objects, picking one per index and
 * creating a fresh instance on every get(). The six source fields are reused across branches with
 * different meanings, so what each must supply depends on the index; argsProvider in particular is
 * cast to a different concrete type per branch (StringProvider, Loader, ProviderHolder or
 * FormatterProvider). Two extra constructors fix the index at 1 or 2 and put their typed arguments
 * into the fields those branches read, while the general constructor takes the index as a
 * parameter and leaves type agreement to the caller.
 */
package app.factory;

import async.SharedScope;

import androidx.lifecycle.SavedStateHandle;

import java.util.Set;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

import customer.CardInfo;
import customer.CustomerSession;

import app.component.ComponentHolder;

import app.constants.Loader;

public final class SwitchingProvider implements inject.Provider2 {
    public final inject.ComponentSource handleProvider;
    public final inject.ComponentSource contextProvider;
    public final inject.ComponentSource dispatcherProvider;
    public final inject.ComponentSource repositoryProvider;
    public final inject.ComponentSource stateProvider;
    public final inject.Provider2 argsProvider;
    /**
     * 0 through 3 each select their own branch; any other value falls to the default DiFactory
     * branch.
     */
    public final int index;

    /**
     * The caller must pass an argsProvider whose concrete type matches the chosen index, for
     * example a ProviderHolder for index 3, or get() throws ClassCastException.
     */
    public SwitchingProvider(inject.ComponentSource componentSource, inject.ComponentSource componentSource2, inject.Provider2 provider2, inject.ComponentSource componentSource3, inject.ComponentSource componentSource4, inject.Provider2 provider22, int i) {
        this.index = i;
        this.handleProvider = componentSource;
        this.contextProvider = componentSource2;
        this.dispatcherProvider = provider2;
        this.repositoryProvider = componentSource3;
        this.stateProvider = componentSource4;
        this.argsProvider = provider22;
    }

    // index selects which binding this provider builds
    @Override
    public final Object get() {
        switch (this.index) {
            case 0:

                source.ContentSource contentSource = (source.ContentSource) this.handleProvider.get();
                state.AppState appState = (state.AppState) this.contextProvider.get();
                repository.PaymentRepository paymentRepository = (repository.PaymentRepository) this.dispatcherProvider.get();
                app.contract.ConfigValue configValue = (app.contract.ConfigValue) this.repositoryProvider.get();
                CardInfo cardInfo = (CardInfo) this.stateProvider.get();
                // argsProvider is cast to StringProvider here, so index 0 needs one in that slot.
                String str = (String) ((StringProvider) this.argsProvider).get();
                return new CodecFault(contentSource, appState, paymentRepository, configValue, cardInfo, str);
            case 1:

                // stateProvider is cast to AnalyticsTracker before get, matching the index-1
                // constructor that stores its tracker there; it is read first, ahead of the
                // handle.
                screen.ScreenConfig screenConfig = (screen.ScreenConfig) ((tracking.AnalyticsTracker) this.stateProvider).get();
                SavedStateHandle savedStateHandle = (SavedStateHandle) this.handleProvider.get();
                app.contract.ConfigValue configValue2 = (app.contract.ConfigValue) this.contextProvider.get();
                CoroutineContext coroutineContext = (CoroutineContext) this.dispatcherProvider.get();
                app.stripe.ids.Logger logger = (app.stripe.ids.Logger) this.repositoryProvider.get();
                com.sellara.calrolix.view.TaskDispatcher taskDispatcher = (com.sellara.calrolix.view.TaskDispatcher) ((StringProvider) this.argsProvider).get();
                return new screen.ScreenViewModel(screenConfig, savedStateHandle, configValue2, coroutineContext, logger, taskDispatcher);
            case 2:

                app.contract.ConfigValue configValue3 = (app.contract.ConfigValue) this.handleProvider.get();
                repository.PaymentRepository paymentRepository2 = (repository.PaymentRepository) this.contextProvider.get();
                CoroutineContext coroutineContext2 = (CoroutineContext) this.dispatcherProvider.get();
                // Relies on the index-2 constructor having stored its Loader in argsProvider.
                ComponentHolder componentHolder = (ComponentHolder) ((Loader) this.argsProvider).get();
                Function0 function0 = (Function0) this.repositoryProvider.get();
                Set set = (Set) this.stateProvider.get();
                // SharedScope.instance is read statically instead of through a source, so every
                // CheckoutViewModel built here gets the same object.
                return new checkout.CheckoutViewModel(configValue3, paymentRepository2, SharedScope.instance, coroutineContext2, componentHolder, function0, set);
            case 3:

                feature.FeatureRepository featureRepository = (feature.FeatureRepository) this.handleProvider.get();
                feature.FeatureLoader featureLoader = (feature.FeatureLoader) this.contextProvider.get();
                feature.FeatureFormatter featureFormatter = (feature.FeatureFormatter) this.dispatcherProvider.get();
                feature.FeatureMapper featureMapper = (feature.FeatureMapper) this.repositoryProvider.get();
                feature.FeatureValidator featureValidator = (feature.FeatureValidator) this.stateProvider.get();
                // Unlike the other branches this reads the holder's instance field directly
                // instead of calling get, so the value is whatever the ProviderHolder holds when
                // this runs.
                feature.FeatureSettings featureSettings = (feature.FeatureSettings) ((inject.ProviderHolder) this.argsProvider).instance;
                return new feature.FeatureViewModel(featureRepository, featureLoader, featureFormatter, featureMapper, featureValidator, featureSettings);
            default:

                // Taken for index 4 and any other unmatched value; it expects a FormatterProvider
                // in argsProvider.
                CustomerSession customerSession = (CustomerSession) this.handleProvider.get();
                module.DiModule diModule = (module.DiModule) this.contextProvider.get();
                validation.Validator validator = (validation.Validator) this.dispatcherProvider.get();
                SavedStateHandle savedStateHandle2 = (SavedStateHandle) this.repositoryProvider.get();
                String str2 = (String) this.stateProvider.get();
                text.TextFormatter textFormatter = (text.TextFormatter) ((format.FormatterProvider) this.argsProvider).get();
                return new module.DiFactory(customerSession, diModule, validator, savedStateHandle2, str2, textFormatter);
        }
    }

    /**
     * Fixes the index at 2; the Loader lands in argsProvider so the cast in case 2 succeeds.
     */
    public SwitchingProvider(inject.ComponentSource componentSource, StringProvider stringProvider, inject.ComponentSource componentSource2, Loader loader, inject.ComponentSource componentSource3, inject.ComponentSource componentSource4) {
        this.index = 2;
        this.handleProvider = componentSource;
        this.contextProvider = stringProvider;
        this.dispatcherProvider = componentSource2;
        this.argsProvider = loader;
        this.repositoryProvider = componentSource3;
        this.stateProvider = componentSource4;
    }

    /**
     * Fixes the index at 1, storing the tracker in stateProvider and the StringProvider in
     * argsProvider, the two slots case 1 casts back to those types.
     */
    public SwitchingProvider(tracking.AnalyticsTracker tracker, inject.ProviderHolder providerHolder, inject.ComponentSource componentSource, inject.ComponentSource componentSource2, inject.ComponentSource componentSource3, StringProvider s2) {
        this.index = 1;
        this.stateProvider = tracker;
        this.handleProvider = providerHolder;
        this.contextProvider = componentSource;
        this.dispatcherProvider = componentSource2;
        this.repositoryProvider = componentSource3;
        this.argsProvider = s2;
    }
}

/*
 * Builds one of two object graphs on each get(), chosen by an index fixed at construction: index 0
 * yields a HouseSignificatorFragment and any other value an AppComponent. Seven sources are kept
 * in constructor order, and each is queried once per call in field order, so every get() returns a
 * new instance built from whatever those sources return at that moment. The fields are typed only
 * as ComponentSource, so each branch casts the results, and in the non-zero branch the sources
 * themselves, to what it needs.
 */
package app.factory;

import com.google.firebase.perf.session.SessionManager;

import customer.CardInfo;
import customer.CustomerInfo;

public final class ComponentProvider implements inject.Provider2 {
    public final inject.ComponentSource kProvider;
    public final inject.ComponentSource jProvider;
    public final inject.ComponentSource xProvider;
    public final inject.ComponentSource cProvider;
    public final inject.ComponentSource fProvider;
    public final inject.ComponentSource qProvider;
    public final inject.ComponentSource nProvider;
    /**
     * Only 0 is matched; every other value, negatives included, goes to the default branch.
     */
    public final int index;

    public ComponentProvider(inject.ComponentSource componentSource, inject.ComponentSource componentSource2, inject.ComponentSource componentSource3, inject.ComponentSource componentSource4, inject.ComponentSource componentSource5, inject.Provider2 provider2, inject.ComponentSource componentSource6, int i) {
        this.index = i;
        this.kProvider = componentSource;
        this.jProvider = componentSource2;
        this.xProvider = componentSource3;
        this.cProvider = componentSource4;
        this.fProvider = componentSource5;
        this.qProvider = provider2;
        this.nProvider = componentSource6;
    }

    // index selects which binding this provider builds
    @Override
    public final Object get() {
        switch (this.index) {
            case 0:

                // Each result is cast to the matching constructor parameter type, so a source that
                // returns another type fails here with ClassCastException rather than inside the
                // fragment.
                ApiClient apiClient = (ApiClient) this.kProvider.get();
                CardInfo cardInfo = (CardInfo) this.jProvider.get();
                state.AppState appState = (state.AppState) this.xProvider.get();
                config.AppConfig appConfig = (config.AppConfig) this.cProvider.get();
                app.contract.ConfigValue configValue = (app.contract.ConfigValue) this.fProvider.get();
                CustomerInfo customerInfo = (CustomerInfo) this.qProvider.get();
                Flagged flagged = (Flagged) this.nProvider.get();
                // Arguments are passed in the same order the sources were read: k, j, x, c, f, q,
                // n.
                return new HouseSignificatorFragment(apiClient, cardInfo, appState, appConfig, configValue, customerInfo, flagged);
            default:

                // This branch casts the sources themselves before calling get, so for a non-zero
                // index the first four must be DelegateProvider instances and the last three
                // ServiceProvider instances, or a ClassCastException is thrown.
                delegate.DelegateProvider delegateProvider = (delegate.DelegateProvider) this.kProvider;
                platform.UtilityProvider utilityProvider = (platform.UtilityProvider) delegateProvider.get();
                delegate.DelegateProvider delegateProvider2 = (delegate.DelegateProvider) this.jProvider;
                locator.ServiceLocator serviceLocator = (locator.ServiceLocator) delegateProvider2.get();
                delegate.DelegateProvider delegateProvider3 = (delegate.DelegateProvider) this.xProvider;
                tokens.TokenStore tokenStore = (tokens.TokenStore) delegateProvider3.get();
                delegate.DelegateProvider delegateProvider4 = (delegate.DelegateProvider) this.cProvider;
                locator.ServiceLocator serviceLocator2 = (locator.ServiceLocator) delegateProvider4.get();
                app.providers.ServiceProvider serviceProvider = (app.providers.ServiceProvider) this.fProvider;
                com.google.firebase.perf.config.RemoteConfigManager remoteConfigManager = (com.google.firebase.perf.config.RemoteConfigManager) serviceProvider.get();
                app.providers.ServiceProvider serviceProvider2 = (app.providers.ServiceProvider) this.qProvider;
                scope.ScopeProvider scopeProvider = (scope.ScopeProvider) serviceProvider2.get();
                app.providers.ServiceProvider serviceProvider3 = (app.providers.ServiceProvider) this.nProvider;
                SessionManager sessionManager = (SessionManager) serviceProvider3.get();

                return new component.AppComponent(utilityProvider, serviceLocator, tokenStore, serviceLocator2, remoteConfigManager, scopeProvider, sessionManager);
        }
    }
}

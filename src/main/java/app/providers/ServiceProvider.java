/*
 * A Provider2 whose get() returns a value picked by the index fixed at construction. Indexes 0 to
 * 28 each have their own case, and any other index gets Boolean.TRUE. Cases return Boolean.FALSE,
 * shared instances, new objects made on every call, or string sets looked up under a fixed key.
 * Each shared instance is passed to com.bumptech.glide.c.e before it is returned. Both
 * constructors only set the index.
 */
package app.providers;

import app.binding.ConfigBinding;
import app.config.Configuration2;
import app.coroutines.Coroutines;
import app.dialogs.HouseAspectsDialogListener;
import app.dispatch.Dispatchers;
import app.dispatch.MainDispatcher;
import app.executor.Dispatcher;
import app.format.FormatException;
import app.handlers.ErrorUtils;
import app.house.HouseSignificatorFragment;
import app.inject.Provider2;
import app.lambdas.ComposableLambdas;
import app.parcel10.SupportedApiVersions;
import app.perf.ServiceRegistry;
import app.scheduler.DispatcherHolder;
import app.scope.ScopeHolder;
import app.settings2.DefaultKeys;
import app.state.EventChannel;
import app.stripe.ids.ToggleStates;
import app.ui4.EmptyHolder;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;

import java.util.Set;

// The index chosen at construction selects which value get() provides.
public final class ServiceProvider implements Provider2 {
    /**
     * Values 0 to 28 select a case; any other value, including a negative one, falls to the
     * default.
     */
    public final int index;

    public ServiceProvider(int i) {
        this.index = i;
    }

    @Override // app.inject.Provider2
    public final Object get() {
        switch (this.index) {
            case 0:
                // Cases 0, 2, 7, 10, 11, 16, 21 and 23 all return Boolean.FALSE.
                return Boolean.FALSE;
            case 1:
                // Cases 1, 3, 9 and 18 all return ComposableLambdas.instance.
                ComposableLambdas composableLambdas = ComposableLambdas.instance;
                com.bumptech.glide.c.e(composableLambdas);
                return composableLambdas;
            case 2:
                return Boolean.FALSE;
            case 3:
                ComposableLambdas composableLambdas2 = ComposableLambdas.instance;
                com.bumptech.glide.c.e(composableLambdas2);
                return composableLambdas2;
            case 4:
                // Case 4 returns the shared HouseAspectsDialogListener.instance.
                HouseAspectsDialogListener houseAspectsDialogListener = HouseAspectsDialogListener.instance;
                com.bumptech.glide.c.e(houseAspectsDialogListener);
                return houseAspectsDialogListener;
            case 5:
                // Cases 5, 6, 12, 15, 22 and 24 create a new object on every call, so callers
                // never share these instances.
                return new SupportedApiVersions();
            case 6:
                return new EventChannel();
            case 7:
                return Boolean.FALSE;
            case 8:
                // Cases 8, 13 and 20 call ErrorUtils.getStringSet on each get(), each with its own
                // fixed key.
                return (Set) ErrorUtils.getStringSet("PaymentElement.Autocomplete");
            case 9:
                ComposableLambdas composableLambdas3 = ComposableLambdas.instance;
                com.bumptech.glide.c.e(composableLambdas3);
                return composableLambdas3;
            case 10:
                return Boolean.FALSE;
            case 11:
                return Boolean.FALSE;
            case 12:
                return new Configuration2();
            case 13:
                return (Set) ErrorUtils.getStringSet("PaymentSheet");
            case 14:
                // Case 14 returns DispatcherHolder.DEFAULT, while cases 17 and 28 both return
                // Dispatchers.INSTANCE; each of them reads Coroutines.MAIN first.
                MainDispatcher main = Coroutines.MAIN;
                Dispatcher dispatcher = DispatcherHolder.DEFAULT;
                com.bumptech.glide.c.e(dispatcher);
                return dispatcher;
            case 15:
                return new HouseSignificatorFragment();
            case 16:
                return Boolean.FALSE;
            case 17:
                MainDispatcher main2 = Coroutines.MAIN;
                Dispatchers dispatchers = Dispatchers.INSTANCE;
                com.bumptech.glide.c.e(dispatchers);
                return dispatchers;
            case 18:
                ComposableLambdas composableLambdas4 = ComposableLambdas.instance;
                com.bumptech.glide.c.e(composableLambdas4);
                return composableLambdas4;
            case 19:
                // The key is read, but the choice rests on the constant Boolean.FALSE, so case 19
                // always returns ToggleStates.DISABLED.
                DefaultKeys.quaternaryKey.get();
                return Boolean.FALSE.booleanValue() ? ToggleStates.ENABLED : ToggleStates.DISABLED;
            case 20:
                return (Set) ErrorUtils.getStringSet("CustomerSheet");
            case 21:
                return Boolean.FALSE;
            case 22:
                return new ScopeHolder(EmptyHolder.INSTANCE);
            case 23:
                return Boolean.FALSE;
            case 24:
                return new ConfigBinding(new Configuration2(), FormatException.instance);
            case 25:
                // Cases 25, 26 and 27 obtain their instances through getInstance() on
                // ServiceRegistry, RemoteConfigManager and SessionManager.
                ServiceRegistry serviceRegistry = ServiceRegistry.getInstance();
                com.bumptech.glide.c.e(serviceRegistry);
                return serviceRegistry;
            case 26:
                RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
                com.bumptech.glide.c.e(remoteConfigManager);
                return remoteConfigManager;
            case 27:
                SessionManager sessionManager = SessionManager.getInstance();
                com.bumptech.glide.c.e(sessionManager);
                return sessionManager;
            case 28:
                MainDispatcher main3 = Coroutines.MAIN;
                Dispatchers dispatchers2 = Dispatchers.INSTANCE;
                com.bumptech.glide.c.e(dispatchers2);
                return dispatchers2;
            default:
                // Reached for every index outside 0 to 28, for example 29 or -1; this is the only
                // path that returns Boolean.TRUE.
                return Boolean.TRUE;
        }
    }

    /**
     * Sets only the index; the Object argument is neither stored nor read.
     */
    public ServiceProvider(Object obj, int i) {
        this.index = i;
    }
}

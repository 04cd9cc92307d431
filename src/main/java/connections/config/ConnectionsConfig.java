/*
 * Static holder of the connections client settings, built once when the class initializes. The
 * static block builds an API header set from a single beta entry and wraps it in a ClientConfig
 * with a fixed client string. It also creates a retry policy from SwitchFunction(20) and selects
 * the default dispatchers, with the toggle state set to DISABLED. The class is abstract and only
 * these static fields are used.
 */
package connections.config;

import app.scheduling.Coroutines;

import app.dispatch.Dispatchers;
import app.dispatch.MainDispatcher;

import app.functions.SwitchFunction;

import app.handlers.ErrorUtils;

import app.stripe.ids.ApiBuilder;
import app.stripe.ids.ToggleState;
import app.stripe.ids.ToggleStates;

import app.client.ClientConfig;

import app.retry.RetryPolicy;

public abstract class ConnectionsConfig {

    public static final ClientConfig connectionsClient;
    public static final RetryPolicy retryPolicy;
    public static final Dispatchers defaultSettings;
    public static final ToggleState dispatcherSettings;

    static {
        ApiBuilder apiBuilder = new ApiBuilder(ErrorUtils.singletonOf(
                "financial_connections_client_api_beta=v1"
        ));
        connectionsClient = new ClientConfig(null, apiBuilder.build(), "AndroidBindings/22.7.0");
        retryPolicy = ErrorUtils.createRetryPolicy(new SwitchFunction(20));
        // Reading the field forces the holder class to initialize first
        MainDispatcher mainDispatcher = Coroutines.dispatcher;
        defaultSettings = Dispatchers.INSTANCE;
        dispatcherSettings = ToggleStates.DISABLED;
    }
}

/*
 * Maps an integer kind to the value that one provider slot returns: a shared singleton, a fixed
 * flag, a one-name set, a dispatcher-based object or a newly built usage helper. The kind is fixed
 * at construction and read on every get, so one class serves many slots. Kinds 1 and 8, and every
 * kind outside 0 to 10, return Boolean false.
 */
package app.di;

import app.coroutines.CodecFault;
import app.coroutines.Coroutines;

import app.state.LoadingState;

import app.inject.Provider2;

import app.profile.ProfileObserver;

import app.usage.UsageOptions;
import app.usage.UsageSerializer;

import app.core.SharedService;

import app.uidispatch.UiDispatcher;

import app.dispatch.MainDispatcher;

import app.handlers.ErrorUtils;

public final class ServiceProvider implements Provider2 {
    public final int kind;

    public ServiceProvider(int kind) {
        this.kind = kind;
    }

    // Supplies the value selected by kind.
    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                SharedService chain = SharedService.instance;
                com.bumptech.glide.c.e(chain);
                return chain;
            case 1:
                return false;
            case 2:
                // Kind 2 returns a set holding the single name EmbeddedPaymentElement.
                return ErrorUtils.setOf("EmbeddedPaymentElement");
            case 3:
                MainDispatcher dispatcher = Coroutines.dispatcher;
                UiDispatcher dataBinding = LoadingState.dispatcher;
                com.bumptech.glide.c.e(dataBinding);
                return dataBinding;
            case 4:
                // Kind 4 builds a new ProfileObserver on each call, unlike kinds 0 and 7, which
                // return the same shared instance.
                return new ProfileObserver();
            case 5:
                MainDispatcher dispatcher2 = Coroutines.dispatcher;
                // Kinds 5 and 6 take the same steps, so both return a value built by
                // CodecFault.create from LoadingState.dispatcher.
                return CodecFault.create(LoadingState.dispatcher);
            case 6:
                MainDispatcher dispatcher3 = Coroutines.dispatcher;
                return CodecFault.create(LoadingState.dispatcher);
            case 7:
                SharedService chain2 = SharedService.instance;
                com.bumptech.glide.c.e(chain2);
                return chain2;
            case 8:
                return false;
            case 9:
                // Kind 9 returns a new serializer whose enabled flag is set to true before it is
                // handed out.
                UsageSerializer usageSerializer = new UsageSerializer();
                usageSerializer.enabled = true;
                return usageSerializer;
            case 10:
                return new UsageOptions();
            default:
                // An unknown kind returns false instead of throwing an exception.
                return false;
        }
    }
}

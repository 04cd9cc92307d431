/*
 * Builds four shared serializer caches at class load: two for Option values 2 and 3, and two for
 * LoadingState values 1 and 2. CacheFlags.enabled is read once during this initialization, so
 * changing it later does not affect these fields.
 */
package serialization;

import app.session.MultiTypeHolder;

import model.LoadingState;
import model.Option;

import repository.AppRepository;

import support.CacheFlags;
import support.FactoryCache;
import support.ParameterizedSerializerCache;
import support.SerializerCache;

public abstract class BaseDialog {
    public static final SerializerCache optionSerializer2;
    public static final SerializerCache optionSerializer3;
    public static final ParameterizedSerializerCache loadingStateSerializer1;
    public static final ParameterizedSerializerCache loadingStateSerializer2;

    // Each cache is a FactoryCache when CacheFlags.enabled is set, otherwise the fallback implementation.
    static {
        Option option2 = new Option(2);
        boolean z = CacheFlags.enabled;
        // Option caches fall back to MultiTypeHolder and LoadingState caches to AppRepository,
        // which must be assignable to SerializerCache and ParameterizedSerializerCache
        // respectively.
        optionSerializer2 = z ? new FactoryCache(option2) : new MultiTypeHolder(option2);
        Option option3 = new Option(3);
        optionSerializer3 = z ? new FactoryCache(option3) : new MultiTypeHolder(option3);
        LoadingState loadingState1 = new LoadingState(1);
        loadingStateSerializer1 = z ? new FactoryCache(loadingState1) : new AppRepository(loadingState1);
        LoadingState loadingState2 = new LoadingState(2);
        loadingStateSerializer2= z ? new FactoryCache(loadingState2) : new AppRepository(loadingState2);
    }
}

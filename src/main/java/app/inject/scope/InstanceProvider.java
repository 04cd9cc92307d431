/*
 * Wraps one fixed object so it can be handed out both as a ProviderDelegate and as a ValueHolder;
 * get and getValue return the same stored instance on every call.
 */
package app.inject.scope;

import holder.ValueHolder;

public final class InstanceProvider implements ProviderDelegate, ValueHolder {
    public final Object instance;

    public InstanceProvider(Object instance) {
        this.instance = instance;
    }

    /**
     * Rejects null up front, unlike the public constructor, which stores whatever it is given.
     */
    public static InstanceProvider of(Object instance) {
        if (instance == null) throw new NullPointerException("instance cannot be null");
        return new InstanceProvider(instance);
    }

    @Override
    public Object getValue() {
        return this.instance;
    }

    @Override
    public Object get() {
        return this.instance;
    }
}

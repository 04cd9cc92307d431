/*
 * Marker interface over ConfigProvider; ScopedProvider implements it and create returns it.
 */
package app.inject.scope;

import provider.ConfigProvider;

public interface ValueSupplier extends ConfigProvider {
}

/*
 * Returns a new FieldSupplier bound to the same launcher on each get. Index 0 gives a supplier for
 * index 0, and any other index collapses to index 1, so an index of 5 still yields accountId.
 */
package app.di;

import app.launcher.ActivityLauncher;

import app.inject.Provider2;

public final class FieldSupplierProvider implements Provider2 {
    public final ActivityLauncher provider;
    public final int index;

    public FieldSupplierProvider(ActivityLauncher provider, int i) {
        this.index = i;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return new FieldSupplier(provider, 0);
            default:
                return new FieldSupplier(provider, 1);
        }
    }
}

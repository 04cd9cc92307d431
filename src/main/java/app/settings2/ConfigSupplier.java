/*
 * Provider that hands out a ConfigFieldGetter with the kind flipped: kind 0 yields a getter of
 * kind 1, which returns field a.
 */
package app.settings2;

import app.inject.Provider2;
import app.profile.ProfileSelectionHandler;

public final class ConfigSupplier implements Provider2 {

    public final int kind;
    public final ProfileSelectionHandler provider;

    public ConfigSupplier(ProfileSelectionHandler profileSelectionHandler, int kind) {
        this.kind = kind;
        this.provider = profileSelectionHandler;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        ProfileSelectionHandler provider = this.provider;
        switch (kind) {
            case 0:
                return new ConfigFieldGetter(provider, 1);
            default:
                // Any nonzero kind yields a kind 0 getter, which returns field b.
                return new ConfigFieldGetter(provider, 0);
        }
    }
}

/*
 * Deferred reader that fetches a B_2 from a ProfileSelectionHandler on each invoke and returns its
 * b field for kind 0 and its a field otherwise.
 */
package app.settings2;

import app.profile.ProfileSelectionHandler;

import kotlin.jvm.functions.Function0;

import w5.B_2;

public final class ConfigFieldGetter implements Function0 {

    public final int kind;
    public final ProfileSelectionHandler provider;

    public ConfigFieldGetter(ProfileSelectionHandler profileSelectionHandler, int kind) {
        this.kind = kind;
        this.provider = profileSelectionHandler;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        ProfileSelectionHandler provider = this.provider;
        switch (kind) {
            case 0:
                // The handler is queried again on every call, so a new value shows on the next
                // invoke.
                return ((B_2) provider.get()).b;
            default:
                return ((B_2) provider.get()).a;
        }
    }
}

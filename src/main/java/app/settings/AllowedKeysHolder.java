/*
 * Builds one read-only set of allowed keys from the core, optional and extra key lists, shared by
 * every instance, and gives each instance its own CallbackDispatcher.
 */
package app.settings;

import app.astro.util.CallbackDispatcher;
import app.settings.keys.CoreKeys;
import app.settings.keys.ExtraKeys;
import app.settings.keys.OptionalKeys;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AllowedKeysHolder {

    public static final Set allowedKeys;

    static {
        Set set;
        // LinkedHashSet keeps the order in which keys are first added and drops keys repeated
        // across lists; the unmodifiable wrapper makes any write throw.
        set = new LinkedHashSet();
        set.addAll(CoreKeys.keys);
        set.addAll(OptionalKeys.keys);
        set.addAll(ExtraKeys.keys);
        allowedKeys = Collections.unmodifiableSet(set);
    }

    public final CallbackDispatcher stateHolder;

    public AllowedKeysHolder() {
        CallbackDispatcher callbackDispatcher;
        callbackDispatcher = new CallbackDispatcher(0);
        stateHolder = callbackDispatcher;
    }

}

/*
 * Builds parsing lookup data from a filled collector: a combined entry list, a fresh registry, and
 * the collector's primary and extra lists. The constructor also wraps the primary entries in a
 * repository with an empty map and creates a parse session on it.
 */
package app.extensions;

import app.components.EntryRegistry;
import app.parsing.ParseSession;
import app.parsing.ParsingCore;
import app.repository.AppRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExtensionConfig {
    public final ArrayList allEntries;
    public final EntryRegistry registry;
    public final ArrayList extraEntries;
    public final ArrayList primaryEntries;

    public ExtensionConfig(final ExtensionCollector collector) {
        final ArrayList defaultEntries = collector.defaultEntries;
        final Set sharedSet = collector.sharedSet;
        final LinkedHashSet defaults = ParsingCore.defaultTypes;
        // Default parts come first, then the factory for each type in the shared set, in the set's
        // insertion order.
        final ArrayList list = new ArrayList();
        list.addAll(defaultEntries);
        final Iterator iterator = sharedSet.iterator();
        while (iterator.hasNext()) {
            list.add(ParsingCore.typeFactories.get(iterator.next()));
        }
        this.allEntries = list;
        this.registry = new EntryRegistry();
        // These are the collector's own list objects, not copies, so an addition through either
        // object shows in both.
        this.extraEntries = collector.extraEntries;
        this.primaryEntries = collector.primaryEntries;
        final AppRepository repository = new AppRepository(this.primaryEntries, Collections.EMPTY_MAP);
        new ParseSession(repository);
    }
}

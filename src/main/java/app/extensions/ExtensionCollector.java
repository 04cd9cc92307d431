/*
 * Sorts a set of parser extensions into lists of parts by kind, so that an ExtensionConfig built
 * from this collector can read them. Only kinded extensions produce entries, and each one yields a
 * newly made part.
 */
package app.extensions;

import app.defaultparts.DefaultPart;
import app.extensionapi.ParserExtension;
import app.extensionkinds.KindedExtension;
import app.parsing.ParsingCore;
import app.primaryparts.PrimaryPart;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public final class ExtensionCollector {
    /**
     * Gets one part for each kinded extension whose kind is not 0.
     */
    public final ArrayList defaultEntries = new ArrayList();
    public final ArrayList primaryEntries = new ArrayList();
    /**
     * Not filled by categorizeExtensions; it is handed on unchanged.
     */
    public final ArrayList extraEntries = new ArrayList();
    /**
     * Refers to the same set object as ParsingCore.defaultTypes, so a change made through either
     * name is seen through both.
     */
    public final LinkedHashSet sharedSet = ParsingCore.defaultTypes;

    public final void categorizeExtensions(Set extensions) {
        // A null set fails at once, before any list is touched.
        if (extensions == null) {
            throw new NullPointerException("extensions must not be null");
        }
        for (final ParserExtension extension : (Set<ParserExtension>) extensions) {
            // Extensions of any other type are skipped without error.
            if (extension instanceof KindedExtension) {
                // Kind 0 adds a primary entry, every other kind a default entry
                final int tier = ((KindedExtension) extension).kind;
                switch (tier) {
                    case 0: {
                        final PrimaryPart entry = new PrimaryPart();
                        this.primaryEntries.add(entry);
                        break;
                    }
                    default: {
                        final DefaultPart entry = new DefaultPart(0);
                        this.defaultEntries.add(entry);
                        break;
                    }
                }
            }
        }
    }
}

/*
 * Holds a fixed Set of two accepted version strings, 2.2.0 and 2.1.0.
 */
package app.parcel10;

import java.util.Set;

public final class SupportedApiVersions {

    public static final Set VERSIONS = kotlin.collections.c.N0(new String[]{"2.2.0", "2.1.0"});
}

/*
 * Holds a shared default path built only from Object.class, along with a map and an atomic
 * reference that each instance owns.
 */
package app.typecache;

import androidx.collection.ArrayMap;

import app.paths.CompositePath;
import app.paths.PathStep;
import app.transforms.DefaultTransform;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {
    /**
     * The path has a single step with an empty list, a DefaultTransform(0) and null as its last
     * argument, and the path itself also ends with null.
     */
    public static final CompositePath DEFAULT_ENTRY = new CompositePath(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(new PathStep(Object.class, Object.class, Object.class, Collections.EMPTY_LIST,
                    new DefaultTransform(0), null)),
            null
    );

    public final ArrayMap cache = new ArrayMap();
    /**
     * Starts empty, so get returns null until a value is set.
     */
    public final AtomicReference pending = new AtomicReference();
}

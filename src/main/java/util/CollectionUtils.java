package util;

import java.util.List;

/** List helpers shared by form screens. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The items' texts joined with ", ", e.g. [City, Country] gives "City, Country". */
    public static String join(List<?> items) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}

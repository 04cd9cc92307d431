/*
 * Dimension resolver that ignores its callback and answers with the shared ImageRequest instance;
 * an Auto equals only another Auto, and its hash code is that of the shared instance.
 */
package dimension;

import async.ResolveCallback;

public final class Auto implements DimensionResolver {
    @Override
    public final Object resolve(ResolveCallback callback) {
        return ImageRequest.INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof Auto) {
                ImageRequest imageRequest = ImageRequest.INSTANCE;
                if (imageRequest.equals(imageRequest)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return ImageRequest.INSTANCE.hashCode();
    }
}

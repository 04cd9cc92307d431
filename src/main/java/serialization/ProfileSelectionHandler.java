package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation naming the serializer class to use; defaults to {@link KSerializer}.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProfileSelectionHandler {
    /**
     * If with() is not set, the KSerializer interface itself is returned, not an implementation.
     */
    Class <? extends KSerializer> with() default KSerializer.class;
}

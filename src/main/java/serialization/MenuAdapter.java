package serialization;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime annotation carrying a single string value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface MenuAdapter {
    /**
     * This element has no default, so every use of the annotation must supply it.
     */
    String value();
}

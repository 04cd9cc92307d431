/*
 * Exposes one static Compose composition local whose default value comes from a
 * DefaultValueFactory created with argument 26.
 */
package app.compose.locals;

import app.checkout.factories.DefaultValueFactory;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CompositionLocals {
    public static final ProvidableCompositionLocal localValue = CompositionLocalKt.staticCompositionLocalOf(new DefaultValueFactory(26));
}

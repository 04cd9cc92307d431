/*
 * Holds one integer tag constant, set in a static initializer. Private constructors prevent
 * instantiation of either class.
 */
package androidx.compose.ui.graphics;

public final class R_2 {
    private R_2() {
    }

    public static final class id {
        public static final int hide_graphics_layer_in_inspector_tag;

        static {
            hide_graphics_layer_in_inspector_tag = 2131428609;
        }

        private id() {
        }
    }
}

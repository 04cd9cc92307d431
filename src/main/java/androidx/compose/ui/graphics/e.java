/*
 * Packs several single-method callbacks into one class, so one int id can stand in for a text
 * inclusion test, a constraint-layout interpolator, a colorspace DoubleFunction or a pause check.
 * Static helpers alongside them cast or read platform objects. Each interface method switches on a
 * over its own disjoint id range and sends everything else to a default. An instance therefore
 * behaves as intended only through the interface its id was chosen for. shouldPause ignores the id
 * entirely.
 */
package androidx.compose.ui.graphics;

import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Person;
import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.graphics.ColorSpace;
import android.text.PrecomputedText;
import android.view.ScrollCaptureSession;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.compose.runtime.ShouldPauseCallback;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.colorspace.DoubleFunction;
import androidx.compose.ui.graphics.colorspace.Rgb;
import androidx.compose.ui.layout.LayoutNodeSubcompositionsState;
import androidx.compose.ui.text.TextInclusionStrategy;
import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;

// Shared holder for several single-method callbacks selected by the id in a, plus static platform casts
public final class e implements TextInclusionStrategy, Interpolator, DoubleFunction, ShouldPauseCallback {
    public final int a;

    public e(int id) {
        this.a = id;
    }

    /**
     * Returns false for null, since instanceof never matches null.
     */
    public static boolean i(Object value) {
        return value instanceof PrecomputedText;
    }

    public static ColorSpace.Named e() {
        ColorSpace.Named named;
        named = ColorSpace.Named.BT2020_PQ;
        return named;
    }

    /**
     * These cast helpers return null for a null argument and throw ClassCastException for any
     * other object of the wrong type.
     */
    public static NotificationChannel a(Object value) {
        return (NotificationChannel) value;
    }

    public static NotificationChannelGroup b(Object value) {
        return (NotificationChannelGroup) value;
    }

    public static Person c(Object value) {
        return (Person) value;
    }

    /**
     * Reads the public signingInfo field directly, so a null PackageInfo throws
     * NullPointerException.
     */
    public static SigningInfo d(PackageInfo packageInfo) {
        return packageInfo.signingInfo;
    }

    public static ContentCaptureSession h(Object value) {
        return (ContentCaptureSession) value;
    }

    public static AutofillId g(Object value) {
        return (AutofillId) value;
    }

    public static ScrollCaptureSession f(Object value) {
        return (ScrollCaptureSession) value;
    }

    @Override // androidx.compose.ui.text.TextInclusionStrategy
    public final boolean isIncluded(Rect rect, Rect otherRect) {
        switch (this.a) {
            case 12:
                return TextInclusionStrategy.Companion.c(rect, otherRect);
            case 13:
                return TextInclusionStrategy.Companion.a(rect, otherRect);
            // Ids 12 and 13 have their own helpers. Every other id, including ids meant for the
            // other interfaces, uses Companion.b.
            default:
                return TextInclusionStrategy.Companion.b(rect, otherRect);
        }
    }

    @Override // androidx.constraintlayout.core.state.Interpolator
    public final float getInterpolation(float f) {
        switch (this.a) {
            case 15:
                return Transition.a(f);
            case 16:
                return Transition.h(f);
            case 17:
                return Transition.f(f);
            case 18:
                return Transition.e(f);
            case 19:
                return Transition.c(f);
            case 20:
                return Transition.g(f);
            // Ids 15 to 20 each map to a Transition helper, and any other id falls back to
            // Transition.b.
            default:
                return Transition.b(f);
        }
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.a) {
            case 1:
                return ColorSpaces.a(d);
            case 2:
                return ColorSpaces.e(d);
            case 3:
                return ColorSpaces.f(d);
            case 4:
                return ColorSpaces.c(d);
            case 5:
                return ColorSpaces.b(d);
            case 6:
                return ColorSpaces.d(d);
            // Ids 1 to 6 map to ColorSpaces helpers. For example, an instance built with id 15 for
            // interpolation would land here on Rgb.f if used as a DoubleFunction.
            default:
                return Rgb.f(d);
        }
    }

    @Override // androidx.compose.runtime.ShouldPauseCallback
    public final boolean shouldPause() {
        return LayoutNodeSubcompositionsState.a();
    }
}

package androidx.compose.ui.graphics;

import android.graphics.ColorSpace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

// DoubleFunction wrapping a platform ColorSpace; the id in a selects the helper target
public final class d_2 implements DoubleFunction {
    public final int a;
    public final ColorSpace b;

    public d_2(int id, ColorSpace colorSpace) {
        this.a = id;
        this.b = colorSpace;
    }

    @Override // androidx.compose.ui.graphics.colorspace.DoubleFunction
    public final double invoke(double d) {
        switch (this.a) {
            case 0:
                return ColorSpaceVerificationHelper.c(this.b, d);
            default:
                return ColorSpaceVerificationHelper.d(this.b, d);
        }
    }

}

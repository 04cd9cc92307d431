/*
 * A text label for the chart, with its paint alignment and base text settings.
 */
package chart.render;

import android.graphics.Paint;

public final class Description extends ComponentBase {
    public String label;
    public Paint.Align align;
}

package chart.render;

import android.graphics.Color;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {

    /**
     * flag that indicates if the component is enabled or not
     */
    public boolean enabled = true;

    /**
     * the text color to use
     */
    public final int textColor = Color.BLACK;

    /**
     * the text size of the label
     */
    public float textSize;

    public float labelPaddingX = 5f;
    public float labelPaddingY = 5f;

    /**
     * default constructor
     */
    public ComponentBase() {
        this.labelPaddingX = 5f;
        this.labelPaddingY = 5f;
        this.textSize = Utils.convertDpToPixel(10f);
    }


}

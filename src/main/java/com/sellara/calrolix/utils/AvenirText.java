/*
 * TextView that draws with one of three bundled fonts, picked by a short code. Code-less
 * construction applies the default font directly. Inflation from XML reads the code from the
 * AvenirText styleable attribute, and setFontPath lets code switch fonts later; both go through
 * applyFontStyle.
 */
package com.sellara.calrolix.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;

import com.sellara.calrolix.R;

public class AvenirText extends AppCompatTextView{
    public AvenirText(Context context) {
        super(context);
        Typeface typeface = ResourcesCompat.getFont(getContext(), 2131296271);
        setTypeface(typeface);
    }
    /**
     * Codes "grb" and "grm" select their own fonts, while "grbk" and any unknown code get the same
     * default font the constructors use. fontPath must not be null, because switching on a null
     * String throws NullPointerException.
     */
    public final void applyFontStyle(String fontPath){
        switch (fontPath){
            case "grb":
                setTypeface(ResourcesCompat.getFont(getContext(), 2131296270));
                break;
            case "grm":
                setTypeface(ResourcesCompat.getFont(getContext(), 2131296272));
                break;
            case "grbk":
            default:
                setTypeface(ResourcesCompat.getFont(getContext(), 2131296271));
                break;
        }
    }
    public void setFontPath(String fontPath){
        applyFontStyle(fontPath);
    }
    public AvenirText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.AvenirText);
        // Index 0 is the first attribute in the AvenirText styleable. An unset attribute returns
        // null and gets the default "grbk".
        String code = values.getString(0);
        applyFontStyle(code == null ? "grbk" : code);
        // recycle must come after the last read from the TypedArray, since it releases the array
        // for reuse.
        values.recycle();
    }
    public AvenirText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // This constructor does not read the AvenirText attribute, so a view built through it
        // always gets the default font.
        super(context, attrs, defStyleAttr);
        Typeface typeface = ResourcesCompat.getFont(getContext(), 2131296271);
        setTypeface(typeface);
    }
}

// Stand-in for mehdi.sakout.fancybuttons.FancyButton (FancyButtons library, not served here). As in
// the library, a LinearLayout (the app's bindings hold it as a ViewGroup / LinearLayout) working as
// a button: an optional icon before a centred text, on a rounded-rectangle background with an
// optional border. Layouts set it with the fb_* attributes (res/values/attrs_sdk.xml: text, text
// colour, background colour, radius, border, icon); the app's code with setText, setTextColor,
// setBackgroundColor and setBorderColor.
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellara.calrolix.R;

public class FancyButton extends LinearLayout {

    private final TextView textView;
    private final GradientDrawable shape = new GradientDrawable();
    private final int borderWidth;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FancyButton);
        try {
            int icon = a.getResourceId(R.styleable.FancyButton_fb_iconResource, 0);
            if (icon != 0) {
                ImageView iconView = new ImageView(context);
                iconView.setImageResource(icon);
                iconView.setPadding(0, 0, (int) (8 * getResources().getDisplayMetrics().density), 0);
                addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText(a.getText(R.styleable.FancyButton_fb_text));
            textView.setTextColor(a.getColor(R.styleable.FancyButton_fb_textColor, Color.WHITE));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            shape.setColor(a.getColor(R.styleable.FancyButton_fb_defaultColor, Color.BLACK));
            shape.setCornerRadius(a.getDimension(R.styleable.FancyButton_fb_radius, 0f));
            borderWidth = a.getDimensionPixelSize(R.styleable.FancyButton_fb_borderWidth, 0);
            shape.setStroke(borderWidth, a.getColor(R.styleable.FancyButton_fb_borderColor, Color.TRANSPARENT));
        } finally {
            a.recycle();
        }
        setBackground(shape);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    @Override
    public void setBackgroundColor(int color) {
        shape.setColor(color);
    }

    public void setBorderColor(int color) {
        shape.setStroke(borderWidth, color);
    }
}

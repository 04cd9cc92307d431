// Stand-in for easypay.appinvoke.widget.OtpEditText (Paytm All-in-One SDK, not served here): the
// SDK's OTP field: an EditText with the click-listener field the app's click router reads.
package easypay.appinvoke.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class OtpEditText extends EditText {

    public View.OnClickListener clickListener;

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

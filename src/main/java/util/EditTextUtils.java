package util;

import android.widget.TextView;

/** Field checks shared by form screens. */
public final class EditTextUtils {
    private EditTextUtils() {
    }

    /** True when the field's current text is exactly value. */
    public static boolean textEquals(TextView field, String value) {
        return field.getText().toString().equals(value);
    }
}

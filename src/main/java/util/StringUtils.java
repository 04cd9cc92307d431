package util;

import java.util.ArrayList;
import java.util.List;

/**
 * Small text helpers shared by many screens. The (int, String) forms put the text in front of the
 * number: withPrefix(7, "0") is "07".
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat(int number, String prefix) {
        return prefix + number;
    }

    public static String withPrefix(int number, String prefix) {
        return prefix + number;
    }

    public static String padLeft(int number, String prefix) {
        return prefix + number;
    }

    public static String join(int number, String prefix) {
        return prefix + number;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence text) {
        if (text == null) {
            return true;
        }
        for (int i = 0; i < text.length(); i++) {
            if (!Character.isWhitespace(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static String appendAndBuild(StringBuilder builder, int value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /**
     * Splits text at every occurrence of any delimiter, keeping empty parts, like Kotlin's
     * split(vararg delimiters). flags is unused.
     */
    public static List<String> split(CharSequence text, String[] delimiters, int flags) {
        String s = text.toString();
        List<String> parts = new ArrayList<>();
        int start = 0;
        int i = 0;
        while (i <= s.length()) {
            String hit = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    hit = d;
                    break;
                }
            }
            if (hit != null) {
                parts.add(s.substring(start, i));
                i += hit.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }

    /** The x coordinate of a point at radius from a centre at center, angle in radians. */
    public static double polarX(float angle, double radius, int center) {
        return center + radius * Math.sin(angle);
    }

    /**
     * A time of day "HH:mm:ss" (or "HH:mm") as "HH:mm", e.g. "7:05:30" gives "07:05"; text that is
     * not such a time is returned as it is (the widget's "--:--" placeholder).
     */
    public static String formatTime(String time) {
        String[] parts = time == null ? new String[0] : time.trim().split(":");
        if (parts.length < 2) {
            return time;
        }
        try {
            return String.format(java.util.Locale.US, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        } catch (NumberFormatException e) {
            return time;
        }
    }
}

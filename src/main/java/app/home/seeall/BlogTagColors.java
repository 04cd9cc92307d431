package app.home.seeall;

import java.util.Locale;

/**
 * The colour of a blog tag (the post's "key", a list row's tag): its label, frame and title are
 * drawn in it. The same tag always gets the same colour.
 */
public final class BlogTagColors {
    private static final String[] PALETTE = {"#e25822", "#00a8e6", "#52c78e", "#9c27b0", "#ff9800", "#3f51b5"};

    private BlogTagColors() {
    }

    /** A colour string Color.parseColor accepts, for any tag (null included). */
    public static String forTag(String tag) {
        int hash = tag == null ? 0 : tag.toLowerCase(Locale.ROOT).hashCode();
        return PALETTE[Math.floorMod(hash, PALETTE.length)];
    }
}

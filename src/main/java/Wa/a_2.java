/*
 * Index constants paired with the CircleImageView attribute array: each int constant is the
 * position in that array of the attribute it names.
 */
package Wa;

public abstract class a_2 {
    public static final int CircleImageView_civ_border_color = 0;
    public static final int CircleImageView_civ_border_overlay = 1;
    public static final int CircleImageView_civ_border_width = 2;
    public static final int CircleImageView_civ_circle_background_color = 3;
    public static final int[] CircleImageView = {2130968858, 2130968859, 2130968860, 2130968861};
}

/*
 * Holds references to views already found in a scrolling layout. It inflates and looks up nothing
 * itself, so whoever builds it must pass every view to the constructor. The constructor takes the
 * rows in layout order, numbered from 1 with each entry's two rows adjacent. It files them into
 * 0-based fields grouped as day first, day second, night first and night second, plus eight icons,
 * and getRoot hands back the NestedScrollView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout chaughadiya (MuhurtaFragment) that ChaughadiyaBinder tints: the two text rows of
 * each of the first seven day and night cards (row 2i+1 and 2i+2 of the layout are entry i's first
 * and second row) and the eight night icons.
 */
public final class ChaughadiyaBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, unlike the row and icon fields, which are
   * public.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  /**
   * First row of day entry 0; the fields count from 0 while the layout rows they come from count
   * from 1.
   */
  @NonNull
  public final LinearLayout dayFirstLayout0;

  @NonNull
  public final LinearLayout dayFirstLayout1;

  @NonNull
  public final LinearLayout dayFirstLayout2;

  @NonNull
  public final LinearLayout dayFirstLayout3;

  @NonNull
  public final LinearLayout dayFirstLayout4;

  @NonNull
  public final LinearLayout dayFirstLayout5;

  @NonNull
  public final LinearLayout dayFirstLayout6;

  /**
   * Second rows of day entries 0 to 6, each paired with the dayFirstLayout field of the same
   * index.
   */
  @NonNull
  public final LinearLayout daySecondLayout0;

  @NonNull
  public final LinearLayout daySecondLayout1;

  @NonNull
  public final LinearLayout daySecondLayout2;

  @NonNull
  public final LinearLayout daySecondLayout3;

  @NonNull
  public final LinearLayout daySecondLayout4;

  @NonNull
  public final LinearLayout daySecondLayout5;

  @NonNull
  public final LinearLayout daySecondLayout6;

  /**
   * Night rows pair the same way as day rows: nightFirstLayoutN and nightSecondLayoutN belong to
   * night entry N.
   */
  @NonNull
  public final LinearLayout nightFirstLayout0;

  @NonNull
  public final LinearLayout nightFirstLayout1;

  @NonNull
  public final LinearLayout nightFirstLayout2;

  @NonNull
  public final LinearLayout nightFirstLayout3;

  @NonNull
  public final LinearLayout nightFirstLayout4;

  @NonNull
  public final LinearLayout nightFirstLayout5;

  @NonNull
  public final LinearLayout nightFirstLayout6;

  @NonNull
  public final LinearLayout nightSecondLayout0;

  @NonNull
  public final LinearLayout nightSecondLayout1;

  @NonNull
  public final LinearLayout nightSecondLayout2;

  @NonNull
  public final LinearLayout nightSecondLayout3;

  @NonNull
  public final LinearLayout nightSecondLayout4;

  @NonNull
  public final LinearLayout nightSecondLayout5;

  @NonNull
  public final LinearLayout nightSecondLayout6;

  /**
   * There are eight night icons but seven night cards held here, and no day icons are held at all.
   */
  @NonNull
  public final ImageView nightIcon0;

  @NonNull
  public final ImageView nightIcon1;

  @NonNull
  public final ImageView nightIcon2;

  @NonNull
  public final ImageView nightIcon3;

  @NonNull
  public final ImageView nightIcon4;

  @NonNull
  public final ImageView nightIcon5;

  @NonNull
  public final ImageView nightIcon6;

  @NonNull
  public final ImageView nightIcon7;

  /**
   * Arguments are positional and follow layout order, with first and second rows interleaved.
   * Every row shares the type LinearLayout, so two swapped arguments still compile and file a view
   * under the wrong entry with no error.
   */
  public ChaughadiyaBinding(@NonNull NestedScrollView rootView,
      @NonNull View divider,
      @NonNull LinearLayout dayRow1,
      @NonNull LinearLayout dayRow2,
      @NonNull LinearLayout dayRow3,
      @NonNull LinearLayout dayRow4,
      @NonNull LinearLayout dayRow5,
      @NonNull LinearLayout dayRow6,
      @NonNull LinearLayout dayRow7,
      @NonNull LinearLayout dayRow8,
      @NonNull LinearLayout dayRow9,
      @NonNull LinearLayout dayRow10,
      @NonNull LinearLayout dayRow11,
      @NonNull LinearLayout dayRow12,
      @NonNull LinearLayout dayRow13,
      @NonNull LinearLayout dayRow14,
      @NonNull LinearLayout nightRow1,
      @NonNull LinearLayout nightRow2,
      @NonNull LinearLayout nightRow3,
      @NonNull LinearLayout nightRow4,
      @NonNull LinearLayout nightRow5,
      @NonNull LinearLayout nightRow6,
      @NonNull LinearLayout nightRow7,
      @NonNull LinearLayout nightRow8,
      @NonNull LinearLayout nightRow9,
      @NonNull LinearLayout nightRow10,
      @NonNull LinearLayout nightRow11,
      @NonNull LinearLayout nightRow12,
      @NonNull LinearLayout nightRow13,
      @NonNull LinearLayout nightRow14,
      @NonNull ImageView nightIcon1,
      @NonNull ImageView nightIcon2,
      @NonNull ImageView nightIcon3,
      @NonNull ImageView nightIcon4,
      @NonNull ImageView nightIcon5,
      @NonNull ImageView nightIcon6,
      @NonNull ImageView nightIcon7,
      @NonNull ImageView nightIcon8) {
    this.rootView = rootView;
    this.divider = divider;
    // Worked pairing: dayRow7 and dayRow8 are entry 3's rows, since 2*3+1 is 7 and 2*3+2 is 8, and
    // they land in dayFirstLayout3 and daySecondLayout3.
    this.dayFirstLayout0 = dayRow1;
    this.daySecondLayout0 = dayRow2;
    this.dayFirstLayout1 = dayRow3;
    this.daySecondLayout1 = dayRow4;
    this.dayFirstLayout2 = dayRow5;
    this.daySecondLayout2 = dayRow6;
    this.dayFirstLayout3 = dayRow7;
    this.daySecondLayout3 = dayRow8;
    this.dayFirstLayout4 = dayRow9;
    this.daySecondLayout4 = dayRow10;
    this.dayFirstLayout5 = dayRow11;
    this.daySecondLayout5 = dayRow12;
    this.dayFirstLayout6 = dayRow13;
    this.daySecondLayout6 = dayRow14;
    this.nightFirstLayout0 = nightRow1;
    this.nightSecondLayout0 = nightRow2;
    this.nightFirstLayout1 = nightRow3;
    this.nightSecondLayout1 = nightRow4;
    this.nightFirstLayout2 = nightRow5;
    this.nightSecondLayout2 = nightRow6;
    this.nightFirstLayout3 = nightRow7;
    this.nightSecondLayout3 = nightRow8;
    this.nightFirstLayout4 = nightRow9;
    this.nightSecondLayout4 = nightRow10;
    this.nightFirstLayout5 = nightRow11;
    this.nightSecondLayout5 = nightRow12;
    this.nightFirstLayout6 = nightRow13;
    this.nightSecondLayout6 = nightRow14;
    // Parameter nightIcon1 shadows the field of the same name, so this line stores the first icon
    // argument in field nightIcon0. Each icon field takes the argument numbered one higher than
    // itself.
    this.nightIcon0 = nightIcon1;
    this.nightIcon1 = nightIcon2;
    this.nightIcon2 = nightIcon3;
    this.nightIcon3 = nightIcon4;
    this.nightIcon4 = nightIcon5;
    this.nightIcon5 = nightIcon6;
    this.nightIcon6 = nightIcon7;
    this.nightIcon7 = nightIcon8;
  }

  /**
   * Returns the scroll view, which is the view to attach or set as content.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }
}

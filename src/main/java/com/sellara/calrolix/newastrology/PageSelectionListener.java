/*
 * The activity hosting AstroMenuDialog must implement this, since the click listener casts to it.
 * It receives a chart page type from 0 to 17.
 */
package com.sellara.calrolix.newastrology;

public interface PageSelectionListener {


    void onPageSelectedFromList(int i);
}

/*
 * Immutable section title, shown as a full-width header row in the menu grid.
 */
package com.sellara.calrolix.newastrology;

public final class AstroHeaderItem {

    public final String title;


    public AstroHeaderItem(String title) {
        this.title = title;
    }
}

/*
 * Holds one section's items; WhatYouGetAdapter feeds them to a MenuAdapter.
 */
package app.home.seeall;

import java.util.ArrayList;

public final class ItemList {
    public ArrayList items;
}

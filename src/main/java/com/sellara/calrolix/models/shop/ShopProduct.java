/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.sellara.calrolix.models.shop;

public class ShopProduct {
}

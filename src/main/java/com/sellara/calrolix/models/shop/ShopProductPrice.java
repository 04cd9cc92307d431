package com.sellara.calrolix.models.shop;

import java.io.Serializable;

/**
 * One price entry of a ShopProductDetailsApi. Nothing reads its fields; it only has to be
 * serializable with the product that holds it.
 */
public class ShopProductPrice implements Serializable {
}

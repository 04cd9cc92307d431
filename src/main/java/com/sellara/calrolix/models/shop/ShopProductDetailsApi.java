/*
 * Describes a product detail record, with ids, image addresses, name, description, features text
 * and a list of price entries, filled through setters and passed around through Java
 * serialization. equals and hashCode cover all eight instance fields, and a static DiffUtil
 * callback is shared for list adapters; because it is static, that callback is not part of the
 * serialized form.
 */
package com.sellara.calrolix.models.shop;

import obnovex.ShopProductDetailsDiffCallback;

import androidx.recyclerview.widget.DiffUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

public class ShopProductDetailsApi implements Serializable {

    /**
     * Separate from pId; both take part in equality, so two records with the same pId but
     * different id values are unequal.
     */
    private int id;

    //Product Id
    private int pId;

    //Category ID
    private int categoryId;

    //List of image url for product
    private ArrayList<String> imgUrl;

    //Product Name
    private String pName;

    //Product small description
    private String pDescription;

    //Product features
    private String pFeatures;

    private ArrayList<ShopProductPrice> shopProductPrices;

    public static DiffUtil.ItemCallback<ShopProductDetailsApi> itemCallback = new ShopProductDetailsDiffCallback();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopProductDetailsApi that = (ShopProductDetailsApi) o;
        // Only pFeatures goes through Objects.equals, so it alone may be null on both sides;
        // imgUrl, pName, shopProductPrices and pDescription on this object must be non-null, since
        // each is dereferenced. Price lists holding the same entries in a different order are
        // unequal.
        return id == that.id &&
                pId == that.pId &&
                categoryId == that.categoryId &&
                Objects.equals(pFeatures, that.pFeatures) &&
                imgUrl.equals(that.imgUrl) &&
                pName.equals(that.pName) &&
                shopProductPrices.equals(that.shopProductPrices) &&
                pDescription.equals(that.pDescription);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getId() {
        return id;
    }

    public ArrayList<String> getImgUrl() {
        return imgUrl;
    }

    public ArrayList<ShopProductPrice> getShopProductPrices() {
        return shopProductPrices;
    }

    public String getpDescription() {
        return pDescription;
    }

    public String getpFeatures() {
        return pFeatures;
    }

    public int getpId() {
        return pId;
    }

    public String getpName() {
        return pName;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields as equals, with nulls hashing as 0, so a record can be
        // hashed even when equals would throw on it.
        return Objects.hash(id, pId, categoryId, imgUrl, pName, shopProductPrices, pDescription, pFeatures);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(ArrayList<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setShopProductPrices(ArrayList<ShopProductPrice> shopProductPrices) {
        this.shopProductPrices = shopProductPrices;
    }

    public void setpDescription(String pDescription) {
        this.pDescription = pDescription;
    }

    public void setpFeatures(String pFeatures) {
        this.pFeatures = pFeatures;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    @Override
    public String toString() {
        return "ShopProductDetailsApi{" +
                "id=" + id +
                ", pId=" + pId +
                ", categoryId=" + categoryId +
                ", imgUrl=" + imgUrl +
                ", pName='" + pName + '\'' +
                ", shopProductPrices=" + shopProductPrices +
                ", pDescription='" + pDescription + '\'' +
                ", pFeatures=" + pFeatures +
                '}';
    }
}

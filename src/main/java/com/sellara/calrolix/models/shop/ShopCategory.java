/*
 * Holds a category's name, id and list of image addresses, filled through setters after the
 * no-argument constructor; equals and hashCode use all three fields.
 */
package com.sellara.calrolix.models.shop;

import java.util.ArrayList;
import java.util.Objects;

public class ShopCategory {
    private String categoryName;
    private int categoryId;
    private ArrayList<String> categoryImgUrl;

    public ShopCategory() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopCategory that = (ShopCategory) o;
        // List equality is order-sensitive, so [a, b] and [b, a] differ; categoryName and
        // categoryImgUrl on this object must be set before comparing, because each is
        // dereferenced.
        return categoryId == that.categoryId &&
                categoryName.equals(that.categoryName) &&
                categoryImgUrl.equals(that.categoryImgUrl);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public ArrayList<String> getCategoryImgUrl() {
        return categoryImgUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int hashCode() {
        // Tolerates null fields, which hash as 0, unlike equals.
        return Objects.hash(categoryName, categoryId, categoryImgUrl);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImgUrl(ArrayList<String> categoryImgUrl) {
        this.categoryImgUrl = categoryImgUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "ShopCategory{" +
                "categoryName='" + categoryName + '\'' +
                ", categoryId=" + categoryId +
                ", categoryImgUrl=" + categoryImgUrl +
                '}';
    }
}

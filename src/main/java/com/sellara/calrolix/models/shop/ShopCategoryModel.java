/*
 * Represents one category for display as an id, a single image address and a name, built through
 * the three-argument constructor and changeable through setters. A shared static DiffUtil callback
 * is exposed for list adapters, and equals and hashCode cover all three fields so that content
 * comparisons catch any change.
 */
package com.sellara.calrolix.models.shop;

import obnovex.ShopCategoryDiffCallback;

import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

public class ShopCategoryModel {

    private int categoryId;
    private String categoryImgUrl;
    private String categoryName;

    public static DiffUtil.ItemCallback<ShopCategoryModel> itemCallback = new ShopCategoryDiffCallback();

    public ShopCategoryModel(int categoryId, String categoryImgUrl, String categoryName) {
        this.categoryId = categoryId;
        this.categoryImgUrl = categoryImgUrl;
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ShopCategoryModel that = (ShopCategoryModel) o;
        // The int id is compared first as the cheapest check; both strings on this object must be
        // non-null, while a null on the other object only makes the result false.
        return categoryId == that.categoryId &&
                categoryImgUrl.equals(that.categoryImgUrl) &&
                categoryName.equals(that.categoryName);
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryImgUrl() {
        return categoryImgUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, so two equal models always hash alike.
        return Objects.hash(categoryId, categoryImgUrl, categoryName);
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryImgUrl(String categoryImgUrl) {
        this.categoryImgUrl = categoryImgUrl;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public String toString() {
        return "ShopCategoryModel{" +
                "categoryId=" + categoryId +
                ", categoryImgUrl='" + categoryImgUrl + '\'' +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}

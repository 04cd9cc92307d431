/*
 * Stores one cart line as a Room table row, holding the product identity, chosen size and its
 * price, image address, the productFor and gotra strings, and an actual price. Room fills and
 * reads the private fields through the matching getters and setters and the implicit no-argument
 * constructor. equals and hashCode cover every column, including the generated id, so list diffing
 * and hashed collections see two rows as equal only when all ten values match.
 */
package com.sellara.calrolix.models.shop;

import obnovex.ProductDetailsCartDiffCallback;

import androidx.recyclerview.widget.DiffUtil;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * With no tableName given, Room names the table after the class, so renaming the class also
 * renames the table and needs a migration.
 */
@Entity
public class ProductDetailsCart {

    /**
     * Room treats an id of 0 as unset on insert and assigns the next generated value, so a fresh
     * object should keep id at 0 and let Room supply the key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    @ColumnInfo(name = "product_id")
    private String productId;
    @ColumnInfo(name = "product_category_id")
    private int productCategoryId;
    @ColumnInfo(name = "product_name")
    private String productName;
    @ColumnInfo(name = "product_size_type")
    private String productSizeType;
    @ColumnInfo(name = "product_size_price")
    private float productSizePrice;
    @ColumnInfo(name = "product_img_url")
    private String productImgUrl;

    @ColumnInfo(name = "product_for")
    private String productFor;

    @ColumnInfo(name = "gotra")
    private String gotra;

    @ColumnInfo(name = "product_actual_price")
    private float productActualPrice;

    /**
     * One shared callback instance in a static field, which list adapters can hand to DiffUtil to
     * compare cart rows; Room does not store static fields as columns.
     */
    public static DiffUtil.ItemCallback<ProductDetailsCart> itemCallback = new ProductDetailsCartDiffCallback();

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductDetailsCart cart = (ProductDetailsCart) o;
        // Floats go through Float.compare, so two NaN prices count as equal and 0.0 differs from
        // -0.0, which matches the Float hashing in Objects.hash. Each string field of this object
        // must be non-null, since each is dereferenced with equals; a null string on the other
        // object simply compares unequal.
        return id == cart.id &&
                productCategoryId == cart.productCategoryId &&
                Float.compare(cart.productSizePrice, productSizePrice) == 0 &&
                Float.compare(cart.productActualPrice, productActualPrice) == 0 &&
                productId.equals(cart.productId) &&
                productName.equals(cart.productName) &&
                productSizeType.equals(cart.productSizeType) &&
                productImgUrl.equals(cart.productImgUrl) &&
                productFor.equals(cart.productFor) &&
                gotra.equals(cart.gotra);
    }

    public String getGotra() {
        return gotra;
    }

    public int getId() {
        return id;
    }

    public float getProductActualPrice() {
        return productActualPrice;
    }

    public int getProductCategoryId() {
        return productCategoryId;
    }

    public String getProductFor() {
        return productFor;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductImgUrl() {
        return productImgUrl;
    }

    public String getProductName() {
        return productName;
    }

    public float getProductSizePrice() {
        return productSizePrice;
    }

    public String getProductSizeType() {
        return productSizeType;
    }

    @Override
    public int hashCode() {
        // Hashes the same ten values that equals compares, boxing the floats to Float, so equal
        // rows give equal hashes; null strings hash as 0 here instead of throwing.
        return Objects.hash(id, productId, productCategoryId, productName, productSizeType, productSizePrice, productImgUrl, productFor, gotra, productActualPrice);
    }

    public void setGotra(String gotra) {
        this.gotra = gotra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProductActualPrice(float productActualPrice) {
        this.productActualPrice = productActualPrice;
    }

    public void setProductCategoryId(int productCategoryId) {
        this.productCategoryId = productCategoryId;
    }

    public void setProductFor(String productFor) {
        this.productFor = productFor;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductImgUrl(String productImgUrl) {
        this.productImgUrl = productImgUrl;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSizePrice(float productSizePrice) {
        this.productSizePrice = productSizePrice;
    }

    public void setProductSizeType(String productSizeType) {
        this.productSizeType = productSizeType;
    }

    @Override
    public String toString() {
        return "ProductDetailsCart{" +
                "id=" + id +
                ", productId='" + productId + '\'' +
                ", productCategoryId=" + productCategoryId +
                ", productName='" + productName + '\'' +
                ", productSizeType='" + productSizeType + '\'' +
                ", productSizePrice=" + productSizePrice +
                ", productImgUrl='" + productImgUrl + '\'' +
                ", productFor='" + productFor + '\'' +
                ", gotra='" + gotra + '\'' +
                ", productActualPrice=" + productActualPrice +
                '}';
    }
}

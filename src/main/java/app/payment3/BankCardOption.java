/*
 * Gson-mapped payment option holding a bank, pay mode, card scheme, enabled flag, etag and
 * PageConfig pages; equality and hashing use only bank, pay mode and scheme.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankCardOption {

    @SerializedName("bankName")
    private String bank;
    @SerializedName("payMode")
    private String payType;
    @SerializedName("cardScheme")
    private String cardScheme;
    @SerializedName("enabled")
    private Boolean enabled;
    @SerializedName("etag")
    private String etag;

    @SerializedName("pages")
    private ArrayList<PageConfig> response = null;

    public final String getBank() {
        return bank;
    }

    public final Boolean getEnabled() {
        return enabled;
    }

    public final String getEtag() {
        return etag;
    }

    public final String getPayType() {
        return payType;
    }

    /**
     * Returns the field itself, not a copy, as a raw ArrayList of PageConfig; it is null when the
     * JSON had no pages key.
     */
    public final ArrayList getPages() {
        return response;
    }

    @Override
    public final boolean equals(Object obj) {
        if(obj != null) {
            if(!(obj instanceof BankCardOption)) return false;
            else if(obj == this) return true;
            else {
                BankCardOption bco = (BankCardOption) obj;
                // The three fields are joined as text, with null becoming "null", so equality
                // compares one string and ignores enabled, etag and pages.
                String source = bank + payType + cardScheme;
                String target = bco.bank + bco.payType + bco.cardScheme;
                return source.equals(target);
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the same joined string that equals compares, which keeps hashCode consistent with
        // equals.
        return (bank + payType + cardScheme).hashCode();
    }

    public final void setEtag(String etag) {
        this.etag = etag;
    }

    @Override
    public final String toString() { return bank + payType + cardScheme; }
}

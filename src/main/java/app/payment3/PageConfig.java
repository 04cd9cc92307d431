/*
 * Gson-mapped page that pairs a url with its OperationAction list; operations stays null unless
 * the JSON supplies it.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PageConfig {

    @SerializedName("url")
    private String url;
    @SerializedName("operations")
    private ArrayList<OperationAction> operations = null;

    public final ArrayList getOperations() {
        return operations;
    }

    public final String getUrl() {
        return url;
    }
}

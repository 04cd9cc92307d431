/*
 * Gson-mapped action inside a page, holding an action type, its metadata and a jsTemplate string;
 * each field is null when missing from the JSON.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

public class OperationAction {

    @SerializedName("actionMetadata")
    private String actionMetadata;
    @SerializedName("actionType")
    private String actionType;
    @SerializedName("jsTemplate")
    private String jsTemplate;

    public final String getActionMetadata() {
        return actionMetadata;
    }

    public final String getActionType() {
        return actionType;
    }

    public final String getJsTemplate() {
        return jsTemplate;
    }
}

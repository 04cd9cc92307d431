/*
 * Gson-parsed reply holding a response code, its message and one BankCardOption under the key
 * assistBaseSRO; any key absent from the JSON leaves its field null.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {

    @SerializedName("assistBaseSRO")
    private BankCardOption assistBaseSRO;
    @SerializedName("responseCode")
    private Integer responseCode;
    @SerializedName("responseMessage")
    private String responseMessage;

    public final BankCardOption getAssistBaseSRO() {
        return assistBaseSRO;
    }

    public final Integer getResponseCode() {
        return responseCode;
    }

    public final String getResponseMessage() {
        return responseMessage;
    }
}

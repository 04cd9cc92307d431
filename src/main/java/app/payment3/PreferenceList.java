/*
 * Gson wrapper for the prefList array of BankCardOption; the list starts empty, so an absent key
 * yields an empty list.
 */
package app.payment3;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PreferenceList {

    @SerializedName("prefList")
    private List<BankCardOption> prefList = new ArrayList<>();

    public final List getPrefList() {
        return prefList;
    }
}

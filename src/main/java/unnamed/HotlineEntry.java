/*
 * Gson model of one hotline entry, a display name and a phone number, mapped from the JSON keys
 * hotlineName and hotlineNumber.
 */
package unnamed;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class HotlineEntry implements ConfigModel {

    @SerializedName("hotlineName")
    public String name; // Ten hotline
    @SerializedName("hotlineNumber")
    public String number; // So hotline

    public HotlineEntry() {
    }

    public HotlineEntry(String name, String number) {
        this.name = name;
        this.number = number;
    }

    public boolean hasNumber() {
        // TextUtils.isEmpty treats null and "" alike, so both give false.
        return !TextUtils.isEmpty(number);
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

}

/*
 * Uses the Gson serialized names p and c for the paid flag and the code.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class PaymentStatus {

    @SerializedName("p")
    public boolean paid;

    @SerializedName("c")
    public String code;

}

/*
 * Node filter limits parsed from the NODE_FILTER_CONFIG JSON. Every field defaults to zero when
 * its key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class NodeFilterConfig implements ConfigModel {
    @SerializedName("maxDistance")
    public double maxDistance;

    @SerializedName("maxNodeToShow")
    public int maxNodeToShow;

    @SerializedName("maxChosenNode")
    public int maxChosenNode;
}

/*
 * Keeps a reference to the main screen, while the static distanceBetween filters position jitter
 * by treating any move within the reported accuracy as no move.
 */
package unnamed;

import com.peltafen.sdriver.main.MainActivity;

/**
 * Distance calculator of the main screen for the blackbox ping positions.
 */
public class DistanceUtil extends DistanceCalculator {

    final MainActivity activity;

    public DistanceUtil(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Metres between the two ping positions; a move within the accuracy radius counts as none.
     */
    public static float distanceBetween(AckPingMessage last, AckPingMessage current, float accuracy) {
        float distance = (float) CollectionUtils.distanceBetween(last.position, current.position);
        // With accuracy 10, a 7.5 m move gives 0 and a 12 m move gives 12.
        return distance < accuracy ? 0f : distance;
    }
}

package unnamed;

import android.speech.tts.TextToSpeech;

/**
 * Result of TtsDialog's engine check. Returning true means the callback closed the dialog itself;
 * on false the dialog closes its waiting view.
 */
public interface TtsInitCallback {
    /**
     * The engine is ready and speaks Vietnamese.
     */
    boolean onInit(TextToSpeech tts);

    /**
     * The engine started but lacks Vietnamese.
     */
    boolean onError(TextToSpeech tts);
}

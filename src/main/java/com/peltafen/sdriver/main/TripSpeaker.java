/*
 * Wraps an Android TextToSpeech engine, which starts asynchronously: onInit marks it ready and
 * sets Vietnamese only on success. Until then speak returns false and queues nothing, and each
 * accepted text cuts off any text being read (QUEUE_FLUSH). shutdown frees the engine.
 */
package com.peltafen.sdriver.main;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * Reads short texts of the trip screens (e.g. the pickup address) aloud with the device's
 * text-to-speech engine, in Vietnamese.
 */
public class TripSpeaker implements TextToSpeech.OnInitListener {
    private final TextToSpeech textToSpeech;
    private boolean ready;

    public TripSpeaker(Context context) {
        textToSpeech = new TextToSpeech(context, this);
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves the speaker unable to speak for its whole life, as
        // onInit is its only setter.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            textToSpeech.setLanguage(new Locale("vi"));
        }
    }

    /**
     * @return false while the engine is not ready or when it refused the text
     */
    public boolean speak(String text) {
        return ready && textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null) == TextToSpeech.SUCCESS;
    }

    /**
     * Cuts off the text being read, e.g. once the driver has answered the trip.
     */
    public void stop() {
        textToSpeech.stop();
    }

    public void shutdown() {
        textToSpeech.shutdown();
    }
}

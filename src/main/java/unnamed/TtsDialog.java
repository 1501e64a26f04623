/*
 * Wraps the text-to-speech set-up in a waiting dialog. show starts the voice data check, and the
 * host forwards its activity result to handleActivityResult, which creates the engine.
 * onEngineReady then sets the language and hands the engine to callback. The dialog closes on
 * failure, or when the callback returns false.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

import com.peltafen.base.base.BaseActivity;
import com.peltafen.base.dialog.WaitingDialog;

import java.util.Locale;

/**
 * Checks the text-to-speech engine behind a waiting dialog: asks the engine for its voice data
 * (the answer comes back through handleActivityResult), starts it, sets Vietnamese and reports to
 * callback. Missing voice data opens the engine's installer.
 */
public class TtsDialog {

    private static final int REQUEST_CHECK_TTS = 1201;

    /**
     * Must be set before the engine finishes starting, because onEngineReady calls it directly
     * once the language is set.
     */
    public TtsInitCallback callback;
    private final BaseActivity activity;
    private final WaitingDialog waitingDialog;
    private DialogInterface.OnDismissListener dismissListener;
    private TextToSpeech tts;

    public TtsDialog(BaseActivity activity) {
        this.activity = activity;
        this.waitingDialog = new WaitingDialog(activity, Integer.valueOf(StringResourceIds.setting_enable_tts));
    }

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    public void show() {
        activity.showDialog(waitingDialog);
        // The listener is attached when the dialog is shown, so setDismissListener has to be
        // called before show.
        waitingDialog.getDialog().setOnDismissListener(dismissListener);
        activity.startActivityForResult(new Intent(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA), REQUEST_CHECK_TTS);
    }

    /**
     * To be called from the activity's or fragment's onActivityResult; other requests are
     * ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CHECK_TTS) {
            return;
        }
        // Any result other than a pass, including a cancelled check, sends the user to the
        // installer and closes the dialog.
        if (resultCode != TextToSpeech.Engine.CHECK_VOICE_DATA_PASS) {
            ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.setting_require_install_tts_alert));
            activity.startActivity(new Intent(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA));
            dismiss();
            return;
        }
        // The engine starts asynchronously; onInit arrives later with the status.
        tts = new TextToSpeech(activity, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                onEngineReady(status);
            }
        });
    }

    private void onEngineReady(int status) {
        if (status != TextToSpeech.SUCCESS) {
            ToastUtils.showSimple(activity, Integer.valueOf(StringResourceIds.setting_init_tts_error));
            cancel();
            return;
        }
        int result = tts.setLanguage(new Locale("vi"));
        boolean handled;
        // Missing data and an unsupported language go to onError; any other setLanguage result
        // counts as ready.
        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
            handled = callback.onError(tts);
        } else {
            handled = callback.onInit(tts);
        }
        if (!handled) {
            dismiss();
        }
    }

    public void dismiss() {
        waitingDialog.dismiss();
    }

    /**
     * Closes the dialog and stops the engine.
     */
    public void cancel() {
        // Unlike dismiss, which leaves the engine running for the callback to use, cancel also
        // shuts the engine down.
        dismiss();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
    }
}

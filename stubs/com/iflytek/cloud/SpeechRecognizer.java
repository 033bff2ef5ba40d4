// Stand-in for the iFlytek MSC SDK's SpeechRecognizer (dictation), results as
// {"sn":n,"ls":last,"ws":[{"cw":[{"w":text,"sc":0}]}]}. One shared recognizer
// (createRecognizer / getRecognizer). A session runs from startListening to stopListening (or
// cancel); it hears the words given to writeText (the stand-in has no acoustic model) and the
// audio given to writeAudio (for the volume and the saved recording, see SpeechSession). Each
// writeText gives a partial result; stopListening gives the final one, or MSP_ERROR_NO_DATA when
// nothing was heard.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechRecognizer extends SpeechSession {
    private static SpeechRecognizer recognizer;

    private RecognizerListener listener;
    private int sequence;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
        if (recognizer == null) recognizer = new SpeechRecognizer();
        if (initListener != null) SpeechSession.onMain(() -> initListener.onInit(ErrorCode.SUCCESS));
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public int startListening(RecognizerListener listener) {
        if (!begin()) return ErrorCode.ERROR_ENGINE_BUSY;
        this.listener = listener;
        sequence = 0;
        onMain(listener::onBeginOfSpeech);
        return ErrorCode.SUCCESS;
    }

    public boolean isListening() {
        return isRunning();
    }

    public int writeAudio(byte[] buffer, int offset, int length) {
        int volume = takeAudio(buffer, offset, length);
        if (volume < 0) return ErrorCode.ERROR_ENGINE_BUSY;
        RecognizerListener l = listener;
        byte[] data = java.util.Arrays.copyOfRange(buffer, offset, offset + length);
        onMain(() -> l.onVolumeChanged(volume, data));
        return ErrorCode.SUCCESS;
    }

    /** The words the recognizer hears next. */
    public int writeText(String text) {
        if (takeText(text) == null) return ErrorCode.ERROR_ENGINE_BUSY;
        RecognizerResult result = result(text, false);
        RecognizerListener l = listener;
        onMain(() -> l.onResult(result, false));
        return ErrorCode.SUCCESS;
    }

    public void stopListening() {
        RecognizerListener l = listener;
        String heard = end(SpeechConstant.ASR_AUDIO_PATH);
        if (heard == null) return;
        onMain(l::onEndOfSpeech);
        if (heard.isEmpty()) {
            SpeechError error = new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "No speech was heard");
            onMain(() -> l.onError(error));
        } else {
            RecognizerResult result = result("", true);
            onMain(() -> l.onResult(result, true));
        }
    }

    public void cancel() {
        discard();
    }

    public boolean destroy() {
        discard();
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }

    private RecognizerResult result(String text, boolean last) {
        String w = text.replace("\\", "\\\\").replace("\"", "\\\"");
        String ws = text.isEmpty() ? "" : "{\"cw\":[{\"w\":\"" + w + "\",\"sc\":0}]}";
        return new RecognizerResult("{\"sn\":" + (++sequence) + ",\"ls\":" + last + ",\"ws\":[" + ws + "]}");
    }
}

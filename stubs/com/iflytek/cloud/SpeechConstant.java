// Stand-in for the iFlytek MSC SDK's SpeechConstant: the parameter names this stand-in reads.
package com.iflytek.cloud;

public final class SpeechConstant {
    public static final String LANGUAGE = "language";
    /** Where the recognizer saves what it was given to hear (16 kHz 16-bit mono; WAV for a .wav path). */
    public static final String ASR_AUDIO_PATH = "asr_audio_path";
    /** Where the evaluator saves what it was given to hear. */
    public static final String ISE_AUDIO_PATH = "ise_audio_path";

    private SpeechConstant() {
    }
}

// Part of the iFlytek MSC stand-in (no class of the SDK): what SpeechRecognizer and
// SpeechEvaluator share. The stand-in has no acoustic model: a session hears the words handed to
// writeText; audio handed to writeAudio (16 kHz 16-bit mono PCM) gives the volume (0 to 30) and is
// saved to the session's audio path when it stops. Events reach the listener on the main thread.
package com.iflytek.cloud;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

abstract class SpeechSession {
    private final Map<String, String> parameters = new HashMap<>();
    private final ByteArrayOutputStream audio = new ByteArrayOutputStream();
    private final StringBuilder heard = new StringBuilder();
    private boolean running;

    public boolean setParameter(String key, String value) {
        if (value == null) parameters.remove(key);
        else parameters.put(key, value);
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    synchronized boolean begin() {
        if (running) return false;
        running = true;
        audio.reset();
        heard.setLength(0);
        return true;
    }

    synchronized boolean isRunning() {
        return running;
    }

    /** Ends the session; returns what was heard, or null if no session was running. */
    synchronized String end(String audioPathKey) {
        if (!running) return null;
        running = false;
        String path = parameters.get(audioPathKey);
        if (path != null && audio.size() > 0) saveAudio(new File(path), audio.toByteArray());
        return heard.toString().trim();
    }

    synchronized void discard() {
        running = false;
        audio.reset();
        heard.setLength(0);
    }

    /** Takes PCM; returns its volume, or -1 if no session is running. */
    synchronized int takeAudio(byte[] buffer, int offset, int length) {
        if (!running) return -1;
        audio.write(buffer, offset, length);
        double sum = 0;
        int samples = length / 2;
        for (int i = 0; i < samples; i++) {
            int sample = (short) ((buffer[offset + 2 * i] & 0xff) | (buffer[offset + 2 * i + 1] << 8));
            sum += (double) sample * sample;
        }
        double rms = samples > 0 ? Math.sqrt(sum / samples) : 0;
        double db = rms > 1 ? 20 * Math.log10(rms) : 0;
        return (int) Math.max(0, Math.min(30, Math.round(db / 3)));
    }

    /** Takes heard words; returns all heard so far, or null if no session is running. */
    synchronized String takeText(String text) {
        if (!running) return null;
        if (heard.length() > 0) heard.append(' ');
        heard.append(text);
        return heard.toString().trim();
    }

    static void onMain(Runnable event) {
        if (Looper.myLooper() == Looper.getMainLooper()) event.run();
        else new Handler(Looper.getMainLooper()).post(event);
    }

    /** Words of text: each Han character alone, runs of letters, digits and apostrophes, in lower case. */
    static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            i += Character.charCount(cp);
            boolean han = Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN;
            if (!han && (Character.isLetterOrDigit(cp) || cp == '\'')) {
                word.appendCodePoint(Character.toLowerCase(cp));
                continue;
            }
            if (word.length() > 0) {
                words.add(word.toString());
                word.setLength(0);
            }
            if (han) words.add(new String(Character.toChars(cp)));
        }
        if (word.length() > 0) words.add(word.toString());
        return words;
    }

    private static void saveAudio(File file, byte[] pcm) {
        File parent = file.getParentFile();
        if (parent != null) parent.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            if (file.getName().toLowerCase().endsWith(".wav")) {
                int rate = 16000, channels = 1, bits = 16;
                out.write("RIFF".getBytes());
                writeInt(out, 36 + pcm.length);
                out.write("WAVEfmt ".getBytes());
                writeInt(out, 16);
                writeShort(out, 1);
                writeShort(out, channels);
                writeInt(out, rate);
                writeInt(out, rate * channels * bits / 8);
                writeShort(out, channels * bits / 8);
                writeShort(out, bits);
                out.write("data".getBytes());
                writeInt(out, pcm.length);
            }
            out.write(pcm);
        } catch (IOException e) {
            com.iflytek.cloud.msc.util.log.DebugLog.LogE(e);
        }
    }

    private static void writeInt(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
        out.write(v >> 16);
        out.write(v >> 24);
    }

    private static void writeShort(OutputStream out, int v) throws IOException {
        out.write(v);
        out.write(v >> 8);
    }
}

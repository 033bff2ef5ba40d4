// Stand-in for the video cache proxy's DatabaseSourceInfoStorage under its hidden (R8) name: it
// remembers the length and MIME type of each proxied URL (here in the app's shared preferences).
package y5;

import android.content.Context;
import android.content.SharedPreferences;

public class a_2 {
    private final SharedPreferences preferences;

    public a_2(Context context) {
        preferences = context.getSharedPreferences("video-cache-source-info", Context.MODE_PRIVATE);
    }

    public synchronized void put(String url, long length, String mime) {
        preferences.edit().putLong("length:" + url, length).putString("mime:" + url, mime).apply();
    }

    /** -1 when unknown. */
    public synchronized long getLength(String url) {
        return preferences.getLong("length:" + url, -1);
    }

    public synchronized String getMime(String url) {
        return preferences.getString("mime:" + url, null);
    }
}

// Stand-in for the video cache proxy's (com.danikula:videocache, not served) logger, under its
// hidden (R8) name: a is the shared instance, e logs an error, b logs an error with its cause.
package v5;

import android.util.Log;

public final class q_2 {
    public static final q_2 a = new q_2("ProxyCache");

    private final String tag;

    public q_2(String tag) {
        this.tag = tag;
    }

    public void e(String message) {
        Log.e(tag, message);
    }

    public void b(String message, Throwable cause) {
        Log.e(tag, message, cause);
    }
}

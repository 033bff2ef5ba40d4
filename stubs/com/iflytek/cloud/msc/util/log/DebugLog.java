// Stand-in for the iFlytek MSC SDK's (vendor Msc.jar, not served) msc.util.log.DebugLog: logs an
// exception.
package com.iflytek.cloud.msc.util.log;

import android.util.Log;

public final class DebugLog {
    private DebugLog() {
    }

    public static void LogE(Throwable e) {
        Log.e("MscSpeechLog", String.valueOf(e), e);
    }
}

// Stand-in for the iFlytek MSC SDK's ErrorCode: the codes this stand-in returns and reports.
package com.iflytek.cloud;

public final class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was heard between start and stop. */
    public static final int MSP_ERROR_NO_DATA = 10118;
    /** A session is already running. */
    public static final int ERROR_ENGINE_BUSY = 20017;

    private ErrorCode() {
    }
}

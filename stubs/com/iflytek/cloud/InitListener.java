// Stand-in for the iFlytek MSC SDK's InitListener: told when an engine is ready (ErrorCode.SUCCESS).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}

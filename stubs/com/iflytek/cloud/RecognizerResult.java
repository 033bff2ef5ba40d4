// Stand-in for the iFlytek MSC SDK's RecognizerResult: the recognized text as dictation JSON.
package com.iflytek.cloud;

public class RecognizerResult {
    private final String result;

    public RecognizerResult(String result) {
        this.result = result;
    }

    public String getResultString() {
        return result;
    }
}

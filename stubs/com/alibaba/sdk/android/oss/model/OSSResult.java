// Stand-in for the Aliyun OSS SDK's model.OSSResult: the HTTP status of a finished request.
package com.alibaba.sdk.android.oss.model;

public class OSSResult {
    private final int statusCode;

    public OSSResult(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}

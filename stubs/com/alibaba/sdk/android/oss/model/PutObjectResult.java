// Stand-in for the Aliyun OSS SDK's model.PutObjectResult: the result of an upload.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult extends OSSResult {
    public PutObjectResult(int statusCode) {
        super(statusCode);
    }
}

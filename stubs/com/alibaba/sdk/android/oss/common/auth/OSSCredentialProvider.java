// Stand-in for the Aliyun OSS SDK's common.auth.OSSCredentialProvider: hands OSSClient the
// temporary credentials it signs each request with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    OSSFederationToken getFederationToken();
}

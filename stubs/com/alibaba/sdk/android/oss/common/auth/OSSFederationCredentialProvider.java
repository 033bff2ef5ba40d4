// Stand-in for the Aliyun OSS SDK's common.auth.OSSFederationCredentialProvider: the base class of
// an app's provider of temporary (STS) credentials.
package com.alibaba.sdk.android.oss.common.auth;

public abstract class OSSFederationCredentialProvider implements OSSCredentialProvider {
    @Override
    public abstract OSSFederationToken getFederationToken();
}

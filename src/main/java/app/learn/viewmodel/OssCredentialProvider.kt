/*
 * Each getFederationToken call builds a new token from the same stored credentials, copying the
 * key id, secret, security token and expiration across unchanged.
 */
package app.learn.viewmodel

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.evtano.learn.model.StorageToken

/**
 * The OSS client's credentials: the temporary keys of the `storage/token` answer.
 */
class OssCredentialProvider(private val token: StorageToken) : OSSFederationCredentialProvider() {
    override fun getFederationToken(): OSSFederationToken = token.credentials.let {
        OSSFederationToken(it.accessKeyId, it.accessKeySecret, it.securityToken, it.expiration)
    }
}

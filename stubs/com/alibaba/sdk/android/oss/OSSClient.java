// Stand-in for the Aliyun OSS Android SDK's (com.aliyun.dpa:oss-android-sdk, not served) OSSClient:
// putObject uploads a local file with an HTTP PUT to <endpoint>/<bucket>/<key>, signed with the
// provider's temporary credentials (headers Date, x-oss-security-token and
// Authorization: OSS <key id>:base64(HMAC-SHA1(key secret, "PUT\n\n<type>\n<date>\n
// x-oss-security-token:<token>\n/<bucket>/<key>"))), within the configuration's timeouts,
// concurrency and retry limits. The result carries the server's status code.
package com.alibaba.sdk.android.oss;

import android.content.Context;
import android.util.Base64;

import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Semaphore;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class OSSClient {
    private final String endpoint;
    private final OSSCredentialProvider credentialProvider;
    private final ClientConfiguration conf;
    private final Semaphore requests;

    public OSSClient(Context context, String endpoint, OSSCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String base = endpoint.trim();
        if (!base.contains("://")) base = "https://" + base;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        this.endpoint = base;
        this.credentialProvider = credentialProvider;
        this.conf = conf != null ? conf : new ClientConfiguration();
        this.requests = new Semaphore(Math.max(1, this.conf.getMaxConcurrentRequest()));
    }

    /**
     * Returns a result for every status the server sends, error statuses included, whereas the
     * SDK's putObject throws ServiceException for them. Connection and signing failures come out
     * here as IOException, after every allowed retry has run, instead of as the SDK's
     * ClientException.
     */
    public PutObjectResult putObject(PutObjectRequest request) throws IOException {
        File file = new File(request.getUploadFilePath());
        if (!file.isFile()) throw new IOException("No file to upload: " + file);
        requests.acquireUninterruptibly();
        try {
            IOException failure = null;
            for (int attempt = 0; attempt <= conf.getMaxErrorRetry(); attempt++) {
                try {
                    return new PutObjectResult(put(request, file));
                } catch (IOException e) {
                    failure = e;
                }
            }
            throw failure;
        } finally {
            requests.release();
        }
    }

    private int put(PutObjectRequest request, File file) throws IOException {
        String bucket = request.getBucketName();
        String key = request.getObjectKey();
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        if (contentType == null) contentType = "application/octet-stream";
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = format.format(new Date());

        HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + "/" + encode(bucket) + "/" + encode(key)).openConnection();
        try {
            connection.setConnectTimeout(conf.getConnectionTimeout());
            connection.setReadTimeout(conf.getSocketTimeout());
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setFixedLengthStreamingMode(file.length());
            connection.setRequestProperty("Content-Type", contentType);
            connection.setRequestProperty("Date", date);
            OSSFederationToken token = credentialProvider != null ? credentialProvider.getFederationToken() : null;
            if (token != null) {
                StringBuilder toSign = new StringBuilder("PUT\n\n").append(contentType).append('\n').append(date).append('\n');
                if (token.getSecurityToken() != null) {
                    connection.setRequestProperty("x-oss-security-token", token.getSecurityToken());
                    toSign.append("x-oss-security-token:").append(token.getSecurityToken()).append('\n');
                }
                toSign.append('/').append(bucket).append('/').append(key);
                connection.setRequestProperty("Authorization",
                        "OSS " + token.getTempAK() + ":" + sign(token.getTempSK(), toSign.toString()));
            }
            try (InputStream in = new FileInputStream(file); OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return connection.getResponseCode();
        } finally {
            connection.disconnect();
        }
    }

    private static String encode(String path) throws IOException {
        StringBuilder out = new StringBuilder();
        for (String segment : path.split("/", -1)) {
            if (out.length() > 0) out.append('/');
            out.append(URLEncoder.encode(segment, "UTF-8").replace("+", "%20"));
        }
        return out.toString();
    }

    private static String sign(String secret, String text) throws IOException {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("Cannot sign the request", e);
        }
    }
}

/*
 * Supplies the Android side of certificate and license handling. It finds the running Application
 * through reflection and keeps the certificate, license data, instance data, install date and last
 * connection date in one private SharedPreferences file, with byte arrays stored as Base64 strings
 * and dates as seconds. It can also download license bytes over HTTP. init ties the stored state
 * together: when the certificate it receives differs from the stored one, it drops the license and
 * instance data and records an install date. reset clears every key and then calls init; the
 * getters work without init and then return their defaults.
 */
package com.evtatec.iink;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

class NativeUtils {
	public NativeUtils() {
	}

	/**
	 * Calls the static ActivityThread.currentApplication through reflection because this class
	 * receives no Context; any exception, such as the class or method not being found, yields
	 * null.
	 */
	private static Application getApplication() {
		try {
			Class<?> activityThread = Class.forName("android.app.ActivityThread");
			Method method = activityThread.getMethod("currentApplication");
			Application application = (Application) method.invoke((Object) null, (Object[]) null);
			return application;
		} catch (Exception e) {
			return null;
		}
	}

    /**
     * All instances read and write the same preferences file, so they share one stored certificate
     * and license state.
     */
    public static class CertificateCallbackAndroid {
        private static final String TAG = "CertificateCallback";
        private static final String preferencesFileName = "f4ef8bac9f1875bc2e2c2762c31bb1f949c04848";
        private static final String certificateKey = "ebaed9907ac2053a6c934518a2213b42c9508908";
        private static final String installDateKey = "4d8be95b0232d243bf67e13f764634b4b75cd6cf";
        private static final String licenseDataKey = "f976b2fb18f45aa807fc681736e44a554f4e0b98";
        private static final String instanceDataKey = "9c1a5a3db7d550a39a98b80c46e6081580b226e3";
        private static final String lastConnectionDateKey = "s4gezc8h9q6rcqykg4zcs69ugebcxyut99mg47d9";

        private static boolean checkInternetPermission(Context context) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED;
        }

        /**
         * getIdentifier returns 0 when no integer resource has that name, and getInteger(0) then
         * throws NotFoundException, so a missing resource yields defaultValue; for example,
         * without a certificate_validation_read_timeout resource the read timeout stays at 10000
         * ms.
         */
        private static int getIntegerResourceIdentifier(Context context, String name, int defaultValue) {
            try {
                int resourceId = context.getResources().getIdentifier(name, "integer", context.getPackageName());
                return context.getResources().getInteger(resourceId);
            } catch (Resources.NotFoundException e) {
                return defaultValue;
            }
        }

        /**
         * Resolved once, when the instance is constructed; if getApplication returned null, every
         * method below that uses app fails with a NullPointerException.
         */
        private final Context app = NativeUtils.getApplication();

        public CertificateCallbackAndroid() {
            // Permits everything on the constructing thread, so the blocking disk and network work
            // done here raises no StrictMode violation on that thread.
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        }

        public void init(byte[] certificate) {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            byte[] prevCertificate = Base64.decode(preferences.getString(certificateKey, ""), Base64.DEFAULT);
            // The certificate is compared by content, so calling init again with the same bytes
            // leaves license data, instance data and install date untouched.
            if (!Arrays.equals(prevCertificate, certificate)) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(certificateKey, Base64.encodeToString(certificate, Base64.DEFAULT));
                // Cached license and instance data belong to the previous certificate, so they are
                // dropped in the same edit that stores the new one.
                editor.remove(instanceDataKey);
                editor.remove(licenseDataKey);
                long dateInMillis = System.currentTimeMillis();
                try {
                    PackageInfo packageInfo = app.getPackageManager().getPackageInfo(getAppName(), 0);
                    // Keeps the earlier of now and the package's first install time; if the
                    // package lookup fails, the current time is kept.
                    if (packageInfo.firstInstallTime < dateInMillis) {
                        dateInMillis = packageInfo.firstInstallTime;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
                // Stored in whole seconds, e.g. 1,500,999 ms becomes 1,500.
                editor.putLong(installDateKey, dateInMillis / 1000);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background.
                editor.apply();
            }
        }

        public String getAppName() {
            return app.getPackageName();
        }

        public String getDeviceId() {
            return Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        }

        /**
         * Returns 0 until init has stored an install date.
         */
        public long getDate() {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            return preferences.getLong(installDateKey, 0);
        }

        public long getLastSuccessfulConnectionDate() {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            // -1 means no successful connection has been stored since the key was last removed.
            return preferences.getLong(lastConnectionDateKey, -1);
        }

        public byte[] getLicenseData() {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            return Base64.decode(preferences.getString(licenseDataKey, ""), Base64.DEFAULT);
        }

        public byte[] getInstanceData() {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            return Base64.decode(preferences.getString(instanceDataKey, ""), Base64.DEFAULT);
        }

        /**
         * Removes all five keys, including the last connection date that init never touches, then
         * runs init; apply makes the removals visible in memory immediately, so init compares
         * against a cleared certificate.
         */
        public void reset(byte[] certificate) {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(installDateKey);
            editor.remove(lastConnectionDateKey);
            editor.remove(certificateKey);
            editor.remove(licenseDataKey);
            editor.remove(instanceDataKey);
            editor.apply();

            init(certificate);
        }

        public void storeLicenseData(byte[] data) {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(licenseDataKey, Base64.encodeToString(data, Base64.DEFAULT));
            editor.apply();
        }

        public void storeInstanceData(byte[] data) {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(instanceDataKey, Base64.encodeToString(data, Base64.DEFAULT));
            editor.apply();
        }

        public void storeLastSuccessfulConnectionDate() {
            final SharedPreferences preferences = app.getSharedPreferences(preferencesFileName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            // Uses seconds, the same unit as the install date.
            editor.putLong(lastConnectionDateKey, System.currentTimeMillis() / 1000);
            editor.apply();
        }

        /**
         * Returns the response body, or an empty array when the INTERNET permission is missing,
         * the URL is malformed, the status is not 200, or any IOException occurs.
         */
        public byte[] requestLicenseData(String url) {
            if (!checkInternetPermission(app)) {
                return new byte[0];
            }
            HttpURLConnection connection = null;
            InputStream input = null;
            ByteArrayOutputStream output = null;
            int readTimeout = 10000; // 10 secondes
            int connectionTimeout = 10000; // 10 secondes
            // Each default of 10000 ms is replaced only when an integer resource with that name
            // exists.
            connectionTimeout = getIntegerResourceIdentifier(app, "certificate_validation_connection_timeout", connectionTimeout);
            readTimeout = getIntegerResourceIdentifier(app, "certificate_validation_read_timeout", readTimeout);
            try {
                URL urlLink = new URL(url);
                connection = (HttpURLConnection) urlLink.openConnection();
                connection.setConnectTimeout(connectionTimeout);
                connection.setReadTimeout(readTimeout);

                connection.addRequestProperty("Accept", "application/vnd.myscript.atk.certificate");
                connection.connect();

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return new byte[0];
                }
                output = new ByteArrayOutputStream();
                input = connection.getInputStream();

                byte[] data = new byte[2048];
                int count = -1;
                // Copies the body in 2048-byte chunks until read returns -1 at the end of the
                // stream.
                while ((count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }

                return output.toByteArray();
            } catch (IOException e) {
                return new byte[0];
            } finally {
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}

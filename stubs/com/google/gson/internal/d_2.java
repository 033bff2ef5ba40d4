// Stand-in for the video cache proxy's (com.danikula:videocache, not served) MD5 file-name
// generator under its hidden (R8) name, which R8 placed in this package: the cache file of a URL
// is the hex MD5 of the URL plus the URL's file extension (up to 4 characters), if any.
// The int argument of the constructor is the merged class's kind; it names no other behaviour.
package com.google.gson.internal;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d_2 {
    public d_2(int kind) {
    }

    public String a(String url) {
        return c(url);
    }

    public static String c(String url) {
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        int slash = path.lastIndexOf('/');
        int dot = path.lastIndexOf('.');
        String extension = dot > slash && dot + 2 <= path.length() && path.length() - dot - 1 <= 4
                ? path.substring(dot + 1) : "";
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}

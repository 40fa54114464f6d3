package com.pelvolin.lighthouse.common.util;

import android.text.TextUtils;

import app.util.RsaEncryptor;

/**
 * Addresses of the lighthouse web pages that are made from the user's data.
 */
public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The party-dues pay page of a phone number: the number RSA-encrypted with the app's public
     * key, as the pay service takes it. Without a phone (signed out) there is no page: null.
     */
    public static String getPayUrl(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        return RsaEncryptor.encrypt(phone);
    }
}

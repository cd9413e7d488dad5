package com.briratia.util;

import android.text.TextUtils;

public final class ArrayJoiner {

    /**
     * Joins the values with commas; null for none.
     */
    public static String join(String... values) {
        return values == null || values.length == 0 ? null : TextUtils.join(",", values);
    }
}

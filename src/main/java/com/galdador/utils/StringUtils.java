package com.galdador.utils;

import java.util.regex.Pattern;

/**
 * Checks for typed text. The format checks take the text as it is, without trimming.
 */
public class StringUtils {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    private static final Pattern ZIP_CODE = Pattern.compile("^\\d{6}$");

    /**
     * True for null and for text that is empty after trimming.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String str) {
        return str != null && MOBILE.matcher(str).matches();
    }

    public static boolean isEmail(String str) {
        return str != null && EMAIL.matcher(str).matches();
    }

    /**
     * A postal code: 6 digits.
     */
    public static boolean isZipCode(String str) {
        return str != null && ZIP_CODE.matcher(str).matches();
    }
}

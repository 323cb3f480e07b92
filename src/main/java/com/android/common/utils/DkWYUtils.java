/*
 * Price text formatting.
 */
package com.android.common.utils;

import java.util.Locale;

public class DkWYUtils {

    /** a price with two decimals */
    public static String getTwoNumStr(double value) {
        // Locale.US keeps a dot as the decimal mark. 5 gives 5.00 and 3.456 gives 3.46.
        return String.format(Locale.US, "%.2f", value);
    }
}

package com.telvara.tatalib.emoji;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class DistanceUtil {

    /**
     * Formats a distance with at most the given number of decimals, without trailing zeros: 1.23456
     * with 3 gives "1.235", 2.5 gives "2.5".
     */
    public static String formatDistance(double distance, int decimals) {
        // new BigDecimal(double) keeps the binary value, so 2.675 with 2 decimals gives "2.67".
        return new BigDecimal(distance).setScale(decimals, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}

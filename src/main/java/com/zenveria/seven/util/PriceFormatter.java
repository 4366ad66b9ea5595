package com.zenveria.seven.util;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Works on prices as the store formats them ("$59.99", "59,99 kr", "¥6,000").
 */
public class PriceFormatter {

    private static final Pattern NUMBER = Pattern.compile("\\d[\\d.,\\u00a0 ]*\\d|\\d");

    /**
     * The price divided by divider, in the same format: "$59.99" divided by 12 gives "$5.00". A
     * separator followed by one or two digits is the decimal one; others group thousands and are
     * dropped. Text without a number comes back unchanged.
     */
    public static String getDividedPriceFromIabPrice(String price, int divider) {
        Matcher matcher = NUMBER.matcher(price);
        if (!matcher.find()) return price;

        String number = matcher.group();
        int separator = Math.max(number.lastIndexOf('.'), number.lastIndexOf(','));
        int decimals = separator >= 0 && number.length() - separator - 1 <= 2 ? number.length() - separator - 1 : 0;
        double value = Long.parseLong(number.replaceAll("\\D", "")) / Math.pow(10, decimals) / divider;

        String divided = String.format(Locale.US, "%." + decimals + "f", value);
        if (decimals > 0) divided = divided.replace('.', number.charAt(separator));
        return price.substring(0, matcher.start()) + divided + price.substring(matcher.end());
    }
}

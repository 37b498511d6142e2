/*
 * String checks, number and price formatting, a random colour, span resizing and a blocking bitmap
 * download. The empty checks differ: isEmpty also treats whitespace-only text and lowercase "null"
 * as empty. isNull and isStringNull accept "null" and "NULL" but not whitespace. isTxtNull also
 * counts "1". No state is kept between calls.
 */
package com.dradefen.mature.cougar.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.DecimalFormat;
import java.util.Random;

public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        // contentEquals matches only lowercase "null"; "NULL" reaches the loop below and returns
        // false. The length check covers CharSequences that are not Strings.
        if (str == null || "".equals(str) || str.length() == 0 || "null".contentEquals(str)) {
            return true;
        }

        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            // Only space, tab, CR and LF count as blank, so a non-breaking space makes the text
            // non-empty.
            if (! (c == ' ' || c == '\t' || c == '\r' || c == '\n')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true as soon as any argument is empty; with no arguments it returns false. A call
     * with one argument resolves to the overload above.
     */
    public static boolean isEmpty(CharSequence ... str) {
        for(CharSequence s:str){
            if(isEmpty(s))return true;
        }
        return false;
    }

    public static String toNumber(int count) {
        if (count <= 0) {
            return "0";
        } else if (count < 10000) {
            return String.valueOf(count);
        } else {
            // 12345 → 1.2345 → 1.2 → "1.2万". 100000 gives "10.0万", because the double's string
            // form keeps ".0".
            double val = count/10000.0;
            BigDecimal bigDecimal = new BigDecimal(val);
            val = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            return val+"万";
        }
    }

    public static boolean isValidMusic(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        } else {
            return true;
        }
    }

    public static String getRandColor() {
        Random random = new Random();
        String r, g, b;
        // nextInt(256) gives 0–255. Values below 16 give one hex digit, which is padded below: 10
        // → "A" → "0A".
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;
        return "#" + r + g + b;
    }

    public static String isStringNull(String str) {
        if (str == null || "".equals(str) || str.length() == 0 || str.equals("null") || str.equals("NULL")) {
            return "";
        }
        return str;
    }

    public static boolean isNull(String str) {
        if (str == null || "".equals(str) || str.length() == 0 || str.equals("null") || str.equals("NULL")) {
            return true;
        }
        return false;
    }
    public static boolean isTxtNull(String str) {
        // "1" also counts as no text here.
        if (str == null || "".equals(str) || str.length() == 0 || str.equals("null") || str.equals("NULL") || str.equals("1")) {
            return true;
        }
        return false;
    }
    /**
     * 根据url返回一个bitmap对象
     *
     * @param url
     * @return bitmap对象
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bm = null;
        try {
            // This blocks on the network. A URL that is not HTTP fails the cast, and any
            // exception, including a call from the main thread, is caught, so the method returns
            // null. A stream that cannot be decoded also gives null.
            URL iconUrl = new URL(url);
            URLConnection conn = iconUrl.openConnection();
            int length = ((HttpURLConnection) conn).getContentLength();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bm = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * 数字格式化
     *
     * @param price
     * @return
     */
    public static String formatPrice(Double price) {
        try {
            DecimalFormat df = new DecimalFormat("####0.00");
            // FLOOR rounds toward negative infinity: 2.999 → "2.99" and -1.001 → "-1.01". A null
            // price throws inside format and returns "0.00".
            df.setRoundingMode(RoundingMode.FLOOR);
            return df.format(price);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 转换
     *
     * @param price
     * @return
     */
    public static String conversion(Double price) {
        try {
            // A null price throws on unboxing and returns "0". Prices below 10000 use Double's own
            // string form: 5 → "5.0", 123.5 → "123.5".
            if (price == 0) {
                return "0.00";
            }
            if (price < 10000) {
                return String.valueOf(price);
            }
            // 123456 → 12.3456 → "12.34w", truncated by FLOOR.
            double v = price / 10000;
            DecimalFormat df = new DecimalFormat("####0.00");
            df.setRoundingMode(RoundingMode.FLOOR);
            String s = df.format(v);
            s = s + "w";
            return s;
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatStr(Double price) {
        DecimalFormat df;
        try {
            // Optional digits drop trailing zeros: 3.10 → "3.1", 0.5 → ".5". Default HALF_EVEN
            // rounding gives 0.125 → "0.12".
            df = new DecimalFormat("######.##");
            return df.format(price);
        } catch (Exception e) {
            return "0";
        }
    }

    public static String formatTwoPlaceStr(Double price) {
        DecimalFormat df;
        try {
            // Always two decimals with HALF_EVEN, so 0.375 → "0.38", where formatPrice gives
            // "0.37".
            df = new DecimalFormat("####0.00");
            return df.format(price);
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatOneDoubleStr(Double price) {
        DecimalFormat df;
        try {
            // One decimal place, but on failure it returns "0.00" with two.
            df = new DecimalFormat("####0.0");
            return df.format(price);
        } catch (Exception e) {
            return "0.00";
        }
    }

    /**
     * 用RelativeSizeSpan把小数点及其后的文字缩小
     *
     * @return SpannableString
     * @param text
     */
    public static SpannableString changTVsize(String text) {
        SpannableString ss = new SpannableString(text);
        //给字符设置大小
        if (text.contains(".")) {
            // Everything from the first '.' to the end is drawn at 60%: in "12.50" that is ".50".
            // Text without a dot gets no span.
            ss.setSpan(new RelativeSizeSpan(0.6f), text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;

    }
}

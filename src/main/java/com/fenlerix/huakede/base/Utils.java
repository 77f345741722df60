package com.fenlerix.huakede.base;

public class Utils {
    private static long lastClickTime;

    /**
     * True when this click comes within a second of the last one that went through.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1.
     */
    public static boolean validateMobilePhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static String byte2Hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02X", b));
        }
        return builder.toString();
    }
}

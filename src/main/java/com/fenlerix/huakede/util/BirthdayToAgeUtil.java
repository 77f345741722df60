/*
 * Converts a "yyyy-MM-dd" birthday into the number of completed years as of now and returns it as
 * a string. It throws on text that does not parse and on a date after today.
 */
package com.fenlerix.huakede.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 生日（yyyy-MM-dd）换算周岁
 */
public class BirthdayToAgeUtil {

    public static String BirthdayToAge(String birthday) throws Exception {
        Calendar birth = Calendar.getInstance();
        birth.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(birthday));
        Calendar now = Calendar.getInstance();
        if (birth.after(now)) {
            throw new IllegalArgumentException("出生日期晚于今天");
        }
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH) - birth.get(Calendar.MONTH);
        // The year difference drops by one until this year's birthday has come. Born 2000-06-15,
        // the result is 24 - 1 = 23 on 2024-06-14 and 24 on 2024-06-15.
        if (month < 0 || month == 0 && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(age);
    }
}

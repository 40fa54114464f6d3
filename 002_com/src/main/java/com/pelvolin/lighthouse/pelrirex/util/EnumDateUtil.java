/*
 * Checks whether a time string contains any of the EnumDate labels.
 */
package com.pelvolin.lighthouse.pelrirex.util;

public class EnumDateUtil {

    public static boolean belongTo(String time){
        EnumDate[] enumDates = EnumDate.values();
        for (EnumDate enumDate : enumDates) {
            // Substring match, so a label may sit anywhere in the string; a null time throws
            // NullPointerException.
            if (time.contains(enumDate.getDate()))
            {
                return true;
            }
        }

        return false;
    }
}

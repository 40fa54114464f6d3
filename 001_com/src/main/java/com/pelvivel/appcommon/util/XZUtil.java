/*
 * Masks phone numbers and names and checks passwords, with no shared state; the two password
 * checks apply different rules.
 */
package com.pelvivel.appcommon.util;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XZUtil {


    private static final String FORMAT_PHONE_NUMBER_REGEX = "(\\d{3})\\d{4}(\\d{4})";

    private static final String REPLACEMENT = "$1****$2";

    /**
     * 手机号格式化
     *
     * @param phoneNumStr
     * @return
     */
    public static String formMatPhoneNumber(String phoneNumStr) {
        // Expects a non-null string. The unanchored pattern masks each non-overlapping run of 11
        // digits, so 13812345678 becomes 138****5678; shorter strings come back unchanged.
        if (phoneNumStr.length() < 2) {
            return phoneNumStr;
        }
        return phoneNumStr.replaceAll(FORMAT_PHONE_NUMBER_REGEX, REPLACEMENT);
    }

    /**
     * 姓名脱敏
     *
     * @param name
     * @return
     */
    public static String nameForDesensitization(String name) {
        if (Objects.isNull(name) || name.length() < 2) {
            return name;
        }
        String desensitizationName = "";
        // Two characters keep the first (AB to A*), three keep the first and last (ABC to A*C),
        // and four or more keep the first two and the last, so ABCDE becomes AB**E.
        if (name.length() == 2) {
            desensitizationName = name.substring(0, 1) + "*";
        } else if (name.length() == 3) {
            desensitizationName = name.substring(0, 1) + "*" + name.substring(2);
        } else if (name.length() >= 4) {
            desensitizationName += "" + name.substring(0,2);
            desensitizationName =  desensitizationName + repeat("*", name.length() - 3);
            desensitizationName =  desensitizationName + name.substring(name.length() - 1);
        }
        return desensitizationName;
    }

    public static boolean validatePwd(String pwd) {
        try {
        Pattern pattern_digit = Pattern.compile(".*\\d+.*");
        Matcher resultDigit = pattern_digit.matcher(pwd);
        Pattern pattern_letter = Pattern.compile(".*[a-zA-Z].*");
        Matcher resultLetter = pattern_letter.matcher(pwd);
        // Needs a digit and an ASCII letter anywhere and a length of 8 to 18; any exception, such
        // as from a null pwd, yields false.
        if(resultDigit.matches() && resultLetter.matches() && pwd.length() >= 8 && pwd.length() <= 18){
            return true;
        }
        return false;
        }catch(Exception e){
            return false;
        }
    }
    private static String repeat(String rep, int count) {
        String r = "";
        for (int i = 0; i < count; i++) {
            r = r + rep;
        }
        return r;
    }

    /**
     * 校验密码
     * @param password
     * @return
     */
    public static boolean validatePassword(String password) {
        // Allows only letters and digits, requires a lowercase letter and a digit, so ABCDEFG1
        // fails; nothing is caught, so a null password throws.
        String validatePwd = "^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$";
        return Pattern.matches(validatePwd, password);
    }
}

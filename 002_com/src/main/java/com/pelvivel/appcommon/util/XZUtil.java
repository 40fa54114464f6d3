/*
 * Checks passwords with regular expressions and masks phone numbers and personal names for
 * display.
 */
package com.pelvivel.appcommon.util;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XZUtil {

    private static final Pattern patternDigit = Pattern.compile(".*\\d+.*");
    private static final Pattern patternLetter = Pattern.compile(".*[a-zA-Z].*");

    public static boolean validatePassword(String password) {
        // Requires at least one lowercase letter and one digit, and 8 to 18 characters drawn only
        // from ASCII letters and digits, so "abc12345" passes and "ABC12345" fails.
        String regex = "^(?=.*?[a-z])(?=.*?[0-9])[a-zA-Z0-9]{8,18}$";
        return Pattern.matches(regex, password);
    }

    private final static String FORMAT_PHONE_NUMBER_REGEX = "(\\d{3})\\d{4}(\\d{4})";

    private final static String REPLACEMENT = "$1****$2";

    public static String formMatPhoneNumber(String phoneNumber ){
        // Each 11-digit match keeps its first three and last four digits, e.g. 13812345678 becomes
        // 138****5678; text without such a match comes back unchanged.
        if( phoneNumber.length() < 2 ) return phoneNumber;

        else return phoneNumber.replaceAll(FORMAT_PHONE_NUMBER_REGEX, REPLACEMENT);

    }


    /**
     * Unlike validatePassword, accepts any characters as long as one digit and one letter of
     * either case appear and the length is 8 to 18; a null password throws inside the try and
     * yields false.
     */
    public static boolean validatePwd(String password){
        try {
            Matcher matcherDigit = patternDigit.matcher(password);
            boolean matchDigit = matcherDigit.matches(); // 尝试将 password 与 pattern 匹配，匹配是否包含数字
            Matcher matcherLetter = patternLetter.matcher(password);
            boolean matchLetter = matcherLetter.matches(); // 尝试将 password 与 pattern 匹配，匹配是否包含英文
            boolean matchResult = false;
            if (matchDigit && matchLetter) {
                matchResult = true;
            }
            return matchResult && password.length() >= 8 && password.length() <= 18;
        } catch (Exception e) {
            return false;
        }
    }


    public static String nameForDesensitization(String str) {
        String s = "";
        if (Objects.isNull(str) || str.length() < 2)
            return str;
        // "ab" becomes "a*", "abc" becomes "a*c", and from four characters the first two and last
        // stay, so "abcdef" becomes "ab***f".
        if (str.length() == 2) {//2个中文
            s += str.substring(0, 1);
            s += "*";
        } else if (str.length() == 3) {
            s += str.substring(0, 1);
            s += "*" + str.substring(2);
        } else if (str.length() >= 4) {
            s += str.substring(0, 2);
            s += repeat("*", str.length() - 3);
            s += str.substring(str.length() - 1);

        }
        return s;
    }


    private static String repeat(String str, int count) {
        String result = "";
        for (int i = 0; i < count; i++) {
            result += str;
        }
        return result;
    }




}

package app.executor;

import com.pelvolin.lighthouse.pelrirex.util.EnumDate;

public class DateKeywordChecker {

    /**
     * 检查给定的文本是否包含 EnumDate 中的任何日期关键字
     *
     * @param text 要检查的文本
     * @return true 如果包含任何 EnumDate 关键字，否则返回 false
     */
    public static boolean containsEnumDate(String text) {

        // Plain substring match: returns on the first EnumDate text found anywhere; text must not
        // be null.
        for (EnumDate date : EnumDate.values()) {
            if (text.contains(date.getDate())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Holds one answer option as private fields behind getters and setters; isSelect and checked are
 * two separate selection flags, and their setters change each one independently. getOptionName
 * returns display text rather than the stored value.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseBean;

public class LorlevexExamOptionsBean extends BaseBean {

    //模拟考试
    private String text;
    private String optionName;
    private String optionContent;

    private boolean isSelect;

    private boolean checked; // 对应选项选中状态   --- 专题测试

    // 0-25 的数字序号转换为 A-Z 字母，其余原样返回
    public String getOptionName() {

        // Null or empty input returns "" rather than null, so callers can show the result
        // directly.
        if (optionName == null || optionName.isEmpty()) {
            return "";
        }
        try {
            int n = Integer.parseInt(optionName);
            if (n < 0 || n >= 26) {
                return optionName;
            }
            // Adding 65, the code of 'A', turns a stored "2" into "C"; values such as "-1" or "30"
            // fail the range check above and come back unchanged.
            return String.valueOf((char) (n + 65));
        } catch (NumberFormatException e) {
            // Text such as "B" fails Integer.parseInt and is returned exactly as stored.
            return optionName;
        }

    }

    public String getOptionContent() {
        return optionContent;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setText(String text) {
        this.text = text;
    }
}

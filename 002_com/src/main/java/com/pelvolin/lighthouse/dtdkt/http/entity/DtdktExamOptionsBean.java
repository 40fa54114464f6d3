/*
 * One exam answer option with a name, content text and two independent flags, checked and
 * isSelect, each with its own accessor pair; both start false.
 */
package com.pelvolin.lighthouse.dtdkt.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

public class DtdktExamOptionsBean extends BaseBean {
    private boolean checked;
    private String optionContent;
    private String optionName;
    /**
     * The field is isSelect but its accessors are isSelect/setSelect, so getter-based bean tools
     * see a property named select while field-based serializers see isSelect.
     */
    private boolean isSelect;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public String getOptionName() {
        return optionName;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

package com.pelvolin.lighthouse10.dtdkt.http.entity;

import com.pelvolin.lighthouse10.competition.http.entity.BaseBean;

/**
 * One answer option, holding its name and text plus two flags that are not linked to each other:
 * isSelect for chosen and checked for excluded. Fields are private and reached only through the
 * getters and setters, where setSelect writes isSelect and isSelect() reads it.
 */
public class DtdktExamOptionsBean extends BaseBean {
    /**
     * 选择题
     */
    private String optionContent;
    private String optionName;
    private boolean isSelect;// 是否选中了

    // 是否排除
    private boolean checked;


    public String getOptionContent() {
        return optionContent;
    }

    public String getOptionName() {
        return optionName;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Changes only checked; a caller that wants selected and excluded to rule each other out must
     * clear isSelect itself.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

}

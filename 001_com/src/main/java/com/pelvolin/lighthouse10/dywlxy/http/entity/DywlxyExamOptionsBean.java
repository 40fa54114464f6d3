/*
 * One answer option of a question, held in private fields behind getters and setters: id, text,
 * name, content, right flag, sort order and two selection flags.
 */
package com.pelvolin.lighthouse10.dywlxy.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

public class DywlxyExamOptionsBean extends BaseBean {


    private String id;
    private String text;
    /**
     * isSelect and checked are separate flags with their own accessors; setting one leaves the
     * other unchanged.
     */
    private boolean isSelect;
    private boolean checked;

    private String optionContent;
    private String optionName;
    private String rightFlag;
    /**
     * Plain int, defaulting to 0 when unset.
     */
    private int    sort;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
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

    public String getRightFlag() {
        return rightFlag;
    }

    public void setRightFlag(String rightFlag) {
        this.rightFlag = rightFlag;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}

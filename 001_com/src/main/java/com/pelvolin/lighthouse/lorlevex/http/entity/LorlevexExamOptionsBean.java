/*
 * Option of an exam question with its text and a stored index string. getOptionName turns an index
 * of 0 to 4 into a letter from A to E, and two booleans hold the selection and display state that
 * the app sets.
 */
package com.pelvolin.lighthouse.lorlevex.http.entity;

import com.pelvolin.lighthouse.competition.http.entity.BaseBean;

/**
 * Description: 考试选项列表bean
 */
public class LorlevexExamOptionsBean extends BaseBean{
    /*** 文本内容 */
    private String optionContent;
    /*** 选项对应的字母：0-4  A-E */
    private String optionName;

    private String text;
    /*** 自己定义的，选中变成true */
    private boolean isSelect;
    /*** 自己定义的，用于是否显示 */
    private boolean checked;

    public String getOptionContent() {
        return optionContent;
    }

    public void setOptionContent(String optionContent) {
        this.optionContent = optionContent;
    }

    /**
     * 把0-4的选项序号转换成字母A-E，其他值返回空串
     */
    public String getOptionName() {
        // The first switch parses the index text and the second maps it to a letter. For example,
        // "3" becomes 3 and then D, while "5" leaves value at -1 and returns the empty string.
        String optionStr="";
        int value = -1;
        // A switch on a String calls hashCode on it, so a null optionName throws
        // NullPointerException here.
        switch (optionName){
            case "0":
                value = 0;
                break;
            case "1":
                value = 1;
                break;
            case "2":
                value = 2;
                break;
            case "3":
                value = 3;
                break;
            case "4":
                value = 4;
                break;
        }
        switch (value){
            case 0:
                optionStr="A";
                break;
            case 1:
                optionStr="B";
                break;
            case 2:
                optionStr="C";
                break;
            case 3:
                optionStr="D";
                break;
            case 4:
                optionStr="E";
                break;

        }
        return optionStr;
    }

    public void setOptionName(String optionName) {
        this.optionName = optionName;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

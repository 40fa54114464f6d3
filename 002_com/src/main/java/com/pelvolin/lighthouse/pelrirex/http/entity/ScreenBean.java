package com.pelvolin.lighthouse.pelrirex.http.entity;

import java.io.Serializable;

/**
 * One choice of a filter list (year, month, scope, state ...): key is what the request sends
 * ("ALL", "SECRETARY", "3" ...), value is what the list shows ("全部", "驻村第一书记" ...), checked marks
 * the chosen one.
 */
public class ScreenBean implements Serializable {

    public String key;
    public String value;
    public boolean checked;

    public ScreenBean() {
    }

    public ScreenBean(String key, String value, boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }
}

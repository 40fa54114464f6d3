/*
 * Lists key and value entries with a checked flag. WeeklyInfo is Serializable, and all of its
 * fields are Strings or a boolean.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

import java.io.Serializable;
import java.util.List;

public class WeeklysReply extends BaseReplyBeanAppoint {

    public List<WeeklyInfo> datalist;

    public static class WeeklyInfo implements Serializable {
        public String key;
        public String value;
        public boolean checked;
    }
}

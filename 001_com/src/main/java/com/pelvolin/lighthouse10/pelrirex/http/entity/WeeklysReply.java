/*
 * Reply that lists key and value pairs in datalist; each pair is Serializable.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

import java.io.Serializable;
import java.util.List;

public class WeeklysReply extends BaseReplyBeanAppoint{
    public List<WeeklyInfo> datalist;

    public static class WeeklyInfo implements Serializable{
        public String key;
        public String value;

        /**
         * A primitive, so it is false unless set.
         */
        public boolean checked; //是否选中
    }
}

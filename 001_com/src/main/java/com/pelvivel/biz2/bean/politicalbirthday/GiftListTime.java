/*
 * Holds gift categories in result, each with a category code, a name, a particular year and audit
 * fields, several of them typed Object.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;
import java.util.List;

public class GiftListTime implements Serializable {

    public List<ResultBean> result;

    public static class ResultBean implements Serializable {

        public String category;
        public String categoryName;
        public Object createDatetime;
        public Object createUserId;
        public Boolean del;
        public String id;
        public Object lastUpdateDatetime;
        public Object lastUpdateUserId;
        public String particularYear;

    }
}

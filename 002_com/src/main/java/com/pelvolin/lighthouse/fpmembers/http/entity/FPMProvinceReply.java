/*
 * Models a province list reply. Its data holds a count, a list of province entries and a listStr
 * string. Every level is Serializable, so the reply can be serialized whole.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;

import java.io.Serializable;
import java.util.List;

public class FPMProvinceReply extends BaseReplyBeanFpartyMember implements Serializable {

    public DataBean data;

    public static class DataBean implements Serializable {

        /**
         * Nothing here ties count to list.size(), so treat them as separate values.
         */
        public int count;
        public List<FPMProvinceBean> list;
        public String listStr;


    }

    public static class FPMProvinceBean implements Serializable {
        /**
         * accessId : 120634
         * code : 130000
         * province : true
         * shortName : 河北
         * id : 130000
         * jhqcsz : HB
         **/

        public String accessId;
        public String code;
        public boolean province;
        public String shortName;
        public String id;
        public String jhqcsz;

    }
}

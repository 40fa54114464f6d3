/*
 * Reply whose data is a list of service groups. Each group has a name, a type and its serviceItems
 * entries, and each item describes one service: name, icon, url, phone fields and bookkeeping
 * strings.
 */
package com.pelvolin.lighthouse10.master.entity;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.ArrayList;

public class ServiceListBean extends BaseReplyBeanMaster2 {

    public ArrayList<ServiceBean> data;

    public static class ServiceBean {

        //服务名称
        public String serviceName;
        //服务类型(1,外网，2，内网)
        public String serviceType;

        /**
         * Each item also keeps its own serviceType string, so it can differ from the group's
         * value.
         */
        public ArrayList<ServiceItem> serviceItems;

        public static class ServiceItem {

            public String id;
            public String name;
            public String appType;
            public String icon;
            public String description;
            public String status;
            public String telType;  //0:直拨,1:挂号
            public String telNumber;
            public String url;
            public String createUserId;
            public String createDatetime;
            public String lastUpdateDatetime;
            public String lastUpdateUserId;
            public String orgCode;
            public String del;
            public String serviceType;
            public String backManage;
            public String num;
            public int localIcon;

        }

        /**
         * Holds a further list of ServiceItem entries, kept apart from the groups in data.
         */
        public static class ServiceThreeItem {

            public ArrayList<ServiceItem> serviceItems;

        }
    }
}

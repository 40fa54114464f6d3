package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

/**
 * 首部管理 获取所需字段
 * {
 * "code": "0",
 * "msg": "请求成功",
 * "datalist": [
 * {
 * "id": "00d691044f6f4b9c8aad02789a631e5e",
 * "name": "阿坝州",
 * "code": "513200",
 * "admId": "0ae5e89bc60a4cb9a29d9c1c024584aa",
 * "count": 4
 * }
 */
public class DispatchCityReply extends BaseReplyBeanMaster2 {


    public List<DatalistBean> datalist;

    public static class DatalistBean {
        public String name;
        public String code;
        public String admId;
        /**
         * An int, so a missing count reads as 0.
         */
        public int count;
        public String id;
    }
}

/*
 * Reply whose datalist holds place entries with an address, coordinates as a single lngLat string,
 * image URLs, a click count and a distance. clickNum and distance are boxed, so they can be null,
 * and createTime is an untyped Object.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class LorlevexDxjyReply extends BaseReplyBeanLorlevex {

    public List<EducationBase> datalist;

    public static class EducationBase {
        public String address;
        public Object createTime;
        public String lngLat;
        public String name;
        public String bannerUrl;
        public String imgUrl;
        public Integer clickNum;
        public String orgName;
        public String id;
        public Double distance;
    }
}

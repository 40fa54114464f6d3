/*
 * Lists resources in result; each holds address, links, images, click count, distance, lngLat and
 * org data, all as Strings, so clickNum and distance need parsing before any arithmetic.
 */
package com.pelvivel.biz2.bean.propaganda;

import java.util.List;

public class DduResourcesYewu {

    public static class DduResourcesBean{

        public String address;
        public String appUrl;
        public String bannerUrl;
        public String clickNum;
        public String distance;
        public String id;
        public String imgUrl;
        public String lngLat;
        public String name;
        public String orgCode;
        public String orgName;
        public String rcId;

    }

    public List<DduResourcesBean> result;
}

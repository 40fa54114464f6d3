/*
 * Reply that carries one village's profile in data: area figures, household and population counts,
 * coordinates and type.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import com.pelvolin.lighthouse10.pelrirex.http.BaseReplyBeanAppoint;

public class VillageBean extends BaseReplyBeanAppoint {

    public DataBean data;

    public static class DataBean {

        public String annualEarning;
        /**
         * farmland and totalArea are doubles, while annualEarning is kept as a string.
         */
        public double farmland;
        public String address;
        public int households;
        public String coordinate;
        public String orgName;
        public String id;
        public String name;
        public int partyMember;
        public int population;
        public double totalArea;
        public String type;
        public String type_dict;
    }
}

/*
 * Wraps one village record in data. Counts such as households, partyMember and population are ints
 * that default to 0, areas are doubles, and annualEarning stays a String.
 */
package com.pelvolin.lighthouse.pelrirex.http.entity;

import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;

public class VillageBean extends BaseReplyBeanAppoint {


    public DataBean data;

    public static class DataBean {

        public String id;
        public String name;
        public String address;
        public String orgName;
        public String coordinate;
        public String type;
        public String type_dict;
        public int households;
        public int partyMember;
        public String annualEarning;
        public int population;
        public double totalArea;
        public double farmland;
    }
}

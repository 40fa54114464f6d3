/*
 * Pairs a user id with the city, region and street RegionBean.TreeBean nodes.
 */
package com.pelvivel.biz2.bean.region;

/**
 * 用户保存的行政区域上下文bean
 */
public class SaveRegionYewu {
    public String userId;
    public RegionBean.TreeBean city;
    public RegionBean.TreeBean region;
    public RegionBean.TreeBean street;
}

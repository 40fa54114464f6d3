/*
 * Node of the area tree: each node links down through children and up through parentData, and
 * cityTpe records its level. The companion factories set the level and the parent link.
 * createSimpleData copies only plain fields, so the copy carries no links to other nodes.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 1.统一数据基础类，采用递归式结构保存数据
 * 2.对于请求的数据内容，如果为非市级情况下，则该市类对象为非访问类，也要填充parentData值，表示Json Data数据上一层的数值
 */
class AreaBean : MultiItemEntity {
    /**
     * Always 0, whatever the level, so list adapters cannot tell levels apart from this value.
     */
    override fun getItemType(): Int {
        return 0;
    }
    var name = ""
    var enable = false//当选择时候,beecase制定

    var cityTpe = CityType.CITY//市区县街
    var adcode: String? = ""
    var parentAdcode: String? = ""
    var parentAdname: String? = ""

    var bannercode: String? = ""
    var columnscode: String? = ""
    /**
     * 子类节点
     */
    var children: MutableList<AreaBean>? = null

    var parentData: AreaBean? = null//用于确定parentData对象


    companion object {
        fun createCity(name: String, adcode: String? = null): AreaBean {
            val areaBean = AreaBean(name, null, CityType.CITY, adcode, null)
            return areaBean
        }

        fun createDistrictAndCity(name: String, parentData: AreaBean, adcode: String? = null, columnscode: String? =null): AreaBean {

            val areaBean = AreaBean(name, parentData, CityType.DISTRICT_AND_COUNYY, adcode,columnscode)
            return areaBean
        }

        fun createStreet(name: String, parentData: AreaBean): AreaBean {

            val areaBean = AreaBean(name, parentData, CityType.STREET, null, null)
            return areaBean
        }
    }

    constructor()

    /**
     * Fields not passed here, such as parentAdcode, parentAdname and bannercode, keep their
     * defaults. The parent's codes are not copied into them.
     */
    constructor(name: String, parentData: AreaBean?, cityType: CityType, adcode: String? = null, columnscode: String? = null) : this() {
        this.name = name
        this.parentData = parentData
        cityTpe = cityType
        this.adcode = adcode
        this.columnscode = columnscode
    }

    /**
     * 只创建保存基础数据对象
     */
    fun createSimpleData(): AreaBean {

        // children, parentData, bannercode and columnscode are left at their defaults, so the copy
        // is a detached node that keeps the level, selection flag, name and codes.
        val areaBean = AreaBean()

        areaBean.cityTpe = cityTpe
        areaBean.enable = enable
        areaBean.name = name
        areaBean.adcode = adcode
        areaBean.parentAdcode = parentAdcode

        return areaBean
    }
}

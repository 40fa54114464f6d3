/*
 * Holds one node of an area tree built at the CITY, DISTRICT_AND_COUNYY and STREET levels.
 * children points down the tree, parentData points up, and enable is the flag the adapters read to
 * choose their highlight styles.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class AreaBean():MultiItemEntity {
    var name:String = ""
    var adcode:String? = ""
    var parentAdcode:String? = ""
    var parentAdname:String? = ""
    var bannercode:String? = ""
    var columnscode:String? = ""
    var children:MutableList<AreaBean>? = null
    var enable:Boolean = false
    var cityTpe:CityType = CityType.CITY
    /**
     * parentData is declared below, but its initializer runs in the primary constructor before
     * this body, so the assignment here is kept.
     */
    constructor(name:String,parentData:AreaBean?,cityType:CityType,adcode:String?=null,columnscode:String?=null) : this(){
        this.name = name
        this.parentData = parentData
        this.cityTpe = cityType
        this.adcode = adcode
        this.columnscode = columnscode
    }
    var parentData: AreaBean? = null



    /**
     * Always returns 0; CommonAreaDataAdapter picks its layout from its own type field instead.
     */
    override fun getItemType(): Int {
        return 0
    }

    companion object{
        fun createCity(name:String ,adcode:String?=null):AreaBean{
            return AreaBean(name,null,CityType.CITY,adcode)
        }
        fun createDistrictAndCity(name:String ,parentData:AreaBean,adcode:String?=null,columnscode:String?=null):AreaBean{
            return AreaBean(name ,parentData,CityType.DISTRICT_AND_COUNYY,adcode,columnscode)
        }
        fun createStreet(name:String ,parentData:AreaBean):AreaBean{
            return AreaBean(name ,parentData,CityType.STREET)
        }
    }
    /**
     * The copy carries name, adcode, parentAdcode, cityTpe and enable. Children, parentData,
     * parentAdname, bannercode and columnscode keep their defaults, so it has no tree links.
     */
    fun createSimpleData():AreaBean{
        val areaBean = AreaBean()
        areaBean.cityTpe = this.cityTpe
        areaBean.enable = this.enable
        areaBean.name = this.name
        areaBean.adcode = this.adcode
        areaBean.parentAdcode = this.parentAdcode

        return areaBean

    }
}

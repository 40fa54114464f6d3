/*
 * Saved form of a chosen area: a label and code plus freshly built city and district nodes.
 * Neither factory keeps the given bean itself, and neither fills street.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

class AreaBeanLocalSaveBean {
    var adCode: String? = null
    var label: String? = null
    var city: AreaBean? = null//市
    var dac: AreaBean? = null//区县

    var street: AreaBean? = null//街道、当前最后一级

    companion object {
        fun createDeafultBeean(): AreaBeanLocalSaveBean {
            val saveBean = AreaBeanLocalSaveBean()
            saveBean.label = "济南市本级"
            saveBean.adCode = "370100"
            val city = AreaBean.createCity("济南市", "370100")
            saveBean.city = city
            saveBean.dac = AreaBean.createDistrictAndCity("济南市本级", city, "370100")
            return saveBean
        }

        /**
         * bean.parentData must be non-null, or the !! throws. Example: a district X under city Y
         * yields label X, a city node Y and a district node X whose parent is that city node.
         */
        fun createDeafultBeean(bean: AreaBean): AreaBeanLocalSaveBean {
            val saveBean = AreaBeanLocalSaveBean()
            saveBean.label = bean.name
            saveBean.adCode = bean.adcode

            saveBean.columnscode = bean.columnscode
            val city = AreaBean.createCity(bean.parentData!!.name, bean.parentData!!.adcode)
            saveBean.city = city
            saveBean.dac = AreaBean.createDistrictAndCity(bean.name, city, bean.adcode)
            return saveBean
        }
    }

    public var columnscode: String? = null
    var bannercode: String? = null
    fun toAreaBean():AreaBean{
        val areaBean = AreaBean()
        // label must be set, as both factories do, or the !! throws. The returned node keeps the
        // default level and has no parent.
        areaBean.name = label!!
        areaBean.adcode = adCode
        areaBean.bannercode = bannercode
        areaBean.columnscode = columnscode
        return areaBean
    }
}

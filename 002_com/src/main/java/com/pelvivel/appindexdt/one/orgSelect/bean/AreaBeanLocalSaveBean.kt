/*
 * Stores a chosen area as a flat record of label and codes, together with its city, dac and street
 * beans. toAreaBean turns the record back into an AreaBean, and the companion builds records
 * either from fixed defaults or from a selected AreaBean.
 */
package com.pelvivel.appindexdt.one.orgSelect.bean

class AreaBeanLocalSaveBean {
    var label :String?= null // 记录 地址名称 ，  例如 潍坊市下的第一级
     var adCode:String? = null
     var bannercode:String? = null
     var columnscode:String? = null
     var city : AreaBean? = null
     var dac : AreaBean? = null
     var street : AreaBean? = null
     /**
      * label must be non-null or the !! throws. Only the name and the three codes carry over, so
      * the result has no parent, no children and the default cityTpe.
      */
     fun toAreaBean():AreaBean{
         val bean = AreaBean()
         bean.name = this.label!!
         bean.adcode = this.adCode
         bean.bannercode = this.bannercode
         bean.columnscode = this.columnscode
         return bean
     }
     companion object{
         /**
          * The city and dac share adCode, and dac takes the new city as its parent; street,
          * bannercode and columnscode stay null.
          */
         fun createDeafultBeean():AreaBeanLocalSaveBean{
             val areaBeanLocalSaveBean = AreaBeanLocalSaveBean()
             areaBeanLocalSaveBean.label = "济南市本级"
             areaBeanLocalSaveBean.adCode = "370100"
             val createCity = AreaBean.createCity("济南市",adcode = "370100")
             areaBeanLocalSaveBean.city = createCity
             areaBeanLocalSaveBean.dac = AreaBean.createDistrictAndCity(areaBeanLocalSaveBean.label!!,createCity,adcode = areaBeanLocalSaveBean.adCode)
             return areaBeanLocalSaveBean
         }
         /**
          * bean must have parentData or the !! throws. The city is rebuilt as a new parentless
          * bean from the parent's name and adcode. The record copies columnscode, but dac does
          * not, and bannercode and street stay null.
          */
         fun createDeafultBeean(bean:AreaBean):AreaBeanLocalSaveBean{
             val areaBeanLocalSaveBean = AreaBeanLocalSaveBean()
             areaBeanLocalSaveBean.label = bean.name
             areaBeanLocalSaveBean.adCode = bean.adcode
             areaBeanLocalSaveBean.columnscode = bean.columnscode
             val createCity = AreaBean.createCity(bean.parentData!!.name,adcode = bean.parentData!!.adcode)
             areaBeanLocalSaveBean.city = createCity
             areaBeanLocalSaveBean.dac = AreaBean.createDistrictAndCity(bean.name,createCity,adcode = bean.adcode)

             return areaBeanLocalSaveBean
         }
     }
}

/*
 * Describes one training class entry with cover, apply link and VR link, all nullable strings.
 */
package com.pelvivel.biz2.bean.education

class EducationRedItemBean {
    var applyUrl: String? = null
    var coverUrl: String? = null /*图片  访问图片地址注意：根据相对路径子组全路径*/
    var id: String? = null  /*培训班id*/
    var name: String? = null   /*培训班名称*/
    var resourceRecord: String? = null
    var vrLink: String? = null     /*虚拟现实*/
}

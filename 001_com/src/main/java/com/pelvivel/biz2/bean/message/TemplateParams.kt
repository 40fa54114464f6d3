/*
 * Holds a className and title, both nullable, nested in MessageSingleTypeDetailBean.
 */
package com.pelvivel.biz2.bean.message

class TemplateParams {
    var className: String? = null
    var title: String? = null
}

/*
 * Lets views that hold this callback load area data or close.
 */
package com.pelvivel.appindexdt.dtlocal

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

interface NotifyEvent {
    fun notifyAreaFragmentLoadData(bean: AreaBean)

    fun selDismiss()
}

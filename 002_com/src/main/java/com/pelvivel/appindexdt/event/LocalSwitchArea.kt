/*
 * Carries one AreaBean as an immutable event payload.
 */
package com.pelvivel.appindexdt.event

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

class LocalSwitchArea(val bean: AreaBean) {

}

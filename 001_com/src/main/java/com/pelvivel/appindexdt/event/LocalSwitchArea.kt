/*
 * Event object that carries one AreaBean in its read-only bean property.
 */
package com.pelvivel.appindexdt.event

import com.pelvivel.appindexdt.one.orgSelect.bean.AreaBean

class LocalSwitchArea (val bean:AreaBean){
}

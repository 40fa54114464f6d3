/*
 * Callback for a popup's Sure choice or its Cancel.
 */
package com.pelvivel.appezhibu.widget

interface OnConfirmListener {
    fun onSure(result: Any?)
    fun onCancel()
}

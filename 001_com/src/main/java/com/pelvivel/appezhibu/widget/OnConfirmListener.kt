/*
 * Callback for the popups. onSure gets the chosen item or null.
 */
package com.pelvivel.appezhibu.widget

interface OnConfirmListener {
    fun onSure(value: Any?)
    fun onCancel()
}

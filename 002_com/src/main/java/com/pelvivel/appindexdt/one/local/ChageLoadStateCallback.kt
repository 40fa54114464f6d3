/*
 * Lets a child fragment report a load state as an integer.
 */
package com.pelvivel.appindexdt.one.local

interface ChageLoadStateCallback {
    fun changeLoadState(pos :Int)
}

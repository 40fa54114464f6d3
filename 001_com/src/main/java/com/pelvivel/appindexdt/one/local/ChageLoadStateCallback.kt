/*
 * Lets AppsNewFragment and BannerFragment report an integer load state to their host.
 */
package com.pelvivel.appindexdt.one.local

interface ChageLoadStateCallback {
    fun changeLoadState(loadState: Int)
}

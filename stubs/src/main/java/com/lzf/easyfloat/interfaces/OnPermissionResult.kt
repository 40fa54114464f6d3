// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.interfaces

interface OnPermissionResult {
    fun permissionResult(isOpen: Boolean)
}

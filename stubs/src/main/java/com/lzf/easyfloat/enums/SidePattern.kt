// Stand-in for EasyFloat (com.lzf.easyfloat, 2.x), which no registry serves; written from the app's calls.
package com.lzf.easyfloat.enums

/** Which edge the float sticks to after a drag; DEFAULT stays where it is dropped. */
enum class SidePattern {
    DEFAULT, LEFT, RIGHT, TOP, BOTTOM, AUTO_HORIZONTAL, AUTO_VERTICAL, AUTO_SIDE
}

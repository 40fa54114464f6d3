/*
 * Holds argument key constants, visible only inside this file.
 */
package com.pelvivel.appindexdt.main.fragment

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

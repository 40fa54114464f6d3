/*
 * Holds one statistic tile's icon resource, title, count text and gradient color strings for
 * TjAdapter.
 */
package com.pelvivel.appindexdt.adapter

data class TjBean(val resId : Int,
                  val title : String,
                  val count : String,
                  val startColor : String,
                  val endColor : String){
}

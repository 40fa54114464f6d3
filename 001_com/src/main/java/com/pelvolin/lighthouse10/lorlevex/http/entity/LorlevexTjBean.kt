/*
 * Holds a resource id, title, count and start/end color strings.
 */
package com.pelvolin.lighthouse10.lorlevex.http.entity

data class LorlevexTjBean(val resId: Int,val title: String, val count: String,val startColor: String,val endColor: String){}

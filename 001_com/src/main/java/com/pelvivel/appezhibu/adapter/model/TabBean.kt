/*
 * Holds an id and a title, and is Serializable, so it can be put into a Bundle.
 */
package com.pelvivel.appezhibu.adapter.model

import java.io.Serializable

data class TabBean(
    val id: Int,
    val title: String
) : Serializable

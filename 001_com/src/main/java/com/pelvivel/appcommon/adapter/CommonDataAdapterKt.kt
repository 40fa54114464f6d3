/*
 * Deserializes a Gson JsonObject into the reified type T through T::class.java.
 */
@file:JvmName("CommonDataAdapterKt")

package com.pelvivel.appcommon.adapter

import com.google.gson.Gson
import com.google.gson.JsonObject

inline fun <reified T> convertData(gson: Gson, data: JsonObject) = gson.fromJson<T>(data,T::class.java)

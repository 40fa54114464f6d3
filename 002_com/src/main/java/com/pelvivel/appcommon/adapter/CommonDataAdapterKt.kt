/*
 * Deserializes a Gson JsonObject into reified type T, so callers pass no Class argument.
 */
@file:JvmName("CommonDataAdapterKt")

package com.pelvivel.appcommon.adapter

import com.google.gson.Gson
import com.google.gson.JsonObject

/**
 * 使用：val data = convertData<Entity>(gson, jsonObject)
 */
inline fun <reified T> convertData(gson: Gson, data: JsonObject): T {
    return gson.fromJson(data, T::class.java)
}

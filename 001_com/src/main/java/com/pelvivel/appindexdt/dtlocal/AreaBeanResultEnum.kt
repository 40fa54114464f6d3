/*
 * The three result kinds that an AreaBeanWrapper can carry.
 */
package com.pelvivel.appindexdt.dtlocal

enum class AreaBeanResultEnum {
    RESULT_WEATHER, RESULT_LOCATION, RESULT_SELECT
}

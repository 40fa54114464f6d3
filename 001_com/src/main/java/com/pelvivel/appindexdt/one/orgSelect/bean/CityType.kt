package com.pelvivel.appindexdt.one.orgSelect.bean

/**
 * The adapter's STYLE constants are 1 to 3, while these ordinals are 0 to 2, so they are not
 * interchangeable.
 */
enum class CityType {
    CITY,//同样代表市级
    DISTRICT_AND_COUNYY,//区县自治级
    STREET//街道
}

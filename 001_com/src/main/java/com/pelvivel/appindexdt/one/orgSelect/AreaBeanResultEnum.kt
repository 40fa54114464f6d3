package com.pelvivel.appindexdt.one.orgSelect

/**
 * 用于选择城市的返回类型
 */
enum class AreaBeanResultEnum {
    RESULT_WEATHER,//切换城市
    /**
     * Posted by OrgAreaSelectFragment when a district row is tapped.
     */
    RESULT_LOCATION,//区域切换
    RESULT_SELECT,//确定选择
}

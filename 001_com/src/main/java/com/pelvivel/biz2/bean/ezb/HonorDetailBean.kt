/*
 * Wraps one HonorDetailResultBean under result, which stays null until it is set.
 */
package com.pelvivel.biz2.bean.ezb

/**
 * 荣誉详情
 *
 */
class HonorDetailBean {

    var result: HonorDetailResultBean? = null

}

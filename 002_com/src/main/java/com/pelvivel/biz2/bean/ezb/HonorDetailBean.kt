/*
 * Wraps a single HonorDetailResultBean under result, which is null until assigned.
 */
package com.pelvivel.biz2.bean.ezb

class HonorDetailBean {
    var result: HonorDetailResultBean? = null
}

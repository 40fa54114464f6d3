/*
 * Gathers the fields of a new good-record share as mutable nullable properties. Both Boolean flags
 * start as false, while every other field starts as null. Media paths use FEzbNoticeListBean's
 * nested FilePath type, whereas the detail and list beans use EzbFilePath, so their lists cannot
 * be assigned to each other directly.
 */
package com.pelvivel.biz2.bean.ezb

class LearnRecordAddBean {
    /**
     * 是否匿名
     */
    var isPrivate: Boolean? = false

    /**
     * 标题
     */
    var title: String? = null

    /**
     * 发优良记录分享内容
     */
    var content: String? = null

    /**
     * 名族隐私信息hash
     */
    var personnelHash: String? = null

    /**
     * 身份证隐私信息hash
     */
    var personnelIdCardHash: String? = null

    /**
     * 人员名称
     */
    var personnelName: String? = null

    /**
     * 人员头像
     */
    var personnelPicture: String? = null

    /**
     * 组织编号
     */
    var orgCode: String? = null

    /**
     * 所属支部id
     */
    var branchId: String? = null

    /**
     * 所属支部名称
     */
    var branchName: String? = null

    /**
     * 图片和视频路径
     */
    var filePath: List<FEzbNoticeListBean.FilePath>? = null

    /**
     * 是否推荐
     */
    var isRecommend: Boolean? = false
}

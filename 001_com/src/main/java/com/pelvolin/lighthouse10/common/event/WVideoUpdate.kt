package com.pelvolin.lighthouse10.common.event

import com.pelvolin.lighthouse10.master.http.entity.SmallVideoListReply
import java.io.Serializable

/**
 * @ClassName WVideoUpdate
 * @Description 小视频状态变更事件
 */
class WVideoUpdate(var bean: SmallVideoListReply.DatalistBean) : Serializable

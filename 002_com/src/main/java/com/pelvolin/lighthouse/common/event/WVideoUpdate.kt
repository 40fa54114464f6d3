package com.pelvolin.lighthouse.common.event

import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply
import java.io.Serializable

/**
 * 切换视频
 *
 */
class WVideoUpdate(var bean: SmallVideoListReply.DatalistBean ) : Serializable

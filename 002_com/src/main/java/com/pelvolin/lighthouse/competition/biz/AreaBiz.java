/*
 * Builds the area tree by reading a JSON asset on the calling thread and parsing it into a list of
 * AreaBean.
 */
package com.pelvolin.lighthouse.competition.biz;

import com.blankj.utilcode.util.Utils;
import com.pelvolin.frame.util.FileUtil;
import com.pelvolin.frame.util.GsonUtil;
import com.pelvolin.lighthouse10.competition.entity.AreaReply;

import java.io.IOException;
import java.util.List;

public class AreaBiz {
    public static AreaReply receiveArea() {
        AreaReply reply = new AreaReply();
        try {
            String str = FileUtil.readFileStr(Utils.getApp().getAssets().open("json/zsjs_area.txt"));
            List<AreaReply.AreaBean> list = GsonUtil.stringToList(str, AreaReply.AreaBean.class);
            reply.data = list;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return reply;

    }
}

/*
 * Reply for the message-receiving settings: the standard reply base plus one entry per message
 * type with its name and a boolean enabled status.
 */
package com.pelvolin.lighthouse10.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse10.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class DTMsgSettingApply extends BaseReplyBeanLorlevex {
    /**
     * Spelled datalist, unlike DTMsgListReply's dataList; the settings screen reads this exact
     * field.
     */
    public List<DTMsgSetting> datalist;

    public static class DTMsgSetting {
        public String  messageType;
        public String  messageTypeName;
        public boolean status;
    }

}

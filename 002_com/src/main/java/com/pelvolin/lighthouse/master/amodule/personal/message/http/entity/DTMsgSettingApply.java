/*
 * Reply bean for the message-receive settings: a list of message types, each with a display name
 * and a boolean on/off status.
 */
package com.pelvolin.lighthouse.master.amodule.personal.message.http.entity;

import com.pelvolin.lighthouse.lorlevex.http.BaseReplyBeanLorlevex;

import java.util.List;

public class DTMsgSettingApply extends BaseReplyBeanLorlevex {

    public List<DTMsgSetting> datalist;

    public static class DTMsgSetting {
        public String messageType;
        public String messageTypeName;
        public boolean status;

    }

}

/*
 * Carries one gift send: the congratulation text, the gift id, and whole BirthdaySameMumberBean
 * member records as receivers.
 */
package com.pelvivel.biz2.bean.politicalbirthday;

import java.io.Serializable;
import java.util.List;

public class SendGiftApply implements Serializable {

    public String congratulation;
    public String giftId;

    public List<BirthdaySameMumberBean.ResultBean> receivers;
}

/*
 * Models a reply whose list field holds FPartyMemberBean entries, alongside the shared success
 * flag and message.
 */
package com.pelvolin.lighthouse10.fpmembers.http.entity;

import com.pelvolin.lighthouse10.fpmembers.http.BaseReplyBeanFpartyMember;

import java.util.List;

/**
 * 流动党员应答
 */

public class FpartyMemberReply extends BaseReplyBeanFpartyMember {

    public List<FPartyMemberBean> list;

    public static class FPartyMemberBean {
    }
}

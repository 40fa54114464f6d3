/*
 * Models a reply with a top-level list of member beans. The bean type declares no fields.
 */
package com.pelvolin.lighthouse.fpmembers.http.entity;

import com.pelvolin.lighthouse.fpmembers.http.BaseReplyBeanFpartyMember;

import java.util.List;

public class FpartyMemberReply extends BaseReplyBeanFpartyMember {

    public List<FPartyMemberBean> list;

    public static class FPartyMemberBean {
    }
}

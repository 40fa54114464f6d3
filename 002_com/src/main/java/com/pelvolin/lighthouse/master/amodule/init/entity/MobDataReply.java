/*
 * Plain holder for a push message's channel, id and link values.
 */
package com.pelvolin.lighthouse.master.amodule.init.entity;

public class MobDataReply{
    public String channel;
    public String id;
    public String mobpush_link_v;

}

/*
 * Reply listing CMS sites, each with its channels, with both levels Parcelable so a site list can
 * be passed between Android components. ChannleList writes site_id, site_name and then
 * channel_list; its Parcel constructor reads them back in that same order. Channel does the same
 * for its two strings. Adding or reordering a field means changing the write and read sides
 * together.
 */
package com.pelvolin.lighthouse10.master.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster;

import java.util.ArrayList;

/**
 * 获取站点、频道列表
 */
public class ChannelListReply extends BaseReplyBeanMaster {


    public ArrayList<ChannleList> list_data;//cms站点列表

    public static class ChannleList implements Parcelable {

        public String site_id;//站点Id
        public String site_name;//站点名称
        public ArrayList<Channel> channel_list;//频道列表

        /**
         * Leaves every field null, to be filled by direct field assignment.
         */
        public ChannleList() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.site_id);
            dest.writeString(this.site_name);
            // writeList stores each Channel with its class so readList can rebuild it; this must
            // stay the third write, matching the third read.
            dest.writeList(this.channel_list);
        }

        protected ChannleList(Parcel in) {
            this.site_id = in.readString();
            this.site_name = in.readString();
            // A fresh list is made before readList fills it, so a site written with a null or
            // empty channel_list comes back with an empty list.
            this.channel_list = new ArrayList<Channel>();
            // The Channel class loader lets readList find Channel's CREATOR for each element.
            in.readList(this.channel_list, Channel.class.getClassLoader());
        }

        /**
         * Android uses CREATOR to unparcel a ChannleList; it delegates to the Parcel constructor.
         */
        public static final Creator<ChannleList> CREATOR = new Creator<ChannleList>() {
            @Override
            public ChannleList createFromParcel(Parcel source) {
                return new ChannleList(source);
            }

            @Override
            public ChannleList[] newArray(int size) {
                return new ChannleList[size];
            }
        };
    }

    public static class Channel implements Parcelable {

        public String channel_id;//频道ID
        public String channel;//频道名称

        public Channel() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.channel_id);
            // The constructor below reads channel_id first, then channel, mirroring this order.
            dest.writeString(this.channel);
        }

        protected Channel(Parcel in) {
            this.channel_id = in.readString();
            this.channel = in.readString();
        }

        public static final Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel source) {
                return new Channel(source);
            }

            @Override
            public Channel[] newArray(int size) {
                return new Channel[size];
            }
        };
    }

}

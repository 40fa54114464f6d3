/*
 * Carries a list of announcement-style entries under the shared BaseReplyBean85 fields and can be
 * written to and rebuilt from an Android Parcel. The outer object parcels only its list. Each
 * UpgradeAssistant element writes its seven String fields in a fixed order and reads them back in
 * that same order. Only the list travels through the Parcel, so any other field set on the reply
 * is not carried across.
 */
package com.pelvolin.lighthouse.beijing.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryListReply extends BaseReplyBean85 implements Parcelable {

    public List<UpgradeAssistant> list;

    public static class UpgradeAssistant implements Parcelable {

        public String announcementContent;
        public String announcementId;
        public String announcementTitle;

        public String createName;
        public String publishFlag;
        public String publishTime;
        public String type;

        public UpgradeAssistant() {

        }


        @Override
        public int describeContents() {
            // Returns 0 because none of the fields holds a file descriptor or other special
            // object.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The seven writeString calls fix the stream layout, and the Parcel constructor below
            // must read in exactly this order.
            dest.writeString(this.announcementContent);
            dest.writeString(this.announcementId);
            dest.writeString(this.announcementTitle);
            dest.writeString(this.createName);
            dest.writeString(this.publishFlag);
            dest.writeString(this.publishTime);
            dest.writeString(this.type);
        }

        /**
         * Reads the seven Strings in the order writeToParcel writes them. Swapping any two reads,
         * for example announcementId and announcementTitle, would give each field the other's
         * value after a round trip.
         */
        protected UpgradeAssistant(Parcel in) {
            this.announcementContent = in.readString();
            this.announcementId = in.readString();
            this.announcementTitle = in.readString();
            this.createName = in.readString();
            this.publishFlag = in.readString();
            this.publishTime = in.readString();
            this.type = in.readString();
        }

        /**
         * Android calls createFromParcel to rebuild one element from the stream and newArray to
         * allocate an array of the requested size.
         */
        public static final Creator<UpgradeAssistant> CREATOR = new Creator<UpgradeAssistant>() {
            @Override
            public UpgradeAssistant createFromParcel(Parcel source) {
                return new UpgradeAssistant(source);
            }

            @Override
            public UpgradeAssistant[] newArray(int size) {
                return new UpgradeAssistant[size];
            }
        };
    }




    public ChatHistoryListReply() {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each element together with its class name, which is why the reading
        // side must pass UpgradeAssistant's class loader to rebuild the elements.
        dest.writeList(this.list);
    }

    protected ChatHistoryListReply(Parcel in) {
        // The list is created first so readList has a target. A null list written on the other
        // side comes back here as an empty list, not null.
        this.list = new ArrayList();
        in.readList(this.list, UpgradeAssistant.class.getClassLoader());
    }

    public static final Creator<ChatHistoryListReply> CREATOR = new Creator<ChatHistoryListReply>() {
        @Override
        public ChatHistoryListReply createFromParcel(Parcel source) {
            return new ChatHistoryListReply(source);
        }

        @Override
        public ChatHistoryListReply[] newArray(int size) {
            return new ChatHistoryListReply[size];
        }
    };
}

/*
 * Holds a list of records whose seven fields are all strings, and can pass between Android
 * components as a Parcel. The outer reply writes its list with writeList and rebuilds it with
 * readList. Each UpgradeAssistant element writes and reads its own strings in one fixed order
 * through its own CREATOR.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryListReply extends BaseReplyBean85 implements Parcelable {

    /**
     * Android looks this static field up by name when it rebuilds the object from a parcel, so it
     * must stay public, static, final and named CREATOR.
     */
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

    public List<UpgradeAssistant> list;

    public ChatHistoryListReply() {
    }

    /**
     * readList adds into the list it is handed, so an empty ArrayList is made first. The class
     * loader is needed because writeList stores each Parcelable element with its class name, and
     * that name must be resolved back to UpgradeAssistant.CREATOR.
     */
    protected ChatHistoryListReply(Parcel in) {
        this.list = new ArrayList<>();
        in.readList(this.list, UpgradeAssistant.class.getClassLoader());
    }

    /**
     * One element of the list. writeString and readString carry a null field through as null, so
     * an unset field stays null after a round trip.
     */
    public static class UpgradeAssistant implements Parcelable {
        /**
         * announcementContent : *fgh&^nghfhl;
         * announcementId : 079f469b1c744e99950606d7e832e648
         * announcementTitle : 通知页面下拉
         * createName :
         * publishFlag : 2
         * publishTime : 2017-08-22
         * type : 2
         */
        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String createName;
        public String publishFlag;
        public String publishTime;
        public String type;

        public UpgradeAssistant() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them. A Parcel has no field
         * names, so adding or moving a field in only one of the two methods shifts every later
         * value into the wrong field.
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

        /**
         * Zero means the parcel holds no file descriptors or other special objects.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.announcementContent);
            dest.writeString(this.announcementId);
            dest.writeString(this.announcementTitle);
            dest.writeString(this.createName);
            dest.writeString(this.publishFlag);
            dest.writeString(this.publishTime);
            dest.writeString(this.type);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList records the element count and then each element with a type tag, which is what
        // the readList call in the Parcel constructor reads back.
        dest.writeList(this.list);
    }
}

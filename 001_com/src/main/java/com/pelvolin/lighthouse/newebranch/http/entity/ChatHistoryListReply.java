/*
 * Holds a list of announcement summaries and lets it travel in a Parcel, for example as an Intent
 * extra. The reply writes only its list. Each element writes its seven strings and reads them back
 * in the same order through its own constructor. The CREATOR fields rebuild both types from a
 * Parcel.
 */
package com.pelvolin.lighthouse.newebranch.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse.common.http.entity.BaseReplyBean85;

import java.util.ArrayList;
import java.util.List;

public class ChatHistoryListReply extends BaseReplyBean85  implements Parcelable {

    public List<UpgradeAssistant> list;

    public ChatHistoryListReply() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes the size and then each element with its class name, so the reading side
        // needs a class loader that can find UpgradeAssistant.
        dest.writeList(this.list);
    }

    protected ChatHistoryListReply(Parcel in) {
        // A fresh list is needed because readList adds into the list it is given; a list written
        // as null comes back empty, not null.
        this.list = new ArrayList<UpgradeAssistant>();
        in.readList(this.list, UpgradeAssistant.class.getClassLoader());
    }

    public static final Parcelable.Creator<ChatHistoryListReply> CREATOR = new Parcelable.Creator<ChatHistoryListReply>() {
        @Override
        public ChatHistoryListReply createFromParcel(Parcel source) {
            return new ChatHistoryListReply(source);
        }

        @Override
        public ChatHistoryListReply[] newArray(int size) {
            return new ChatHistoryListReply[size];
        }
    };


    public static class UpgradeAssistant implements Parcelable {

        public String announcementContent;
        public String announcementId;
        public String announcementTitle;
        public String createName;
        public String publishFlag;
        /**
         * The publish time is a String here, while the detail replies hold it as a long.
         */
        public String publishTime;
        public String type;

        public UpgradeAssistant() {
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // These writes must match the reads in the Parcel constructor exactly; swapping two
            // lines would put, for example, the id into the title on the other side.
            dest.writeString(this.announcementContent);
            dest.writeString(this.announcementId);
            dest.writeString(this.announcementTitle);
            dest.writeString(this.createName);
            dest.writeString(this.publishFlag);
            dest.writeString(this.publishTime);
            dest.writeString(this.type);
        }

        protected UpgradeAssistant(Parcel in) {
            this.announcementContent = in.readString();
            this.announcementId = in.readString();
            this.announcementTitle = in.readString();
            this.createName = in.readString();
            this.publishFlag = in.readString();
            this.publishTime = in.readString();
            this.type = in.readString();
        }

        public static final Parcelable.Creator<UpgradeAssistant> CREATOR = new Parcelable.Creator<UpgradeAssistant>() {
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



}

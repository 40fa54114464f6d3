/*
 * Paged statistics reply that can also travel through an Android Parcel. writeToParcel writes the
 * five boxed paging counters in a fixed order, each as a marker byte plus an int when present, and
 * then the datalist. The Parcel constructor reads back in exactly that order, and CREATOR is how
 * the framework reaches it. DatalistBean repeats the same pattern for its own fields.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;

public class StatisticsBean  extends BaseReplyBeanMaster2 implements Parcelable {

    /**
     * Boxed Integers, so a counter that was never set stays null and comes back as null after a
     * Parcel round trip, not as 0.
     */
    public Integer totalelements;
    public Integer pagesize;
    public Integer pagerealsize;
    public Integer totalpages;
    public Integer pagenum;
    public List<DatalistBean> datalist;


    /**
     * Reads must match writeToParcel field for field. Reordering, or adding a field on one side
     * only, shifts every later read and yields wrong values.
     */
    protected StatisticsBean(Parcel in) {
        // A 0 marker means the writer had null and wrote no int, so nothing more is read for this
        // field; a 1 marker means one int follows.
        if (in.readByte() == 0) {
            totalelements = null;
        } else {
            totalelements = in.readInt();
        }
        if (in.readByte() == 0) {
            pagesize = null;
        } else {
            pagesize = in.readInt();
        }
        if (in.readByte() == 0) {
            pagerealsize = null;
        } else {
            pagerealsize = in.readInt();
        }
        if (in.readByte() == 0) {
            totalpages = null;
        } else {
            totalpages = in.readInt();
        }
        if (in.readByte() == 0) {
            pagenum = null;
        } else {
            pagenum = in.readInt();
        }
        // Each element is rebuilt through DatalistBean.CREATOR, and a list written as null comes
        // back as null.
        datalist = in.createTypedArrayList(DatalistBean.CREATOR);
    }

    /**
     * Parcelable needs this static field; the framework calls it to rebuild single instances and
     * arrays.
     */
    public static final Creator<StatisticsBean> CREATOR = new Creator<StatisticsBean>() {
        @Override
        public StatisticsBean createFromParcel(Parcel in) {
            return new StatisticsBean(in);
        }

        @Override
        public StatisticsBean[] newArray(int size) {
            return new StatisticsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Example: totalelements 42 writes byte 1 and then int 42, while null writes only byte 0,
        // which the constructor turns back into null.
        if (totalelements == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalelements);
        }
        if (pagesize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagesize);
        }
        if (pagerealsize == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagerealsize);
        }
        if (totalpages == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(totalpages);
        }
        if (pagenum == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(pagenum);
        }
        // Must stay last to match the constructor. Each element is written through its own
        // writeToParcel.
        dest.writeTypedList(datalist);
    }

    /**
     * One statistics row, Parcelable so it can be carried inside the outer list.
     */
    public static class DatalistBean implements Parcelable {

        public String mine;
        public Integer realNumber;
        public String city;
        public String county;
        public String idCardHash;
        public String memberName;
        public String state_dict;
        public String completionTime;
        public String province;
        public String street;
        public String name;
        public String id;
        public String state;
        public String village;
        public String address;
        public String villageId;

        public String teamName;


        /**
         * Same order as writeToParcel below: mine, then realNumber, then the strings from city to
         * teamName.
         */
        protected DatalistBean(Parcel in) {
            mine = in.readString();
            // realNumber sits between mine and city in the stream, so its marker byte has to be
            // read here and not at the end.
            if (in.readByte() == 0) {
                realNumber = null;
            } else {
                realNumber = in.readInt();
            }
            city = in.readString();
            county = in.readString();
            idCardHash = in.readString();
            memberName = in.readString();
            state_dict = in.readString();
            completionTime = in.readString();
            province = in.readString();
            street = in.readString();
            name = in.readString();
            id = in.readString();
            state = in.readString();
            village = in.readString();
            address = in.readString();
            villageId = in.readString();
            teamName = in.readString();
        }

        public static final Creator<DatalistBean> CREATOR = new Creator<DatalistBean>() {
            @Override
            public DatalistBean createFromParcel(Parcel in) {
                return new DatalistBean(in);
            }

            @Override
            public DatalistBean[] newArray(int size) {
                return new DatalistBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Strings need no marker, because writeString records null itself and readString
            // returns it.
            dest.writeString(mine);
            // A null realNumber writes only byte 0. For realNumber 5 the stream gets byte 1 and
            // then int 5.
            if (realNumber == null) {
                dest.writeByte((byte) 0);
            } else {
                dest.writeByte((byte) 1);
                dest.writeInt(realNumber);
            }
            dest.writeString(city);
            dest.writeString(county);
            dest.writeString(idCardHash);
            dest.writeString(memberName);
            dest.writeString(state_dict);
            dest.writeString(completionTime);
            dest.writeString(province);
            dest.writeString(street);
            dest.writeString(name);
            dest.writeString(id);
            dest.writeString(state);
            dest.writeString(village);
            dest.writeString(address);
            dest.writeString(villageId);
            dest.writeString(teamName);
        }
    }
}

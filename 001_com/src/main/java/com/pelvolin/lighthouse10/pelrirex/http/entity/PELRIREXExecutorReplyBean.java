/*
 * Reply carrying team and member nodes as DataBean lists in both datalist and data. Each node has
 * ids, names, a parent id, a hasChildren int and a checked state. DataBean is Parcelable, so its
 * writeToParcel and Parcel constructor must handle the same fields in the same order. Equality and
 * hashing use only id.
 */
package com.pelvolin.lighthouse10.pelrirex.http.entity;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RequiresApi;

import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;

import java.util.List;
import java.util.Objects;

public class PELRIREXExecutorReplyBean extends BaseReplyBeanMaster2 implements Parcelable {
    public List<DataBean> datalist;
    public List<DataBean> data;


    protected PELRIREXExecutorReplyBean(Parcel in) {
    }

    public static class DataBean implements Parcelable {
        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // checked goes out as one byte, 1 or 0; the Parcel constructor reads any non-zero byte
            // as true.
            dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
            // Write order is checked, code, hasChildren, teamName, teamCode, teamId, id, name,
            // parentId, exactly the read order in the Parcel constructor; adding or moving a field
            // on one side only shifts every later value.
            dest.writeString(this.code);
            dest.writeInt(this.hasChildren);
            dest.writeString(this.teamName);
            dest.writeString(this.teamCode);
            dest.writeString(this.teamId);
            dest.writeString(this.id);
            dest.writeString(this.name);
            // enable is not written, so a bean rebuilt from a parcel always has enable true.
            dest.writeString(this.parentId);
        }

        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.checked = in.readByte() != 0;
            this.code = in.readString();
            this.hasChildren = in.readInt();
            this.teamName = in.readString();
            this.teamCode = in.readString();
            this.teamId = in.readString();
            this.id = in.readString();
            this.name = in.readString();
            this.parentId = in.readString();
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        public String teamId;
        public String teamCode;
        public String id;

        public String teamName;

        public String name;
        public boolean checked;

        public String parentId;

        public int hasChildren;
        public String code;

        public boolean enable = true;


        /**
         * RequiresApi marks the use of java.util.Objects, which Android added in API 19.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public boolean equals(Object o) {
            // Only id decides equality: two beans with id "a" but different names are equal, so
            // list contains/remove and sets treat them as one entry.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return Objects.equals(id, dataBean.id);
        }

        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        public int hashCode() {

            // Hashing id alone keeps hashCode consistent with equals; changing id on a bean
            // already in a HashSet makes it unfindable.
            return Objects.hash(id);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PELRIREXExecutorReplyBean> CREATOR = new Creator<PELRIREXExecutorReplyBean>() {
        @Override
        public PELRIREXExecutorReplyBean createFromParcel(Parcel source) {
            return new PELRIREXExecutorReplyBean(source);
        }

        @Override
        public PELRIREXExecutorReplyBean[] newArray(int size) {
            return new PELRIREXExecutorReplyBean[size];
        }
    };

}

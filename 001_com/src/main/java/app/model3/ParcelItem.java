/*
 * Item with name, code, type, tags and two text fields that can be passed between Android
 * components as a Parcelable. writeToParcel writes it out, and CREATOR rebuilds it through the
 * protected Parcel constructor.
 */
package app.model3;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ParcelItem implements Parcelable {

    public String name; //名称
    public String code; //编号
    public String type; //类型
    public List<String> tags; //标签
    public String remark; //简述
    public String memo; //详情

    /**
     * Not written to the parcel, so an item rebuilt from one always starts with this false.
     */
    public boolean selected; //被选中的

    public ParcelItem() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.type);
        dest.writeStringList(this.tags);
        dest.writeString(this.remark);
        dest.writeString(this.memo);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; swapping either side shifts every
     * later value into the wrong field.
     */
    protected ParcelItem(Parcel in) {
        this.name = in.readString();
        this.code = in.readString();
        this.type = in.readString();
        this.tags = in.createStringArrayList();
        this.remark = in.readString();
        this.memo = in.readString();
    }

    public static final Creator<ParcelItem> CREATOR = new Creator<ParcelItem>() {
        @Override
        public ParcelItem createFromParcel(Parcel source) {
            return new ParcelItem(source);
        }

        @Override
        public ParcelItem[] newArray(int size) {
            return new ParcelItem[size];
        }
    };
}

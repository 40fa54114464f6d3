/*
 * Parcelable that carries an action string and two Bundles, extras and options. CREATOR rebuilds
 * an instance by reading them back from a Parcel.
 */
package app.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class PushMessageParcel implements Parcelable {
    public static final Parcelable.Creator<PushMessageParcel> CREATOR = new Parcelable.Creator<PushMessageParcel>() {
        @Override
        public PushMessageParcel createFromParcel(Parcel parcel) {
            return new PushMessageParcel(parcel);
        }

        @Override
        public PushMessageParcel[] newArray(int size) {
            return new PushMessageParcel[size];
        }
    };
    public String action;
    public Bundle extras;
    public Bundle options;

    @Override
    public int describeContents() {
        // Returns 0, declaring no file descriptors among the contents.
        return 0;
    }

    public PushMessageParcel(Parcel parcel) {
        // Fields are read in the order writeToParcel writes them: action, extras, options.
        // Changing one side without the other misreads every field after the change.
        this.action = parcel.readString();
        // Both Bundles are read with Bundle's own class loader.
        this.extras = parcel.readBundle(Bundle.class.getClassLoader());
        this.options = parcel.readBundle(Bundle.class.getClassLoader());
    }

    public PushMessageParcel(String action, Bundle extras, Bundle options) {
        this.action = action;
        this.extras = extras;
        this.options = options;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.action);
        // A null string or Bundle is written as a null marker and read back as null.
        parcel.writeBundle(this.extras);
        parcel.writeBundle(this.options);
    }
}

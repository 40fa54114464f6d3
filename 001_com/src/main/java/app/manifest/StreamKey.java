/*
 * Holds an immutable triple of period, group and track indices that is ordered, compared, hashed,
 * printed and parcelled as one unit. legacyTrackIndex is never parcelled or compared, and both
 * constructors copy it from trackIndex.
 */
package app.manifest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/** Identifies a stream within a manifest. */
public final class StreamKey implements Comparable<StreamKey>, Parcelable {

  public final int periodIndex;
  public final int groupIndex;
  public final int trackIndex;
  @Deprecated public final int legacyTrackIndex;

  public StreamKey(int periodIndex, int groupIndex, int trackIndex) {
    this.periodIndex = periodIndex;
    this.groupIndex = groupIndex;
    this.trackIndex = trackIndex;
    // The deprecated field mirrors trackIndex.
    legacyTrackIndex = trackIndex;
  }

  @Override
  public int compareTo(StreamKey o) {
    // Orders by period, then group, then track. For 0.1.2 against 0.2.0 the periods give 0, then 1
    // - 2 = -1, so the first key sorts earlier.
    int result = periodIndex - o.periodIndex;
    if (result == 0) {
      result = groupIndex - o.groupIndex;
      if (result == 0) {
        result = trackIndex - o.trackIndex;
      }
    }
    return result;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || StreamKey.class != o.getClass()) {
      return false;
    }
    StreamKey other = (StreamKey) o;
    // legacyTrackIndex is left out, which stays consistent because both constructors set it equal
    // to trackIndex.
    return periodIndex == other.periodIndex
        && groupIndex == other.groupIndex
        && trackIndex == other.trackIndex;
  }

  @Override
  public int hashCode() {
    // For key 1.2.3 the steps give 1, then 31 * 1 + 2 = 33, then 31 * 33 + 3 = 1026.
    int result = periodIndex;
    result = 31 * result + groupIndex;
    result = 31 * result + trackIndex;
    return result;
  }

  // Parcelable implementation.

  public static final Parcelable.Creator<StreamKey> CREATOR =
      new Parcelable.Creator<StreamKey>() {

        @Override
        public StreamKey createFromParcel(Parcel in) {
          return new StreamKey(in);
        }

        @Override
        public StreamKey[] newArray(int size) {
          return new StreamKey[size];
        }
      };

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order must match the Parcel constructor, which reads period, group and track in
    // this same order.
    dest.writeInt(periodIndex);
    dest.writeInt(groupIndex);
    dest.writeInt(trackIndex);
  }

  /* package */ StreamKey(Parcel in) {
    periodIndex = in.readInt();
    groupIndex = in.readInt();
    trackIndex = in.readInt();
    // The deprecated field mirrors trackIndex.
    legacyTrackIndex = trackIndex;
  }

  @Override
  public int describeContents() {
    // Zero, because the parcel holds only ints and no file descriptors.
    return 0;
  }

  @Override
  public String toString() {
    // Prints the indices separated by dots, e.g. 1.2.3.
    return periodIndex + "." + groupIndex + "." + trackIndex;
  }
}

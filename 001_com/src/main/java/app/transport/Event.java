/*
 * Both factories build an AutoValueEvent with no code, differing only in DEFAULT versus VERY_LOW
 * priority; a null payload throws.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;
import com.google.auto.value.AutoValue;

@AutoValue
public abstract class Event<T> {

    public static <T> Event<T> ofNormal(T payload) {
        return new AutoValueEvent<>(null, payload, Priority.DEFAULT);
    }

    public static <T> Event<T> ofVeryLow(T payload) {
        return new AutoValueEvent<>(null, payload, Priority.VERY_LOW);
    }

    @Nullable
    public abstract Integer code();

    public abstract T payload();

    public abstract Priority priority();

}

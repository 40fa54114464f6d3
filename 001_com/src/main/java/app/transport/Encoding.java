/*
 * Names an encoding by a non-null string; two instances are equal exactly when their names are
 * equal, and the hash comes from that name.
 */
package app.transport;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class Encoding {
    private final String name;

    private Encoding(@NonNull String name) {
        // Fails fast with "name is null" instead of storing null, which equals and hashCode would
        // later dereference.
        Objects.requireNonNull(name, "name is null");
        this.name = name;
    }

    public static Encoding create(@NonNull String name) {
        return new Encoding(name);
    }

    public String getName() {
        return this.name;
    }

    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Encoding)) {
            return false;
        }
        return this.name.equals(((Encoding) obj).name);
    }

    public int hashCode() {
        return this.name.hashCode() ^ 1000003;
    }

    @NonNull
    public String toString() {
        return "Encoding{name=\"" + this.name + "\"}";
    }
}

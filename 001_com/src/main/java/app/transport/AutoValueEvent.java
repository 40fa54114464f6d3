/*
 * Immutable Event value that holds an optional integer code, a required payload and a required
 * priority, and builds its equality, hash and text from all three.
 */
package app.transport;

import androidx.annotation.Nullable;

import com.google.android.datatransport.Priority;

final class AutoValueEvent<T> extends Event<T> {
  private final Integer code;
  private final T payload;
  private final Priority priority;

  AutoValueEvent(@Nullable Integer code, T payload, Priority priority) {
    this.code = code;
    // A null payload is rejected first, then a null priority, each with its own
    // NullPointerException message; a null code is accepted.
    if (payload != null) {
      this.payload = payload;
      if (priority != null) {
        this.priority = priority;
      } else {
        throw new NullPointerException("Null priority");
      }
    } else {
      throw new NullPointerException("Null payload");
    }
  }

  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any Event subclass compares equal when its accessors return equal values, so equality does
    // not depend on the concrete class.
    if (o instanceof Event) {
      Event<?> that = (Event) o;
      Integer num = this.code;
      return (num == null ? that.code() == null : num.equals(that.code()))
          && this.payload.equals(that.payload())
          && this.priority.equals(that.priority());
    }
    return false;
  }

  public int hashCode() {
    Integer num = this.code;
    // A null code hashes as 0; each field is then mixed in by XOR and multiplication by 1000003.
    int hashCode = num == null ? 0 : num.hashCode();
    return (((((hashCode ^ 1000003) * 1000003) ^ this.payload.hashCode()) * 1000003)
        ^ this.priority.hashCode());
  }

  @Nullable
  public Integer code() {
    return this.code;
  }

  public T payload() {
    return this.payload;
  }

  public Priority priority() {
    return this.priority;
  }

  public String toString() {
    return "Event{code="
        + this.code
        + ", payload="
        + this.payload
        + ", priority="
        + this.priority
        + "}";
  }
}

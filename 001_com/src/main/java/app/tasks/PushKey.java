/*
 * Map key for push message types: control messages collapse to one default type, and equality and
 * hash depend only on the normalized string.
 */
package app.tasks;

import android.text.TextUtils;

import java.util.Arrays;

public class PushKey {

    public final int hash;
    public final String key;

    public PushKey(String key) {
        this.key = normalize(key);
        // The hash is cached after normalization; for key k it is Arrays.hashCode of a one-element
        // array, which is 31 + k.hashCode().
        hash = hashOf(this.key);
    }

    public static int hashOf(Object... values) {
        return Arrays.hashCode(values);
    }

    /**
     * instance factory
     */
    public static PushKey of(String key) {
        return new PushKey(key);
    }

    /**
     * key normalization.
     *
     * @param key message type; push control messages map to the default push type
     * @return normalized key
     */
    public final String normalize(String key) {
        String normalizedKey;
        // A null key throws NullPointerException here. For example, "up_msg_turn_off_push" becomes
        // "push_type_default", so it equals a key built from "up_msg_request_push_token".
        switch (key) {
            case "up_msg_request_push_token":
            case "up_msg_turn_on_push":
            case "up_msg_turn_off_push":
            case "up_msg_query_push_status":
            case "up_msg_unregister_push_token":
                normalizedKey = "push_type_default";
                break;
            default:
                normalizedKey = key;
                break;
        }
        return normalizedKey;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The class must match exactly, so a subclass instance never equals a PushKey.
        if (o == null || o.getClass() != PushKey.class) {
            return false;
        }

        PushKey objKey = (PushKey) o;
        return TextUtils.equals(this.key, objKey.key);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}

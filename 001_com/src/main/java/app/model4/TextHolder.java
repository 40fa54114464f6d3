/*
 * Wraps one public, mutable string value whose constructor argument is marked non-null.
 */
package app.model4;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;

public class TextHolder {

    private static final Charset CHARSET = Charset.forName("UTF-8");
    public String value;

    public TextHolder(@NonNull String value) {
        this.value = value;
    }
}

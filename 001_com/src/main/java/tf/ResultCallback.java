/*
 * Declares a callback receiving an int result code and a non-null message.
 */
package tf;

import androidx.annotation.NonNull;

public interface ResultCallback {


    void onResult(int resultCode, @NonNull String resultMessage);
}

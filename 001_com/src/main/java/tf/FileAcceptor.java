/*
 * Declares a callback that receives one non-null File to handle.
 */
package tf;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileAcceptor {


    void accept(@NonNull File file);
}

/*
 * Declares a single-method listener taking a non-null File, usable as a lambda.
 */
package tf;

import androidx.annotation.NonNull;

import java.io.File;

public interface FilePickedListener {

  void onFilePicked(@NonNull File file);
}

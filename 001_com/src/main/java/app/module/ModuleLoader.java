/*
 * Declares two Context-taking steps: loading service descriptions and initializing modules.
 */
package app.module;

import android.content.Context;

import java.util.List;

public interface ModuleLoader {
    List<ServiceInfo> loadModules(Context context);
    void initialize(Context context);
}

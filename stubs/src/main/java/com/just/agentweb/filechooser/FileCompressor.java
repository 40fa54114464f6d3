// Stand-in for AgentWeb (com.just.agentweb), which no registry serves; written from the app's calls.
package com.just.agentweb.filechooser;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * Lets the app shrink the files a page picks before they are handed to the page: the registered
 * engine gets the picked URIs and answers through the callback; with none, they pass unchanged.
 */
public final class FileCompressor {
    private static final FileCompressor INSTANCE = new FileCompressor();
    private FileCompressEngine engine;

    public interface FileCompressEngine {
        void compressFile(String type, Uri[] uri, ValueCallback<Uri[]> callback);
    }

    private FileCompressor() {
    }

    public static FileCompressor getInstance() {
        return INSTANCE;
    }

    public void registerFileCompressEngine(FileCompressEngine engine) {
        this.engine = engine;
    }

    public void unregisterFileCompressEngine(FileCompressEngine engine) {
        if (this.engine == engine) {
            this.engine = null;
        }
    }

    public void fileCompress(String type, Uri[] uris, ValueCallback<Uri[]> callback) {
        if (engine != null) {
            engine.compressFile(type, uris, callback);
        } else {
            callback.onReceiveValue(uris);
        }
    }
}

package builder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.http.request.MultipartRequest;
import app.http.request.RequestCall;

/**
 * A POST of form fields; with files it becomes a multipart form (fields first, then one part per
 * file).
 */
public class FormBuilder extends RequestBuilder<FormBuilder> {

    private final List<FileInput> files = new ArrayList<>();

    /**
     * Adds every file under the same field name.
     */
    public FormBuilder files(String key, File[] files) {
        if (files != null) {
            for (File file : files) {
                addFile(key, file);
            }
        }
        return this;
    }

    /**
     * Adds each file under its own field name.
     */
    public FormBuilder fileMap(Map<String, File> fileMap) {
        if (fileMap != null) {
            for (Map.Entry<String, File> entry : fileMap.entrySet()) {
                addFile(entry.getKey(), entry.getValue());
            }
        }
        return this;
    }

    private FormBuilder addFile(String key, File file) {
        if (file != null) {
            files.add(new FileInput(key, file.getName(), file));
        }
        return this;
    }

    @Override
    public RequestCall build() {
        return new MultipartRequest(url, tag, params, headers, files, 0, null).build();
    }

    public static class FileInput {
        public String key;
        public String filename;
        public File file;

        public FileInput(String key, String filename, File file) {
            this.key = key == null ? "file" : key;
            this.filename = filename;
            this.file = file;
        }
    }
}

/*
 * Builds a POST request. With no files, the params are sent as a URL-encoded form. With files, it
 * becomes a multipart form with one part per param and one file part per input. When a callback is
 * given, wrapBody wraps the body in ProgressRequestBody, and each progress step is posted through
 * HttpClientHelper's handler as a fraction of the total length.
 */
package app.http.request;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import builder.FormBuilder;
import callback.RequestCallback;
import http.HttpClientHelper;

public class MultipartRequest extends BaseHttpRequest {
    private String fileMediaType;
    private List<FormBuilder.FileInput> files;

    public MultipartRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, List<FormBuilder.FileInput> files, int timeout, String fileMediaType) {
        super(url, tag, params, headers, timeout);
        this.files = files;
        this.fileMediaType = fileMediaType;
    }

    /**
     * A null params map simply yields an empty form body.
     */
    private void addParams(FormBody.Builder builder) {
        if (params != null) {
            for (String key : params.keySet()) {
                builder.add(key, params.get(key));
            }
        }
    }

    private void addMultipartParams(MultipartBody.Builder builder) {
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Each param becomes its own form-data part with a Content-Disposition header
                // naming the field and no media type.
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(null, params.get(key)));
            }
        }
    }

    private String guessMimeType(String path) {
        // Looks up the type in the JDK's file-name map after URL-encoding the name as UTF-8. Any
        // name that gets no match (or fails to encode) falls back to application/octet-stream.
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = null;
        try {
            String encode = URLEncoder.encode(path, "UTF-8");
            contentTypeFor = fileNameMap.getContentTypeFor(encode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    @Override
    protected Request createRequest(RequestBody body) {
        return requestBuilder.post(body).build();
    }

    @Override
    protected RequestBody buildBody() {
        // A null or empty file list chooses the plain form body; only non-empty lists produce
        // multipart.
        if (files == null || files.isEmpty()) {
            FormBody.Builder builder = new FormBody.Builder();
            addParams(builder);
            return builder.build();
        } else {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            addMultipartParams(builder);
            for (int i = 0; i < files.size(); i++) {
                FormBuilder.FileInput fileInput = files.get(i);
                // An explicit fileMediaType applies to every file; guessing by file name happens
                // only when it is null.
                String fileMediaType = this.fileMediaType == null ? guessMimeType(fileInput.filename) : this.fileMediaType;
                RequestBody fileBody = RequestBody.create(MediaType.parse(fileMediaType), fileInput.file);
                builder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
            }
            return builder.build();
        }
    }

    @Override
    protected RequestBody wrapBody(RequestBody originalBody, final RequestCallback callback) {
        // A null callback means no progress reporting and no wrapper.
        if (callback == null)
            return originalBody;
        return new ProgressRequestBody(originalBody, new ProgressRequestBody.ProgressListener() {
            @Override
            public void onProgress(final long bytesWritten, final long contentLength) {
                HttpClientHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // The 1.0f factor forces float division: 512 of 2048 bytes gives 0.25.
                        callback.onProgress(1.0f * bytesWritten / contentLength, contentLength);
                    }
                });
            }
        });
    }
}

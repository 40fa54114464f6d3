package com.pelvolin.frame.http.response;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A download callback: the reply body is written to {@link #getFilePath()} (parent folders are
 * created, an old file is replaced), onProgress reports the share written, and onSuccess gets the
 * finished file. A download that fails part way leaves no file behind.
 */
public abstract class ZFileResponse extends ZBaseResponse<File> {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String filePath;

    public ZFileResponse(String filePath) {
        super();
        this.filePath = filePath;
    }

    public ZFileResponse(String filePath, Activity barActy) {
        super(barActy);
        this.filePath = filePath;
    }

    public ZFileResponse(String filePath, Activity barActy, String barMsg) {
        super(barActy, barMsg);
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @Override
    public File parseResponse(Response response) throws Exception {
        ResponseBody body = response.body();
        if (body == null) {
            throw new IOException("empty download body");
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create folder " + parent);
        }
        final long total = body.contentLength();
        long written = 0;
        long lastReport = 0;
        byte[] buf = new byte[8192];
        InputStream in = body.byteStream();
        // Written beside the file's folder, not in it, and moved in only when whole: a downloaded
        // book's folder holds its pages only, each named by its number, and each is read as one.
        File temp = new File(parent.getParentFile(), parent.getName() + "." + file.getName() + ".part");
        OutputStream out = new FileOutputStream(temp);
        try {
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                written += len;
                long now = System.currentTimeMillis();
                if (total > 0 && (now - lastReport > 100 || written == total)) {
                    lastReport = now;
                    postProgress(written * 1f / total, total);
                }
            }
            out.flush();
        } catch (IOException e) {
            out.close();
            temp.delete();
            throw e;
        } finally {
            in.close();
            out.close();
        }
        if (!temp.renameTo(file)) {
            temp.delete();
            throw new IOException("cannot write " + file);
        }
        if (total <= 0) {
            postProgress(1f, written);
        }
        return file;
    }

    private void postProgress(final float progress, final long total) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                onProgress(progress, total);
            }
        });
    }
}

/*
 * Response parser that streams an HTTP response body to a file at the path given at construction
 * and returns that file. parseNetworkResponse delegates to saveFile. saveFile copies the body in
 * 2048-byte chunks and, after each chunk, posts a progress update to the handler from
 * HttpClientHelper rather than calling it on the reading thread.
 */
package net.zendezo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

import com.pelvolin.frame.util.FileUtil;
import http.HttpClientHelper;

/**
 * 文件下载
 */
public abstract class FileDownloadParser extends ResponseParser<File> {
    private String destPath;

    /**
     * @param destPath 下载文件保存路径
     */
    public FileDownloadParser(String destPath) {
        this.destPath = destPath;
    }

    /**
     * 保存文件
     */
    public File saveFile(final Response response) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[2048];
        FileOutputStream fos = null;
        try {
            is = response.body().byteStream();
            final long totalLength = response.body().contentLength();
            long sum = 0;
            File file = FileUtil.createFile(destPath);
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                // next is a fresh final value for each chunk, so each posted Runnable reports its
                // own running total. With 4096 bytes in total, two full chunks report 0.5 and then
                // 1.0. When OkHttp cannot tell the length it gives -1, and the fraction comes out
                // negative.
                final long next = sum + len;
                fos.write(buf, 0, len);
                HttpClientHelper.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onProgress(next * 1.0f / totalLength, totalLength);
                    }
                });
                sum = next;
            }
            fos.flush();
            return file;
        } finally {
            // Cleanup runs on success and on failure. Close errors are ignored, so an earlier read
            // or write exception still propagates.
            try {
                response.body().close();
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
                // ignore this exception
            }
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
        }
    }

    @Override
    public File parseNetworkResponse(Response response) throws Exception {
        return saveFile(response);
    }
}

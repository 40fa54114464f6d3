/*
 * Bound service that downloads the pages listed as BookanReaderPageReply.PaperUrl entries through
 * its DownloadBinder. startDownload stores the book id, page list and issue name, then fetches the
 * page at pageIndex to a path under AppDirs.rootPath. stopDownload cancels the pending request and
 * clears the downloading flag that gates further downloads.
 */
package com.pelvolin.lighthouse.reader.amodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.app.config.AppDirs;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;

import java.util.ArrayList;

public class ReaderDownloadService extends Service {
    /**
     * Every bind returns this same object, so all clients share its state.
     */
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    public class DownloadBinder extends Binder {
        String bookId;

        /**
         * Public so a client can pick the page to fetch. startDownload does not reset it, and it
         * must index into pages or pages.get throws.
         */
        public int pageIndex = 0;
        ArrayList<BookanReaderPageReply.PaperUrl> pages;
        private String requestTask;
        private boolean downloading = false;
        private String issueName;

        public void startDownload(String bookId, ArrayList<BookanReaderPageReply.PaperUrl> pages, String issueName) {
            this.bookId = bookId;
            this.pages = pages;
            this.issueName = issueName;

            downloading = true;
            downloadPage(pages.get(pageIndex).paperBigUrl);
        }

        public void stopDownload() {
            RequestCanceller.cancel(requestTask);
            downloading = false;
        }

        /**
         * 下载一页
         */
        final void downloadPage(String downloadUrl) {
            String fileName = fileNameOf(downloadUrl);
            if (fileName != null) {
                if (downloading) {
                    // The local path is named by page index rather than by the parsed file name;
                    // for example, book "b1", page 4 goes to rootPath + "reader/b1/4".
                    String localPathName = AppDirs.rootPath + "reader/" + bookId + "/" + pageIndex;
                    requestTask = RequestCanceller.download(downloadUrl, new DownloadCallback(DownloadBinder.this, localPathName));
                }
            } else ToastUtil.toastShort("下载URL不合法");
        }

        /**
         * 从请求URL解析出文件名
         */
        private String fileNameOf(String downloadUrl) {
            if (!TextUtils.isEmpty(downloadUrl)) {
                try {
                    // Takes the text after the last '/', so ".../p/12.jpg" gives "12.jpg". With no
                    // '/' at all, lastIndexOf returns -1 and the whole URL is returned.
                    return downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1, downloadUrl.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

    }

}

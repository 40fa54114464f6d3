/*
 * Downloads the page images of one book one at a time while a client is bound, saves each page as
 * a file and posts progress through EventBus. A client binds, gets the DownloadBinder and calls
 * start with a book id and its page list. loadPage then sends one request, and each successful
 * save moves currentIndex forward and requests the next page. A failed page is requested again at
 * the same index. Each post carries the book id as its value and a status text as its key.
 */
package com.pelvolin.lighthouse10.reader.amodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import app.http.RequestHelper;
import app.launch.UserSession;
import app.model3.KeyValue;
import com.pelvolin.frame.util.ToastUtil;

import callback.ProgressRequest;

import com.pelvolin.lighthouse10.reader.http.bookan.entity.BookanReaderPageReply;

import config.AppConfig2;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ReaderDownloadService extends Service {

    /**
     * The service creates one binder, so every bound client shares the same download state.
     */
    private DownloadBinder binder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Holds the state of the one active book download: start resets it, and each request callback
     * reads and advances it.
     */
    public class DownloadBinder extends Binder {
        /**
         * Handle returned by RequestHelper for the current page request, which cancel passes back.
         * It is replaced on every page.
         */
        private String downloadTask;

        /**
         * Zero-based index into paperUrls of the page being fetched; it also becomes the saved
         * file's name.
         */
        public int currentIndex = 0;
        private ArrayList<BookanReaderPageReply.PaperUrl> paperUrls;
        private String bookId;
        private String bookTitle;
        /**
         * Checked by loadPage before each request. start sets it and cancel clears it, so after
         * cancel no further page is requested.
         */
        private boolean downloading = false;

        /**
         * Requests one page, and through its callbacks the pages after it. A null or empty url
         * shows a toast and ends the chain without changing any state.
         */
        private void loadPage(String url) {
            if (fileNameFromUrl(url) == null) {
                ToastUtil.toastShort("下载URL不合法");
                return;
            }
            if (downloading) {
                // Each page is saved in one folder per book and named by its index. For example,
                // book id b7 at index 2 goes to downloadPath + "reader/b7/2". The path is fixed
                // when the request is built, before currentIndex moves on.
                downloadTask = RequestHelper.postRequestNoParams(url, new ProgressRequest(AppConfig2.downloadPath + "reader/" + bookId + "/" + currentIndex) {
                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // report download progress for this book
                        KeyValue keyValue = new KeyValue();
                        keyValue.value = bookId;
                        // Progress counts pages done as currentIndex + 1. For example, index 2 of
                        // 5 pages posts "下载中 3/5", and the finished key is posted once index 4 is saved.
                        if (currentIndex + 1 == paperUrls.size()) {
                            return;
                        } else {
                            keyValue.key = "下载中 " + (currentIndex + 1) + "/" + paperUrls.size();
                        }
                        EventBus.getDefault().post(keyValue);
                    }

                    @Override
                    public void onSuccess(Response response, File file) {
                        // Advance only while another page remains. With 3 pages, success at index
                        // 0 or 1 fetches the next page, and success at index 2 ends the download.
                        if ((currentIndex + 1) < paperUrls.size()) {
                            currentIndex++;
                            loadPage(paperUrls.get(currentIndex).paperBigUrl);
                        } else {
                            KeyValue keyValue = new KeyValue();
                            keyValue.value = bookId;
                            keyValue.key = "下载完成";
                            // The book is marked downloaded before the completion event is posted,
                            // so listeners that react to it already see the mark.
                            UserSession.markDownloaded(bookId);
                            EventBus.getDefault().post(keyValue);
                        }
                    }

                    @Override
                    public void onError(int errorType, Call call, Exception exception) {
                        // retry the same page
                        loadPage(paperUrls.get(currentIndex).paperBigUrl);
                    }

                    @Override
                    public void onProgress(float percent, long greatbyte) {
                        super.onProgress(percent, greatbyte);
                    }
                });
            }
        }

        /**
         * Returns the text after the last slash, or the whole string if the url has no slash.
         * Returns null for a null or empty url. loadPage uses only the null result, as its check
         * that the url is valid.
         */
        private String fileNameFromUrl(final String url) {
            if (!TextUtils.isEmpty(url)) {
                try {
                    return url.substring(
                            url.lastIndexOf("/") + 1, url.length());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }

        public void cancel() {
            // downloading is cleared here, so a callback that still arrives, such as a retry from
            // onError, does not start a new page request.
            RequestHelper.cancelRequests(downloadTask);
            downloading = false;
        }

        /**
         * currentIndex is reset here, so every start begins from the first page of the given
         * book. An empty paperUrls list throws on get.
         */
        public void start(String bookId, ArrayList<BookanReaderPageReply.PaperUrl> paperUrls, String bookTitle) {
            this.bookId = bookId;
            this.paperUrls = paperUrls;
            this.bookTitle = bookTitle;
            currentIndex = 0;
            downloading = true;
            loadPage(paperUrls.get(currentIndex).paperBigUrl);
        }
    }
}

/*
 * Binds clients to one DownloadBinder that fetches a book's page images one at a time, in list
 * order. startDownload stores the book, resets the position and requests the first page. Each
 * success advances index and requests the next page, while an error requests the same page again.
 * Progress labels go out on EventBus as requests finish, and after the last page the download
 * state is recorded and a completion event is posted. cancleDownload cancels the request in flight
 * and clears the flag that each new request checks.
 */
package com.pelvolin.lighthouse.reader.amodule.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZFileResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.reader.entity.DownloadBookProgressEvent;
import com.pelvolin.lighthouse.reader.http.bookan.entity.BookanReaderPageReply;

import java.io.File;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅读器后台下载
 */
public class ReaderDownloadService extends Service {
    /**
     * Created once per service instance and returned by every onBind, so all bound clients share
     * one download state and one active book.
     */
    private DownloadBinder mBinder = new DownloadBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public class DownloadBinder extends Binder {
        /**
         * Zero-based position of the page being fetched, which also names the saved file;
         * startDownload resets it and onSuccess advances it.
         */
        public int index = 0;
        /**
         * Checked before each request; cancleDownload clears it so neither the next page nor a
         * retry is started.
         */
        private boolean canDownload = false;
        private ArrayList<BookanReaderPageReply.PaperUrl> listPaperUrls;
        /**
         * Tag of the latest request, replaced on every page, so cancelling targets the page
         * currently in flight.
         */
        private String downloadTag;
        private String readerPageId;
        private String coverSmallImg;

        /**
         * listPaperUrls must be non-empty, or get throws. index is reset here, so every call starts
         * from the first page of the given book.
         */
        public void startDownload(String readerPageId, ArrayList<BookanReaderPageReply.PaperUrl> listPaperUrls, String coverSmallImg) {
            this.readerPageId = readerPageId;
            this.listPaperUrls = listPaperUrls;
            this.coverSmallImg = coverSmallImg;
            index = 0;
            canDownload = true;
            downloadReaderFile(listPaperUrls.get(index).paperBigUrl);
        }

        /**
         * Cancels the current request and clears canDownload; the stored page list and index are
         * left as they were, and no event is posted for the stop.
         */
        public void cancleDownload() {
            ZHttp.cancelRequest(downloadTag);
            canDownload = false;
        }

        private void downloadReaderFile(String url) {
            final String absolutePathFile = getFileNameByUrl(url);
            if (absolutePathFile == null) {
                ToastUtil.toastShort("下载URL不合法");
                return;
            }
            // Tested on every call, including retries from onError, so a cancel breaks the chain
            // even while a page keeps failing.
            if (!canDownload)
                return;

            // The target path uses index, not the name taken from the URL, so page 0 of book 42 is
            // written to reader/42/0 under the cache directory.
            downloadTag = ZHttp.downLoadFile(url, new ZFileResponse(PathConst.CACHE + "reader/" + readerPageId + "/" + index) {
                @Override
                public void onError(int errorCode, Call call, Exception e) {
                    // 失败时重试当前页
                    downloadReaderFile(listPaperUrls.get(index).paperBigUrl);
                }

                @Override
                public void onSuccess(Response response, File resObj) {
                    // With 10 pages, index 8 moves to 9 and that page is fetched; when index 9
                    // succeeds, 10 is not below 10 and the completion branch runs.
                    if (index + 1 < listPaperUrls.size()) {
                        index++;
                        downloadReaderFile(listPaperUrls.get(index).paperBigUrl);
                    } else {
                        DownloadBookProgressEvent event = new DownloadBookProgressEvent();
                        event.name = readerPageId;
                        event.progress = "下载完成";
                        // The state is stored before the event is posted, so a listener reacting
                        // to the event can already read it.
                        UserMgr.savaDownloadState(readerPageId);
                        EventBus.getDefault().post(event);
                    }
                }

                @Override
                public void onProgress(float progress, long totalSize) {
                    super.onProgress(progress, totalSize);
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    // Label example: with 10 pages, index 2 gives "下载中 3/10". The completion text
                    // is posted by onSuccess once the last page (index 9) is saved.
                    if (index + 1 == listPaperUrls.size()) {
                        return;
                    }
                    DownloadBookProgressEvent event = new DownloadBookProgressEvent();
                    event.name = readerPageId;
                    event.progress = "下载中 " + (index + 1) + "/" + listPaperUrls.size();
                    EventBus.getDefault().post(event);
                }
            });
        }

        /**
         * 根据URL得到文件名，如果URL不合法返回null
         */
        private String getFileNameByUrl(String url) {
            String file = null;
            try {
                if (!TextUtils.isEmpty(url)) {
                    file = url.substring(url.lastIndexOf("/") + 1, url.length());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file;
        }
    }
}

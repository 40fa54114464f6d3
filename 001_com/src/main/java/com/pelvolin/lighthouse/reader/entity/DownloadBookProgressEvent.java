package com.pelvolin.lighthouse.reader.entity;

/**
 * EventBus message of ReaderDownloadService after each downloaded page: name is the issue key
 * (readerPageId, the download folder's name) and progress the text to show, e.g. "下载中 3/10" or
 * "下载完成".
 */
public class DownloadBookProgressEvent {

    public String name;
    public String progress;

    public DownloadBookProgressEvent() {
    }
}

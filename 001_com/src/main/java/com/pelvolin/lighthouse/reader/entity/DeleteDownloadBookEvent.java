package com.pelvolin.lighthouse.reader.entity;

/**
 * EventBus message posted when downloaded books are removed from the bookshelf, so a running
 * download (ReaderPageActivity's ReaderDownloadService binder) is cancelled.
 */
public class DeleteDownloadBookEvent {

    public DeleteDownloadBookEvent() {
    }
}

package com.mideto.base.http.callable;

/**
 * The upload response still arrives as text through StringRequestCallable; progress is reported
 * per file name.
 */
public abstract class UploadRequestCallable extends StringRequestCallable {
    /**
     * 开始传输文件内容
     */
    public void onStartTransfer() {
    }

    /**
     * 取传输文件内容
     *
     * @param filename 文件名
     * @param totalLength   文件的总长度
     * @param transferedLength  传输的长度
     */
    public void onTransfering(String filename, long totalLength, long transferedLength) {
    }

    /**
     * 上传文件成功回调
     * @param filename  文件名
     */
    public void onTransferSuc(String filename) {
    }
}

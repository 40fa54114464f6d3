package com.mideto.base.http.callable;

/**
 * Download callbacks add transfer progress; each hook is empty, so subclasses override only what
 * they need.
 */
public abstract class DownloadRequestCallable extends RequestCallable {
    /**
     * 开始传输报文内容
     */
    public void onStartTransfer() {
    }

    /**
     * 取传输报文内容
     *
     * @param totalLength     文件的总长度
     * @param transferedLength 传输的长度
     */
    public void onTransfering(long totalLength, long transferedLength) {
    }

    /**
     * 保存文件成功回调
     */
    public void onSuccess() {
    }
}

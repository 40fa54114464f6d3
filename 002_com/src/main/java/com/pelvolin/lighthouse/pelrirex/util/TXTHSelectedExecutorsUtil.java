/*
 * Process-wide holder of the currently selected executor beans. Screens get the single instance
 * through getInstance, which keeps only the application context so no Activity is retained. Each
 * add, remove and clear mutates the shared list and then sends a local broadcast with
 * ACTION_SELECTED_EXECUTOR_CHANGED so registered receivers can refresh; setDataList swaps the list
 * without broadcasting.
 */
package com.pelvolin.lighthouse.pelrirex.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.pelvolin.lighthouse10.pelrirex.http.entity.PELRIREXExecutorReplyBean;

import java.util.ArrayList;
import java.util.List;

public class TXTHSelectedExecutorsUtil {
    public static final String ACTION_SELECTED_EXECUTOR_CHANGED = "ACTION_SELECTED_EXECUTOR_CHANGED";

    private static TXTHSelectedExecutorsUtil mInstance;
    private Context context;

    public static TXTHSelectedExecutorsUtil getInstance(Context context) {
        // Lazy creation under a lock so two threads calling at once cannot build two instances;
        // the context passed by later callers is ignored.
        synchronized (mLock) {
            if (mInstance == null) {
                mInstance = new TXTHSelectedExecutorsUtil(context.getApplicationContext());
            }

            return mInstance;
        }
    }

    private static final Object mLock = new Object();

    private TXTHSelectedExecutorsUtil(Context context) {
        this.context = context;
    }

    /**
     * Starts empty; getDataList returns this same list, so changes made directly through it send
     * no broadcast.
     */
    private List<PELRIREXExecutorReplyBean.DataBean> dataList = new ArrayList<>();

    public List<PELRIREXExecutorReplyBean.DataBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<PELRIREXExecutorReplyBean.DataBean> dataList) {
        this.dataList = dataList;
    }

    public void add(PELRIREXExecutorReplyBean.DataBean dataadd) {
        dataList.add(dataadd);
        Intent intent = new Intent(ACTION_SELECTED_EXECUTOR_CHANGED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void remove(PELRIREXExecutorReplyBean.DataBean dataadd) {
        // Removes the first element equal to the argument; the broadcast is sent even if nothing
        // matched.
        dataList.remove(dataadd);
        Intent intent = new Intent(ACTION_SELECTED_EXECUTOR_CHANGED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void remove(int index) {
        // Removes by position; an index outside 0..size-1 throws before any broadcast is sent.
        dataList.remove(index);
        Intent intent = new Intent(ACTION_SELECTED_EXECUTOR_CHANGED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public void clear() {
        dataList.clear();
        Intent intent = new Intent(ACTION_SELECTED_EXECUTOR_CHANGED);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

}

/*
 * Stand-in for the ZUILib library (com.zcolin.gui.ZDialogAsyncProgress), which no registry serves.
 * Written from the app's calls: new ZDialogAsyncProgress(context).setDoInterface(new DoInterface()
 * { onDoInback(); onPostExecute(info); }) then execute(0).
 */
package com.zcolin.gui;

import android.content.Context;
import android.os.AsyncTask;

/**
 * Runs DoInterface.onDoInback off the main thread while a progress dialog shows, then closes the
 * dialog and passes the result to DoInterface.onPostExecute on the main thread.
 */
@SuppressWarnings("deprecation")
public class ZDialogAsyncProgress extends AsyncTask<Integer, Integer, ZDialogAsyncProgress.ProcessInfo> {

    /** The work: onDoInback runs in the background, onPostExecute on the main thread after it. */
    public interface DoInterface {
        ProcessInfo onDoInback();

        void onPostExecute(ProcessInfo processInfo);
    }

    /** Result handed from the background work to onPostExecute. */
    public static class ProcessInfo {
    }

    private final ZDialogProgress progressDialog;
    private DoInterface doInterface;

    public ZDialogAsyncProgress(Context context) {
        progressDialog = new ZDialogProgress(context);
        progressDialog.setCancelable(false);
    }

    public ZDialogAsyncProgress setDoInterface(DoInterface doInterface) {
        this.doInterface = doInterface;
        return this;
    }

    @Override
    protected void onPreExecute() {
        progressDialog.show();
    }

    @Override
    protected ProcessInfo doInBackground(Integer... params) {
        return doInterface == null ? null : doInterface.onDoInback();
    }

    @Override
    protected void onPostExecute(ProcessInfo processInfo) {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (doInterface != null) {
            doInterface.onPostExecute(processInfo);
        }
    }
}

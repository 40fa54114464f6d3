/*
 * Runs when the storage permission request completes. On grant, it checks the file name against
 * DOWNLOAD_DIR again and starts RequestHelper.download, writing to DOWNLOAD_DIR + fileName. A null
 * or rejected name only shows a toast. On denial, it passes the denied permission to
 * PermissionChecker.handleDenied. After the transfer ends, FileDownloadCallback reads
 * openAfterDownload and context from this object.
 */
package lorlevex.adapter;

import android.content.Context;

import app.http.RequestHelper;
import app.util.PermissionChecker;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.permission.PermissionCallback;
import config.AppConfig2;

import java.io.File;
import java.io.IOException;

class DownloadPermissionCallback extends PermissionCallback {

    final DownloadClassAdapter adapter;
    final String              fileName;
    final String             url;
    final boolean            openAfterDownload;
    final Context             context;

    DownloadPermissionCallback(DownloadClassAdapter adapter, String fileName, String url, boolean openAfterDownload, Context context) {
        this.adapter = adapter;
        this.fileName = fileName;
        this.url = url;
        this.openAfterDownload = openAfterDownload;
        this.context = context;
    }

    @Override
    public void onGranted() {
        String downloadDir = AppConfig2.DOWNLOAD_DIR;
        // The null test must come first: string concatenation would turn a null name into the text
        // "null", which isInDir would accept as an ordinary file name.
        if (fileName != null && isInDir(downloadDir, fileName)) {
            // This first bar message is replaced by FileDownloadCallback once progress reports
            // arrive.
            RequestHelper.download(url, new FileDownloadCallback(this, AppConfig2.DOWNLOAD_DIR + fileName, DownloadClassAdapter.getActivity(adapter), "正在下载……"));
        } else {
            ToastUtil.toastShort("下载URL不合法");
        }
    }

    @Override
    public void onDenied(String deniedPermission) {
        PermissionChecker.handleDenied(DownloadClassAdapter.getActivity(adapter), deniedPermission);
    }

    /**
     * Same containment test as the adapter's, without its null guard, because onGranted performs
     * that check itself.
     */
    private static boolean isInDir(String dir, String name) {
        try {
            String base = new File(dir + "a").getAbsoluteFile().getParentFile().getCanonicalPath();
            String target = new File(dir + name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

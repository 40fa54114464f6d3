/*
 * Lists class files with a title and publish date and one action label. The label opens a file
 * that is already in DOWNLOAD_DIR or otherwise starts a download. To download, storage permissions
 * are checked through PermissionChecker and a DownloadPermissionCallback is handed to
 * PermissionHelper. That callback reaches this adapter's activity through getActivity and starts
 * the transfer with a FileDownloadCallback. isInDir requires the file name to resolve inside
 * DOWNLOAD_DIR before the name is used as a local path.
 */
package lorlevex.adapter;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.lorlevex.http.entity.NetudyClassDataReply;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import app.util.FileHelper;
import app.util.PermissionChecker;
import config.AppConfig2;

import java.io.File;
import java.io.IOException;

public class DownloadClassAdapter extends BaseRecyclerAdapter<NetudyClassDataReply.DatalistBean> {

    /**
     * Used for permission requests and as the host activity for the download progress callback.
     */
    private BaseActivity activity;

    public DownloadClassAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.recycler_item_lorlevex_class_data;
    }

    @Override
    public void setUpData(final BaseRecyclerAdapter.CommonHolder viewHolder, int position, int viewType, final NetudyClassDataReply.DatalistBean item) {
        final TextView tv_title = getView(viewHolder, R.id.tv_title);
        final TextView tv_time = getView(viewHolder, R.id.tv_time);
        final TextView tv_download = getView(viewHolder, R.id.tv_download);

        // A file counts as present only if its name resolves inside the download directory and
        // FileHelper reports that it exists. A null name makes isInDir return false, so the
        // existence check is skipped.
        boolean isExists = isInDir(AppConfig2.DOWNLOAD_DIR, item.fileName) && FileHelper.exists(AppConfig2.DOWNLOAD_DIR + item.fileName);
        if (isExists) {
            tv_download.setText("打开");
        } else {
            tv_download.setText("下载");
        }

        tv_title.setText(item.fileName);
        tv_time.setText(item.publishDate);


        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks again at tap time instead of reusing the bind-time result, so a file that
                // finished after binding opens rather than downloading again.
                boolean isExists = isInDir(AppConfig2.DOWNLOAD_DIR, item.fileName) && FileHelper.exists(AppConfig2.DOWNLOAD_DIR + item.fileName);
                if (isExists) {
                    FileHelper.openFile(v.getContext(), new File(AppConfig2.DOWNLOAD_DIR + item.fileName));
                } else {
                    // Passes true, so the file is opened once the download succeeds.
                    download(v.getContext(), item.url, true, item.fileName);
                }
            }
        });

    }

    private void download(Context context, String url, boolean isToOpen, String filename) {
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // PermissionHelper.request runs only when checkAndRequestPermissions returns true;
        // otherwise nothing further happens here.
        if (PermissionChecker.checkAndRequestPermissions(activity, permissions)) {
            PermissionHelper.request(activity, new DownloadPermissionCallback(DownloadClassAdapter.this, filename, url, isToOpen, context));
        }
    }

    // 供下载回调取得所属的 Activity
    static BaseActivity getActivity(DownloadClassAdapter adapter) {
        return adapter.activity;
    }

    /**
     * Both paths are made canonical, so ".." segments are resolved before the prefix test; for
     * example, a name of "../x" ends up above the base and fails. The base is the parent of dir +
     * "a", which is the directory itself when dir ends in a separator. Appending a separator stops
     * a sibling such as "/dl2/x" from matching a base of "/dl".
     */
    private static boolean isInDir(String dir, String name) {
        if (name == null) {
            return false;
        }
        try {
            String base = new File(dir + "a").getAbsoluteFile().getParentFile().getCanonicalPath();
            String target = new File(dir + name).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}

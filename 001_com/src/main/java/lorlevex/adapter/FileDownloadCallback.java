/*
 * Handles one file download. It writes progress into the bar message and shows a toast on error.
 * On success, it either opens the saved file or shows a toast, depending on the flag held by the
 * permission callback that created it.
 */
package lorlevex.adapter;

import android.app.Activity;

import app.util.FileHelper;
import com.pelvolin.frame.util.ToastUtil;
import callback.ProgressRequest;

import java.io.File;

class FileDownloadCallback extends ProgressRequest {

	 FileDownloadCallback(DownloadPermissionCallback callback, String filePath, Activity activity, String barMsg) {
		super(filePath, activity, barMsg);
		this.outer = callback;
	}

	private final DownloadPermissionCallback outer;

	@Override
	public void onProgress(float progress, long networkSpeed) {
		super.onProgress(progress, networkSpeed);
		// progress is a fraction that is truncated to whole units, e.g. 0.456 is shown as 45/100.
		setBarMsg("正在下载……" + (int) (progress * 100) + "/100");
	}

	@Override
	public void onError(int id, okhttp3.Call call, Exception e) {
		ToastUtil.toastShort("下载失败！");
	}

	@Override
	public void onSuccess(okhttp3.Response response, File file) {
		// openAfterDownload and context come from the DownloadPermissionCallback passed in at
		// construction.
		if (outer.openAfterDownload) {
			FileHelper.openFile(outer.context, file);
		} else {
			ToastUtil.toastShort("文件已下载到SD卡LightHouse目录下");
		}
	}

}

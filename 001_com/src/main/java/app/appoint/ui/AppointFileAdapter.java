/*
 * Shows attachment rows, each either already on the server (it has a url) or only on the device
 * (it has a local path), and lets the user preview, download or delete them. setUpData picks an
 * icon from the extension and wires the row's two text buttons. The download button and previews
 * of uploaded files go through requestDownload, which asks for storage permissions before fetching
 * into the download directory. removeItem drops local rows at once but waits for the server delete
 * for uploaded ones. getLocalPaths, replaceItem and addLocalPaths let the host screen add picked
 * files, collect them for upload and swap each one for its server record afterwards.
 */
package app.appoint.ui;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.pelrirex.http.BaseReplyBeanAppoint;
import com.pelvolin.lighthouse.pelrirex.http.entity.PELRIREXUploadPicBean;
import com.zcolin.gui.zrecyclerview.BaseRecyclerAdapter;

import pelrirex.api.PelrirexApiRequests;
import com.pelvolin.frame.http.response.ZResponse;
import callback.ProgressRequest;
import config.AppConfig2;
import app.http.RequestHelper;
import okhttp3.Call;
import okhttp3.Response;
import com.pelvolin.frame.util.ToastUtil;
import app.util.FileHelper;
import app.util.PermissionChecker;

import java.io.File;
import java.util.ArrayList;

/**
 * 预约中用到的上传文件展示adapter
 */
public class AppointFileAdapter extends BaseRecyclerAdapter<PELRIREXUploadPicBean> {

	/**
	 * Set once in the constructor. It decides both the action button's label and what its click
	 * does: download when false, delete when true.
	 */
	private       boolean      deleteMode;
	/**
	 * Used for the permission request and as the host of the download progress dialog.
	 */
	private       BaseActivity activity;

	public AppointFileAdapter(boolean deleteMode, BaseActivity activity) {
		this.deleteMode = deleteMode;
		this.activity = activity;
	}

	@Override
	public int getItemLayoutId(int viewType) {
		return R.layout.item_appoint_file;
	}

	@Override
	public void setUpData(BaseRecyclerAdapter.CommonHolder holder, final int position, int viewType, final PELRIREXUploadPicBean item) {
		ImageView iv_icon = getView(holder, R.id.iv_icon);
		TextView  tv_name = getView(holder, R.id.tv_name);
		TextView  tv_size = getView(holder, R.id.tv_size);
		TextView  tv_preview = getView(holder, R.id.tv_prview);
		TextView  tv_del = getView(holder, R.id.tv_del);

		// A non-empty url marks an uploaded file. Otherwise the row is bound as local, so such an
		// item needs a non-null localPah.
		if (!TextUtils.isEmpty(item.url)) {  //已上传的文件
			// These are plain substring checks taken in order, so the first match wins:
			// "scan.png.doc" gets the png icon. They are case-sensitive except for ".JP", so
			// "a.PNG" falls through to the default icon, while ".jp" matches both .jpg and .jpeg.
			if (item.url.contains(".png")) {
				iv_icon.setImageResource(R.drawable.appoint_png);
			} else if (item.url.contains(".jp") || item.url.contains(".JP")) {
				iv_icon.setImageResource(R.drawable.appoint_jpg);
			} else {
				if (item.url.contains(".xls")) {
					iv_icon.setImageResource(R.drawable.appoint_excel);
				} else if (item.url.contains(".doc")) {
					iv_icon.setImageResource(R.drawable.appoint_world);
				} else if (item.url.contains(".ppt")) {
					iv_icon.setImageResource(R.drawable.appoint_pdf);
				} else if (item.url.contains(".pdf")) {
					iv_icon.setImageResource(R.drawable.appoint_ppt);
				} else {
					iv_icon.setImageResource(R.drawable.appoint_world);
				}
			}
			tv_name.setText(item.name);
			tv_size.setText(item.size_str);
		} else { //本地的文件
			if (item.localPah.contains(".png")) {
				iv_icon.setImageResource(R.drawable.appoint_png);
			} else if (item.localPah.contains(".jp") || item.localPah.contains(".JP")) {
				iv_icon.setImageResource(R.drawable.appoint_jpg);
			} else {
				if (item.localPah.contains(".xls")) {
					iv_icon.setImageResource(R.drawable.appoint_excel);
				} else if (item.localPah.contains(".doc")) {
					iv_icon.setImageResource(R.drawable.appoint_world);
				} else if (item.localPah.contains(".ppt")) {
					iv_icon.setImageResource(R.drawable.appoint_pdf);
				} else if (item.localPah.contains(".pdf")) {
					iv_icon.setImageResource(R.drawable.appoint_ppt);
				} else {
					iv_icon.setImageResource(R.drawable.appoint_world);
				}
			}

			// A local item carries no stored name or size, so FileHelper reads both from the path.
			tv_name.setText(FileHelper.getFileName(item.localPah));
			tv_size.setText(FileHelper.getFileSize(item.localPah));
		}

		if (!deleteMode) {
			tv_del.setText("下载");
		} else {
			tv_del.setText("删除");
		}

		tv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!deleteMode) {
					requestDownload(v.getContext(), item.url, false, item.name);
				} else {
					removeItem(item);
				}
			}
		});

		// A local file opens straight from disk. An uploaded one is downloaded first and then
		// opened.
		tv_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(item.url)) {
					FileHelper.openFile(v.getContext(), new File(item.localPah));
				} else {
					requestDownload(v.getContext(), item.url, true, item.name);
				}
			}
		});
	}


	/**
	 * @param url url 路径
	 * @param isOpen ture 下载完成后打开文件, false 则显示下载路径
	 */
	private void requestDownload(final Context context, final String url, final boolean isOpen, final String name) {
		// Both storage permissions are requested together. Nothing is fetched unless
		// checkAndRequestPermissions returns true and PermissionHelper then calls onGranted.
		final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		if (PermissionChecker.checkAndRequestPermissions(activity, permissions)) {
			PermissionHelper.requestPermission(activity, new PermissionCallback() {
				@Override
				public void onGranted() {

					String filePath = AppConfig2.downloadDir;

					if (name != null) {
						// The file is saved as downloadDir plus only the last segment of name. For
						// example, "docs/plan.pdf" is saved as downloadDir + "plan.pdf", and any
						// later file with the same base name gets the same target path.
						RequestHelper.postRequestNoParams(url,
								                                 new ProgressRequest(AppConfig2.downloadDir + baseNameOf(name), activity, "正在下载……") {
									                                 @Override
									                                 public void onProgress(float progress, long total) {
										                                 super.onProgress(progress, total);
										                                 // progress is a fraction. A value of 0.427 shows as
										                                 // "正在下载……42/100", because the int cast drops the
										                                 // decimals.
										                                 setBarMsg("正在下载……" + (int) (progress * 100f) + "/100");
									                                 }

									                                 @Override
									                                 public void onSuccess(Response response, File file) {
										                                 // isOpen is true for previews and false for the
										                                 // download button, which only reports where the file
										                                 // was saved.
										                                 if (isOpen) {
											                                 FileHelper.openFile(context, file);
										                                 } else {
											                                 ToastUtil.toastLong("文件已下载到SD卡LightHouse目录下");
										                                 }
									                                 }

									                                 @Override
									                                 public void onError(int code, Call call, Exception e) {
										                                 ToastUtil.toastShort("下载失败！");
									                                 }
								                                 });
					} else {
						ToastUtil.toastShort("下载URL不合法");
					}

				}

				@Override
				public void onDenied(String permission) {
					// After a denial, a hint for that permission is shown and no download is
					// started.
					PermissionChecker.showPermissionHint(activity, permission);
				}
			});
		}
	}

	/**
	 * Returns the text after the last separator. For example, "a/b/c.xls" gives "c.xls", and a
	 * name with no separator comes back unchanged.
	 */
	private static String baseNameOf(String name) {
		return new File(name).getName();
	}

	public void removeItem(final PELRIREXUploadPicBean item) {

		// A local row exists only in this list, so it is removed without a network call.
		if (!TextUtils.isEmpty(item.localPah)) {
			getDatas().remove(item);
			notifyDataSetChanged();
		} else {
			// An uploaded row is deleted on the server by id and leaves the list only in
			// onSuccess. On any other outcome the row stays shown.
			PelrirexApiRequests.deleteFiles(item.id, new ZResponse<BaseReplyBeanAppoint>(BaseReplyBeanAppoint.class) {
				@Override
				public void onSuccess(Response response, BaseReplyBeanAppoint bean) {
					getDatas().remove(item);
					notifyDataSetChanged();
				}
			});
		}
	}

	/**
	 * Returns, in list order, the paths of rows not yet swapped for server records, so the caller
	 * can upload them. Uploaded rows are skipped.
	 */
	public ArrayList<String> getLocalPaths() {
		ArrayList<String> localPath = new ArrayList<>();
		for (PELRIREXUploadPicBean bean : getDatas()) {
			if (!TextUtils.isEmpty(bean.localPah)) {
				localPath.add(bean.localPah);
			}
		}
		return localPath;
	}

	/**
	 * Replaces every row whose local path equals localPath, so duplicate paths all receive the
	 * same bean. If nothing matches, the list is only refreshed.
	 */
	public void replaceItem(String localPath, PELRIREXUploadPicBean bean) {
		for (int i = 0; i < getDatas().size(); i++) {
			PELRIREXUploadPicBean theBean = getItem(i);
			if (!TextUtils.isEmpty(theBean.localPah) && theBean.localPah.equals(localPath)) {
				getDatas().set(i, bean);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Each new bean carries only a local path, so setUpData shows it as a local file until
	 * replaceItem swaps it for an uploaded record.
	 */
	public void addLocalPaths(ArrayList<String> paths) {
		for (String path : paths) {
			PELRIREXUploadPicBean bean = new PELRIREXUploadPicBean();
			bean.localPah = path;
			getDatas().add(bean);
		}
		notifyDataSetChanged();
	}
}

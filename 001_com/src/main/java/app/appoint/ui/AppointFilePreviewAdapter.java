/*
 * Binds the same attachment rows as AppointFileAdapter, with the same download, delete and
 * list-editing operations. The difference is that previews open in the QbSdk file reader, both for
 * local files and for freshly downloaded ones. Rows with a url count as uploaded and rows without
 * one count as local. requestDownload asks for storage permissions, saves into the download
 * directory under the file's base name, and then either opens the file or reports where it went.
 * removeItem calls the server only for uploaded rows and updates the list after it succeeds.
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
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.ValueCallback;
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
import java.util.HashMap;

/**
 * 预约中用到的上传文件展示adapter
 */
public class AppointFilePreviewAdapter extends BaseRecyclerAdapter<PELRIREXUploadPicBean> {

	/**
	 * Fixed at construction. It makes the action button download when false and delete when true.
	 */
	private boolean deleteMode;
	/**
	 * Required by QbSdk.openFileReader, the permission request and the progress dialog.
	 */
	private BaseActivity activity;

	public AppointFilePreviewAdapter(boolean deleteMode, BaseActivity activity) {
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
		TextView tv_name = getView(holder, R.id.tv_name);
		TextView tv_size = getView(holder, R.id.tv_size);
		TextView tv_preview = getView(holder, R.id.tv_prview);
		TextView tv_del = getView(holder, R.id.tv_del);

		// Rows with no url are bound as local, so they need a non-null localPah.
		if (!TextUtils.isEmpty(item.url)) {  //已上传的文件
			// The first substring match in this order sets the icon, and matching is
			// case-sensitive apart from ".JP". For example, "x.png.pdf" gets the png icon.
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

			// Name and size come from the file on disk, because a local item stores neither.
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

		// Local files go to the reader directly. Uploaded files are downloaded first, with isOpen
		// set to true.
		tv_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (TextUtils.isEmpty(item.url)) {
					// The reader receives style "0" and local "true", the same pair used after a
					// download.
					HashMap<String, String> params = new HashMap<>();
					params.put("style", "0");
					params.put("local", "true");
					// The callback ignores the value it receives, so the outcome of opening the
					// file is not acted on.
					QbSdk.openFileReader(activity, item.localPah, params, new ValueCallback<String>() {
						@Override
						public void onReceiveValue(String s) {
						}
					});
				} else {
					requestDownload(v.getContext(), item.url, true, item.name);
				}
			}
		});
	}


	/**
	 * @param url    url 路径
	 * @param isOpen ture 下载完成后打开文件, false 则显示下载路径
	 */
	private void requestDownload(final Context context, final String url, final boolean isOpen, final String name) {
		final String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
		// The download starts only when checkAndRequestPermissions returns true and both storage
		// permissions are then granted.
		if (PermissionChecker.checkAndRequestPermissions(activity, permissions)) {
			PermissionHelper.requestPermission(activity, new PermissionCallback() {
				@Override
				public void onGranted() {

					String filePath = AppConfig2.downloadDir;

					if (name != null) {
						// The target is downloadDir plus the base name. For example,
						// "x/y/memo.doc" is saved as downloadDir + "memo.doc".
						RequestHelper.postRequestNoParams(url,
								new ProgressRequest(AppConfig2.downloadDir + baseNameOf(name), activity, "正在下载……") {
									@Override
									public void onProgress(float progress, long total) {
										super.onProgress(progress, total);
										// A fraction of 0.5 shows as "正在下载……50/100".
										setBarMsg("正在下载……" + (int) (progress * 100f) + "/100");
									}

									@Override
									public void onSuccess(Response response, File file) {
										if (isOpen) {
											HashMap<String, String> params = new HashMap<>();
											params.put("style", "0");
											params.put("local", "true");
											// The reader takes a path string, so the downloaded
											// File is passed by its absolute path.
											QbSdk.openFileReader(activity, file.getAbsolutePath(), params, new ValueCallback<String>() {
												@Override
												public void onReceiveValue(String s) {
												}
											});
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
					// A hint for the denied permission is shown, and the download does not start.
					PermissionChecker.showPermissionHint(activity, permission);
				}
			});
		}
	}

	/**
	 * Keeps only the last path segment. For example, "a/b.ppt" becomes "b.ppt".
	 */
	private static String baseNameOf(String name) {
		return new File(name).getName();
	}

	public void removeItem(final PELRIREXUploadPicBean item) {

		// Local rows are removed from the list directly, with no request.
		if (!TextUtils.isEmpty(item.localPah)) {
			getDatas().remove(item);
			notifyDataSetChanged();
		} else {
			// The row disappears only after the server confirms the delete. On failure it stays.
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
	 * Uploaded rows are skipped, so only files still waiting to upload are returned.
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
	 * Every row matching localPath is replaced. With no match, the list is only redrawn.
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
	 * The new rows have no url, so they render as local files.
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

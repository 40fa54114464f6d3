/*
 * Collects a feedback subject, a description and up to six picked images shown in a three-column
 * grid, then submits them through EzbAddQpinionPresenter. Picker results replace the grid contents
 * and are also kept in selectImgresult, and a delete in the preview screen removes the same index
 * from both lists. On submit with images, files upload one at a time: each upload success callback
 * stores the returned URL in imageBeans and starts the next index, and after the last file
 * sumbit() sends the form with the URLs joined by commas. Without images the form is sent at once,
 * and a successful submit broadcasts "OpinionList" and closes the activity.
 */
package com.pelvivel.appezhibu.opinion.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.base.SlbBaseDataBindingFragment;
import com.pelvivel.appcommon.util.MprogressDialogUtils;
import com.pelvivel.appcommon.widget.pictureselector.FullyGridLayoutManager;
import com.pelvivel.appcommon.widget.pictureselector.GridImageAdapter;
import com.pelvivel.appcommon.widget.pictureselector.PictureSelectionUtils;
import com.pelvivel.biz2.bean.FcomBean;
import com.pelvivel.biz2.bean.FinitBean;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.ezb.EzbAddQpinionPresenter;
import com.pelvivel.biz2.view.ezb.EzbAddQpinionView;
import com.pelvivel.ezhibu.R;
import com.pelvivel.ezhibu.databinding.FragmentAddOpinionBinding;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import mediautils.DensityUtil;
import mediautils.FileSizeUtils;
import mediautils.MediaInfoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialogUtil;

import selector.PictureSelector;

import selectorconfig.MimeTypeChecker;
import selectorconfig.MimeTypeConstants;

import decoration.GridSpacingItemDecoration;

import media.LocalFileBean;
import media.OrgInfo;

import selectorlistener.OnExternalPreviewEventListener;
import selectorlistener.OnResultCallback;

/**
 * Serves as the submit button's click listener and as the presenter's view, so upload and submit
 * results come back to this same instance.
 */
public class AddOpinionContentFrament extends SlbBaseDataBindingFragment<FragmentAddOpinionBinding> implements View.OnClickListener, EzbAddQpinionView {

    private TextView tv_submit;
    private EzbAddQpinionPresenter presenter;
    private EditText et_opinion, et_opinion_describe;

    private static final String TAG = "PictureSelectorTag";
    /**
     * Static, so the limit is shared by every instance; it caps both the grid adapter and the
     * album picker.
     */
    private static int maxSelectNum = 6;
    /**
     * Passed to the album picker as its video limit, next to the image limit.
     */
    private static int maxSelectVideoNum = 0;
    /**
     * 显示的图片集合
     */
    private final List<LocalFileBean> mData = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private GridImageAdapter mAdapter;
    /**
     * Holds the list from the last picker result; it stays null until something is picked, and
     * submit treats null or empty as no images.
     */
    private ArrayList<LocalFileBean> selectImgresult;
    /**
     * The first three are filled from the cached "config" bean in initViews and stay null when no
     * config is stored.
     */
    private String picUrl, ossKey, ossSec, imageUrl, putimageUrl;
    /**
     * Uploaded file URLs in upload order; it is recreated on each submit that has images and stays
     * null otherwise.
     */
    private ArrayList<String> imageBeans;
    /**
     * Index of the file being uploaded; reset to 0 on submit and advanced by each upload success.
     */
    private int pos;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_opinion;
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initViews() {
        presenter = new EzbAddQpinionPresenter();
        presenter.onCreate(this);
        // With no cached config the OSS fields keep their previous values, null on first use, and
        // are passed on to uploads unchanged.
        FinitBean finitBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (finitBean != null) {
            picUrl = finitBean.getOssUrl();
            ossKey = finitBean.getOssAccessKey();
            ossSec = finitBean.getOssAccessSecret();
        }
        mRecyclerView = mDataBinding.rvGlide;
        tv_submit = mDataBinding.tvSubmit;
        et_opinion = mDataBinding.etOpinion;
        et_opinion_describe = mDataBinding.etOpinionDescribe;

        //文件管理器的上下文
        PictureSelectionUtils.setContext(getActivity());

        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        //设置图片集合 适配器(以下是图片上传显示GridView)
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Change animations are turned off so updated grid items redraw in place without the
        // default cross-fade.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3,
                DensityUtil.dp2px(getActivity(), 8.0F), false));

        mAdapter = new GridImageAdapter(getActivity(), mData);
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);
        tv_submit.setOnClickListener(this);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void openPicture() {
                // Opens the album with the current adapter and both limits; picked files arrive in
                // MeOnResultCallbackListener.
                PictureSelectionUtils.getIntoAlbum(getActivity(), mAdapter, maxSelectNum, maxSelectVideoNum)
                        .forResult(new MeOnResultCallbackListener());
            }

            @Override
            public void onItemClick(View v, int position) {
                // Opens a preview starting at the tapped position over the adapter's current data;
                // deletions made there come back through MyExternalPreviewEventListener.
                PictureSelector.create(AddOpinionContentFrament.this.getActivity())
                        .openGallery()
                        .setImageEngine(PictureSelectionUtils.imageEngine)
                        .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                        .setSelectorStyle(PictureSelectionUtils.selectorStyle)
                        .setLanguage(PictureSelectionUtils.language)
                        .enableCrop(true)
                        .enableCompress(false)
                        .enableOriginal(false)
                        .enablePreview(false)
                        .setAnimationSource(PictureSelectionUtils.chooseMode != MimeTypeConstants.getChooseMode(), mRecyclerView)
                        .setExternalPreviewListener(new MyExternalPreviewEventListener())
                        .startPreview(position, true, mAdapter.getData());
            }
        });
    }

    /**
     * 初始化回调监听
     *
     */
    private class MeOnResultCallbackListener implements OnResultCallback<LocalFileBean> {
        @Override
        public void onResult(ArrayList<LocalFileBean> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    /**
     * 返回结果回调
     *
     * @param result
     */
    private void analyticalSelectResults(ArrayList<LocalFileBean> result) {
        for (LocalFileBean media : result) {
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (MimeTypeChecker.isHasImage(media.getMimeType())) {
                    OrgInfo imageExtraInfo = MediaInfoUtils.getImageSize(getActivity(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (MimeTypeChecker.isHasVideo(media.getMimeType())) {
                    OrgInfo videoExtraInfo = MediaInfoUtils.getVideoSize(getActivity(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.i(TAG, "文件名: " + media.getFileName());
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "初始路径:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getAbsolutePath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪路径:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.i(TAG, "水印路径:" + media.getWatermarkPath());
            Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "裁剪宽高: " + media.getCropWidth() + "x" + media.getCropHeight());
            Log.i(TAG, "文件大小: " + FileSizeUtils.formatFileSize(media.getSize()));
            Log.i(TAG, "文件时长: " + media.getDuration());
        }
        // The adapter's list and its notifications are changed inside a posted runnable so
        // RecyclerView is only touched on the UI thread.
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                selectImgresult = result;
                // When the new selection reaches the limit, one position more than the old data is
                // reported removed; for example, 2 old items and 6 new ones give
                // notifyItemRangeRemoved(0, 3).
                boolean isAdapterRefresh = result.size() == mAdapter.getSelectMax();
                int oldSize = mAdapter.getData().size();
                mAdapter.notifyItemRangeRemoved(0, isAdapterRefresh ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();

                // The adapter gets its own copy of the items, while selectImgresult keeps the
                // result list itself, so both must be edited together.
                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }


    /**
     * 自定义预览界面长按、删除图片事件
     */
    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // The same index is removed from selectImgresult, which works because both lists were
            // filled in the same order; this keeps uploads matching the grid.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            if (selectImgresult != null) {
                selectImgresult.remove(position);
            }
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalFileBean media) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id; the back id finishes the hosting activity.
        int viewId = v.getId();
        if (viewId == R.id.iv_left) {
            getActivity().finish();
        } else if (viewId == R.id.tv_submit) {
            // Proceeds only when Muitilick() returns true, then checks the subject and the
            // description in that order, after trimming, and the first blank one shows its own
            // toast.
            if (MultiClickUtils.Muitilick()) {
                if (TextUtils.isEmpty(et_opinion.getText().toString().trim())) {
                    ToastUtils.showLong("请输入意见主题");
                } else if (TextUtils.isEmpty(et_opinion_describe.getText().toString().trim())) {
                    ToastUtils.showLong("请输入意见描述");
                } else {
                    if (selectImgresult != null && selectImgresult.size() > 0) {
                        MprogressDialogUtils.showMprogressDialog(requireContext(), "提交中...");
                        imageBeans = new ArrayList<>();
                        pos = 0;
                        // The chain starts at index 0 with a null bean, so nothing is added to
                        // imageBeans on the first call.
                        uploadFile(0, null);
                    } else {
                        sumbit();
                    }
                }
            }
        }
    }

    /**
     * Hashes ossSec followed by the timestamp string with MD5; uploadFile passes that same
     * timestamp next to the hash.
     */
    private String md5Sec(String time) {
        return "" + EncryptUtils.encryptMD5ToString(ossSec + time);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestory();
        }
    }

    @Override
    public void OnossFileSuccess(FcomBean fcomBean) {
        // Pre-increment moves pos before the call, so after the first file succeeds uploadFile(1,
        // bean) stores that file's URL and starts the second.
        uploadFile(++pos, fcomBean);
    }

    @Override
    public void OnossFileNodata(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnossFileFail(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnEzbAddQpinionSuccess(String s) {
        // The local "OpinionList" broadcast is the one OpinionListFragment listens for to refresh
        // its list.
        Intent intentConfig = new Intent();
        intentConfig.setAction("OpinionList");
        LocalBroadcastManagers.getInstance(getActivity()).sendBroadcast(intentConfig);
        ToastUtils.showLong(s);
        LoadingDialogUtil.dismiss();
        requireActivity().finish();
    }

    @Override
    public void OnEzbAddQpinionNodata(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnEzbAddQpinionFail(String message) {
        ToastUtils.showLong(message);
        LoadingDialogUtil.dismiss();
    }

    /**
     * Sends only when a cached "userInfo" bean and a presenter both exist; otherwise nothing is
     * sent and no message is shown.
     */
    private void sumbit() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            if (presenter != null) {
                // With no images, imageBeans is null and the joined string is empty.
                putimageUrl = arrToStr(imageBeans, ",");
                presenter.getAddEzbQpinion("",et_opinion.getText().toString(), fgrxxBean.getResult().getIdCardHash(),
                        fgrxxBean.getResult().getOrgId(),et_opinion_describe.getText().toString(),putimageUrl,fgrxxBean.getResult().getUserId()
                        );
            }
        }
    }

    /**
     * 列表转字符串，元素之间以 separator 分隔
     */
    public static String arrToStr(List<String> list, String separator) {
        StringBuffer stringBuffer = new StringBuffer();
        if (list != null && list.size() > 0) {
            for (String s : list) {
                stringBuffer.append(s).append(separator);
            }
            if (stringBuffer.length() > 0) {
                stringBuffer = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
        }
        return stringBuffer.toString();
    }

    /**
     * First stores the URL from the previous upload, if any, then uploads the file at index or,
     * once past the end, submits. For 2 files: index 0 uploads, 1 stores URL 0 and uploads, 2
     * stores URL 1 and submits.
     */
    private void uploadFile(int index, FcomBean fcombean) {
        if (fcombean != null) {
            imageBeans.add(fcombean.getUrl());
        }
        if (index  < selectImgresult.size()) {
            LocalFileBean localFileBean = selectImgresult.get(index);
            String available_path = localFileBean.getAvailablePath();
            File file = new File(available_path);
            // A fresh timestamp is taken for each file and used for both the plain time argument
            // and its hash.
            long time = System.currentTimeMillis();
            presenter.getOssFile(picUrl, file, ossKey, time + "", md5Sec(time + ""));
        } else {
            sumbit();
        }
    }
}

/*
 * Lets the user write an opinion with a subject, a description and up to six picked images, then
 * uploads the images one by one and submits the opinion. A tap on submit checks both text fields,
 * then either submits at once or starts an upload chain. In that chain, uploadFile asks the
 * presenter to upload the image at pos, OnossFileSuccess collects the returned URL and moves to
 * the next index, and after the last image sumbit sends everything. The fields pos, imageBeans and
 * selectImgresult carry the chain's state between these callbacks. On success a local
 * "OpinionList" broadcast is sent and the hosting activity is closed.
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.luck.picture.lib.basic.PictureSelectionCameraModel;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for EzbAddQpinionPresenter, receiving both the opinion-submit results and the
 * file-upload results through the EzbAddQpinionView callbacks below.
 */
public class AddOpinionContentFrament extends SlbBaseDataBindingFragment<FragmentAddOpinionBinding> implements View.OnClickListener, EzbAddQpinionView {
    private RecyclerView mRecyclerView;//选择图片画廊
    private TextView tv_submit;//提交
    private EditText et_opinion;//意见主题
    private EditText et_opinion_describe;//意见描述
    private GridImageAdapter mAdapter;
    /**
     * The picker's last result, minus any images deleted in preview; uploadFile indexes into it,
     * and a null or empty list means the opinion is sent without images.
     */
    private ArrayList<LocalMedia> selectImgresult;
    /**
     * Index of the image currently being uploaded; set to 0 on each submit and advanced by
     * OnossFileSuccess.
     */
    private int pos;
    /**
     * These three are filled from the cached config in initViews and stay null if no config is
     * stored.
     */
    private String picUrl;//接口地址
    private String ossKey;
    private String ossSec;
    /**
     * URLs returned by successful uploads, in upload order, later joined with commas into
     * putimageUrl.
     */
    private ArrayList<String> imageBeans;
    private String imageUrl;//上传文件路径
    private String putimageUrl;//拼接上传文件列表路径
    private EzbAddQpinionPresenter presenter;

    private static final String TAG = "PictureSelectorTag";
    private final List<LocalMedia> mData = new ArrayList<>();
    //图片最大选择数量
    private static int maxSelectNum = 6;
    //视频最大选择数量
    private static int maxSelectVideoNum = 0;

    //获取布局id
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_opinion;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter only exists once initViews has run, so it is released only when it was
        // set.
        if (presenter != null) {
            presenter.onDestory();
        }
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        initViews();
    }


    private void initViews() {
        // The presenter is bound to this fragment here and released in onDestroy; its results come
        // back through the EzbAddQpinionView methods below.
        presenter = new EzbAddQpinionPresenter();
        presenter.onCreate(this);

        // The OSS upload address and credentials come from the "config" JSON cached in MMKV;
        // without it the fields stay null and are passed to uploads as null.
        FinitBean fconfigBean = MmkvUtils.getInstance().get_common_json("config", FinitBean.class);
        if (fconfigBean != null) {
            picUrl = fconfigBean.getOssUrl();
            ossKey = fconfigBean.getOssAccessKey();
            ossSec = fconfigBean.getOssAccessSecret();
        }
        //选择图片
        mRecyclerView = mDataBinding.rvGlide;
        // 提交
        tv_submit = mDataBinding.tvSubmit;

        //意见主题
        et_opinion = mDataBinding.etOpinion;
        //意见描述
        et_opinion_describe = mDataBinding.etOpinionDescribe;


        // The activity is handed to PictureSelectionUtils before any of its picker helpers are
        // used below.
        PictureSelectionUtils.setContext(this.getActivity());
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this.getActivity(), 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        // Turning off change animations stops RecyclerView from cross-fading a cell whose data
        // changes; the default animator is cast to SimpleItemAnimator for this.
        if (itemAnimator != null) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // 8 dp is converted to pixels for the current screen density and used as the gap between
        // the three columns, with no outer edge spacing.
        int spacing = DensityUtil.dip2px(getActivity(), 8);
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(3, spacing, false));
        mAdapter = new GridImageAdapter(getActivity(), mData);
        // The grid uses the same limit of six that is passed to the album picker, so the two caps
        // agree.
        mAdapter.setSelectMax(maxSelectNum);
        mRecyclerView.setAdapter(mAdapter);

        tv_submit.setOnClickListener(this);

        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // 预览图片、视频、音频
                PictureSelector.create(getActivity())
                        .openPreview()
                        .setImageEngine(PictureSelectionUtils.imageEngine)
                        .setVideoPlayerEngine(PictureSelectionUtils.videoPlayerEngine)
                        .setSelectorUIStyle(PictureSelectionUtils.selectorStyle)
                        .setLanguage(PictureSelectionUtils.language)
                        .isAutoVideoPlay(true)
                        .isLoopAutoVideoPlay(false)
                        .isPreviewFullScreenMode(false)
                        .isVideoPauseResumePlay(false)
                        .isPreviewZoomEffect(PictureSelectionUtils.chooseMode != SelectMimeType.ofAudio(), mRecyclerView)
                        .setExternalPreviewEventListener(new MyExternalPreviewEventListener())
                        .startActivityPreview(position, true, mAdapter.getData());
            }

            @Override
            public void openPicture() {


                boolean mode = true;
                if (mode) {
                    // 进入相册
                    PictureSelectionModel selectionModel = PictureSelectionUtils.getIntoAlbum(getActivity(), mAdapter, maxSelectNum, maxSelectVideoNum);
                    selectionModel.forResult(new MeOnResultCallbackListener());
                } else {

                    // 单独拍照
                    PictureSelectionCameraModel cameraModel = PictureSelectionUtils.AlonePhotograph(getActivity(), mAdapter);
                    cameraModel.forResultActivity(new MeOnResultCallbackListener());
                }

            }
        });
    }


    /**
     * Fills in missing sizes and logs each picked file, then replaces the grid contents with the
     * new selection on the UI thread.
     */
    private void analyticalSelectResults(final ArrayList<LocalMedia> result) {
        for (LocalMedia media : result) {
            // A width or height of 0 means no size was reported, so it is read from the file for
            // images or videos; any other type keeps 0.
            if (media.getWidth() == 0 || media.getHeight() == 0) {
                if (PictureMimeType.isHasImage(media.getMimeType())) {
                    MediaExtraInfo imageExtraInfo = MediaUtils.getImageSize(getActivity(), media.getPath());
                    media.setWidth(imageExtraInfo.getWidth());
                    media.setHeight(imageExtraInfo.getHeight());
                } else if (PictureMimeType.isHasVideo(media.getMimeType())) {
                    MediaExtraInfo videoExtraInfo = MediaUtils.getVideoSize(getActivity(), media.getPath());
                    media.setWidth(videoExtraInfo.getWidth());
                    media.setHeight(videoExtraInfo.getHeight());
                }
            }
            Log.i(TAG, "文件名: " + media.getFileName());
            Log.i(TAG, "是否压缩:" + media.isCompressed());
            Log.i(TAG, "压缩:" + media.getCompressPath());
            Log.i(TAG, "初始路径:" + media.getPath());
            Log.i(TAG, "绝对路径:" + media.getRealPath());
            Log.i(TAG, "是否裁剪:" + media.isCut());
            Log.i(TAG, "裁剪路径:" + media.getCutPath());
            Log.i(TAG, "是否开启原图:" + media.isOriginal());
            Log.i(TAG, "原图路径:" + media.getOriginalPath());
            Log.i(TAG, "沙盒路径:" + media.getSandboxPath());
            Log.i(TAG, "水印路径:" + media.getWatermarkPath());
            Log.i(TAG, "视频缩略图:" + media.getVideoThumbnailPath());
            Log.i(TAG, "原始宽高: " + media.getWidth() + "x" + media.getHeight());
            Log.i(TAG, "裁剪宽高: " + media.getCropImageWidth() + "x" + media.getCropImageHeight());
            Log.i(TAG, "文件大小: " + PictureFileUtils.formatAccurateUnitFileSize(media.getSize()));
            Log.i(TAG, "文件时长: " + media.getDuration());
        }
        ViewUtils.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // The picker's list becomes both the upload source and the adapter contents.
                selectImgresult = result;
                boolean isMaxSize = result.size() == mAdapter.getSelectMax();

                //更新adapter
                int oldSize = mAdapter.getData().size();
                // One extra row is removed when the new selection reaches the adapter's limit;
                // e.g. limit 6, 2 old images and 6 new ones: 3 rows are removed from 0, then 6 are
                // inserted.
                mAdapter.notifyItemRangeRemoved(0, isMaxSize ? oldSize + 1 : oldSize);
                mAdapter.getData().clear();

                mAdapter.getData().addAll(result);
                mAdapter.notifyItemRangeInserted(0, result.size());
            }
        });
    }

    @Override
    public void OnEzbAddQpinionSuccess(String msg) {
        // The "OpinionList" broadcast is what OpinionListFragment listens for to reload its list,
        // and it is sent before finish() closes this screen.
        Intent msgIntent = new Intent();
        msgIntent.setAction("OpinionList");
        LocalBroadcastManagers.getInstance(getActivity()).sendBroadcast(msgIntent);

        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
        requireActivity().finish();
    }

    @Override
    public void OnEzbAddQpinionNodata(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }

    @Override
    public void OnEzbAddQpinionFail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }


    /**
     * Appends the uploaded file's URL and moves on; the field pos is pre-incremented, so the chain
     * calls uploadFile with 1, 2, ... until pos equals the number of images.
     */
    @Override
    public void OnossFileSuccess(FcomBean bean) {
        //上传文件循环
        uploadFile(++pos, bean);
    }

    /**
     * An empty or failed upload ends the chain: the dialog is dismissed and the opinion is not
     * submitted.
     */
    @Override
    public void OnossFileNodata(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }

    @Override
    public void OnossFileFail(String msg) {
        ToastUtils.showLong(msg);
        MProgressDialog.dismissProgress();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_left) {
            getActivity().finish();
        } else if (i == R.id.tv_submit) {
            // The rest of the submit only runs when MultiClickUtils.Muitilick() returns true.
            if (MultiClickUtils.Muitilick()) {
                //验证输入框
                if (TextUtils.isEmpty(et_opinion.getText().toString().trim())) {
                    ToastUtils.showLong("请输入意见主题");
                } else if (TextUtils.isEmpty(et_opinion_describe.getText().toString().trim())) {
                    ToastUtils.showLong("请输入意见描述");
                } else {
                    //判断有无图片
                    if (selectImgresult != null && selectImgresult.size() > 0) {

                        // The progress dialog is shown only on the upload path; the presenter
                        // callback that ends the chain dismisses it.
                        MprogressDialogUtils.showMprogressDialog(requireContext(), "提交中...");

                        // A fresh URL list and index 0 start each upload run, so URLs from an
                        // earlier attempt are not carried over.
                        imageBeans = new ArrayList<>();
                        pos = 0;
                        //开启循环上传文件列表
                        uploadFile(0, null);
                    } else {
                        //无图提交
                        sumbit();
                    }

                }
            }

        }
    }


    /**
     * Passes picker results on to analyticalSelectResults; a cancel only logs.
     */
    private class MeOnResultCallbackListener implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(ArrayList<LocalMedia> result) {
            analyticalSelectResults(result);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "PictureSelector Cancel");
        }
    }

    private class MyExternalPreviewEventListener implements OnExternalPreviewEventListener {

        @Override
        public void onPreviewDelete(int position) {
            // The grid and, when present, selectImgresult both drop the same position, so the
            // images that get uploaded match what the user sees.
            mAdapter.remove(position);
            mAdapter.notifyItemRemoved(position);
            if (selectImgresult != null) {
                selectImgresult.remove(position);
            }
        }

        @Override
        public boolean onLongPressDownload(Context context, LocalMedia media) {
            // Returning false means this listener does not take over the long-press on a previewed
            // item.
            return false;
        }

    }


    /**
     * Called with a null bean to start and with each upload's result afterwards: a result's URL is
     * appended, then either the image at pos is uploaded or, once pos reaches the list size, the
     * opinion is submitted.
     */
    private void uploadFile(int pos, FcomBean fcomBean) {
        if (fcomBean != null) {
            imageBeans.add(fcomBean.getUrl());
        }
        if (pos < selectImgresult.size()) {

            LocalMedia media = selectImgresult.get(pos);
            String path = media.getAvailablePath();

            File file = new File(path);
            // The current time in milliseconds, as text, is sent as the signing time and is also
            // mixed into the signature.
            String screctString = "" + System.currentTimeMillis();
            presenter.getOssFile(picUrl, file, ossKey, screctString, md5Sec(screctString));
        } else {
            //循环结束，提交资料
            sumbit();

        }
    }

    /**
     * 获取sign=md5(accessKeySecret+signTime)
     *
     * @param screctString 签名时间
     */
    private String md5Sec(String screctString) {
        // E.g. secret "k" and time "123" give the MD5 hex string of "k123"; a null secret becomes
        // the text "null" in the concatenation.
        String md5s = "";
        md5s = ossSec + screctString;
        md5s = EncryptUtils.encryptMD5ToString(md5s) + "";
        return md5s;
    }

    // 提交意见
    private void sumbit() {
        // The id card hash, org id and user id come from the cached "userInfo"; without it, or
        // without a presenter, nothing is sent and no callback follows.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && presenter != null) {
            // On the no-image path imageBeans may be null, which arrToStr turns into an empty
            // string.
            putimageUrl = arrToStr(imageBeans, ",");
            presenter.getAddEzbQpinion("",
                    et_opinion.getText().toString(),
                    fgrxxBean.getResult().getIdCardHash(),
                    fgrxxBean.getResult().getOrgId(),
                    et_opinion_describe.getText().toString(),
                    putimageUrl,
                    fgrxxBean.getResult().getUserId());
        }
    }


    /**
     * 数组转字符串，组分割
     *
     * @param arr     要转换的数组
     * @param segment 组分割
     */
    public static String arrToStr(List<String> arr, String segment) {
        // E.g. ["a","b"] with "," builds "a,b," and then drops the last character to give "a,b";
        // null or empty input returns "". Only one trailing character is removed, which matches
        // the one-character separator used here.
        StringBuffer str = new StringBuffer();
        if (arr != null && arr.size() > 0) {
            for (String s : arr) {
                str.append(s).append(segment);
            }
            if (str.length() > 0) {
                str = str.deleteCharAt(str.length() - 1);
            }
        }
        return str.toString();
    }
}

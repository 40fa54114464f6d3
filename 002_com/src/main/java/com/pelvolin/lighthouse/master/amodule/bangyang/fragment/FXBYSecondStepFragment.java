/*
 * Runs the second step of a multi-step form: the user picks up to six images and one video and
 * writes a reason of at most 500 characters. The video is picked from the system media picker,
 * checked by name and size, and copied to a compressed file when it is 15 MB or larger. A
 * thumbnail is saved as a screenshot file, and its path is kept in the preview view's tag. Next
 * step uploads in a fixed chain: images, then the video, then the screenshot, each started from
 * the previous stage's success callback. The last stage posts a Bundle with "Bundle" set to
 * "Third" on EventBus. uploadTag and the cached reply beans let a retry skip stages already
 * uploaded, and picking new media clears the matching flag.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.frame.permission.PermissionsResultAction;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.common.util.SoftKeyboardUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.PlayVideoActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.ImageLoadAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.XiaoMiGetPathFromUri;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.vincent.videocompressor.VideoCompress;
import com.vincent.videocompressor.VideoCompressorUtil;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogProgress;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements OnTouchListener only for the reason field, so that field can scroll its own text
 * inside the outer ScrollView.
 */
public class FXBYSecondStepFragment extends BaseFragment implements View.OnTouchListener {
    /**
     * Debounce window in milliseconds for gotoChooseVideo: a call within 1000 ms of the last
     * accepted call is ignored, so a double tap opens the picker only once.
     */
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private ScrollView scrollView;
    private MyGridView myGridView;
    //视频的第一帧
    private ImageView videoImage;
    /**
     * Delete button for the chosen video; it is shown once a video is picked and hidden again when
     * the video is deleted.
     */
    private ImageView delete;
    //获取视频截图
    private Bitmap bitmap2;
    //视频文件地址
    private String url;

    private ImageLoadAdapter imageLoadAdapter;
    private EditText videoText;
    private TextView videoDesc;
    private TextView textCount;
    /**
     * Request handles from HttpHeaderUtil.uploadFiles: slot 0 holds the image upload, and slot 1
     * holds the video upload and is then overwritten by the screenshot upload.
     */
    private String[] requestTag = new String[2];
    private String name;
    private String address;
    private String company;
    private String locationId;
    private TextView nextStep;
    private TextView previousStep;
    /**
     * One progress dialog, created in initView, shared by all three upload stages; each stage
     * checks isShowing before showing or dismissing it.
     */
    private ZDialogProgress progress = null;
    //已经上传过的文件
    private FxbyReplyBean fxbyImages;
    /**
     * Cached reply of the last successful video upload; pushVideo reuses its data instead of
     * uploading again while uploadTag[1] is still true.
     */
    private FxbyVideoReplyBean fxbyVideo;
    /**
     * Cached reply of the last successful screenshot upload; pushVideoScreenShot posts its data
     * directly while uploadTag[2] is still true.
     */
    private FxbyVideoReplyBean fxbyVideoScreenShot;
    //是否已经上传标识位   1、图片 2、视频 3、视频截屏
    private boolean[] uploadTag = new boolean[3];
    //压缩后的图片集合
    private List<String> listCompressImage = new ArrayList<>();
    //进度条
    private TextView progressTime;
    //压缩中布局
    private View compressionMsg;
    /**
     * Paths of the chosen images, used by the grid adapter, the photo viewer and every posted
     * Bundle; picks are appended, so the add flow limits the total to six.
     */
    private ArrayList<String> listImage = new ArrayList<>();
    //判断是否在压缩视频
    private boolean isVideoCompressing = false;
    /**
     * Holder for a TimeThread instance, which sends the same progress ticks as the timer in
     * compressVideo.
     */
    private TimeThread timeThread;

    /**
     * Lets the host check whether a compression is running, so it can block leaving this step the
     * same way the buttons here do.
     */
    public boolean getIsVideoCompressing() {
        return isVideoCompressing;
    }

    /**
     * Views must be bound before listeners are attached, because initListener uses fields that
     * initView sets.
     */
    @Override
    protected void createView(Bundle savedInstanceState) {
        super.createView(savedInstanceState);
        initView();
        initListener();
    }

    /**
     * Stores values from the earlier step and forwards them unchanged in every Bundle this step
     * posts; a missing key leaves the field null. Call it before next step is pressed.
     */
    public void setIntentData(Bundle intent) {
        this.name = intent.getString("Name");
        this.address = intent.getString("Address");
        this.company = intent.getString("Company");
        this.locationId = intent.getString("locationId");
    }

    /**
     * Binds the views and creates the image adapter over listImage, so later changes to that list
     * show in the grid after setData or notifyDataSetChanged.
     */
    private void initView() {
        scrollView = (ScrollView) getView(R.id.scrollView);
        myGridView = (MyGridView) getView(R.id.myGridView);
        videoImage = (ImageView) getView(R.id.video_image);
        videoText = (EditText) getView(R.id.video_text);
        textCount = (TextView) getView(R.id.text_count);
        videoDesc = (TextView) getView(R.id.video_desc);
        compressionMsg = getView(R.id.compressionMsg);
        progressTime = (TextView) getView(R.id.progress_time);
        delete = (ImageView) getView(R.id.delete);
        previousStep = (TextView) getView(R.id.previous_step);
        nextStep = (TextView) getView(R.id.next_step);
        // The adapter and the grid share listImage; add and delete changes from
        // returnAnnouncementType go through this same list.
        imageLoadAdapter = new ImageLoadAdapter(listImage, mActivity);
        myGridView.setAdapter(imageLoadAdapter);
        // The dialog is created once here and shown or dismissed by the upload stages.
        progress = ZDialogProgress.instance(mActivity);
        progress.setMessage("上传中...");
    }

    private void initListener() {
        // Opens the full-screen viewer at the tapped index with a copy of the current image paths;
        // does nothing while no image is chosen.
        myGridView.setOnItemClickListener((parent, view, position, id) -> {
            if (listImage.size() > 0) {
                NewsPhotoBean bean = new NewsPhotoBean();
                bean.index = position;
                bean.imgarray = new ArrayList<>();
                bean.imgarray.addAll(listImage);
                ActivityUtil.startActivity(mActivity, ByPhotoDetailActivity.class, "data", bean);
            }
        });

        // The adapter reports its add and delete buttons as "add" or "del" plus a position, which
        // returnAnnouncementType handles.
        imageLoadAdapter.setImageLoadListener((operate, position) -> returnAnnouncementType(operate, position));

        // The video area has two roles: with no video it starts a pick, and with a video it opens
        // the player.
        videoDesc.setOnClickListener(v -> {

            // The storage permission helper must grant access first; a denial does nothing.
            PermissionHelper.requestReadWriteSdCardPermission(requireContext(), new PermissionsResultAction() {

                @Override
                public void onGranted() {
                    // A pick or playback during compression is refused so that url is not changed
                    // while the compressor is still writing its output.
                    if (isVideoCompressing) {
                        ToastUtil.toastShort("视频压缩中，请稍后");
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        // From Android M onward read permission is also checked at runtime;
                        // request code 3000 comes back through onRequestPermissionsResult, which
                        // then opens the picker.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (ContextCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没有权限，申请权限
                                ActivityCompat.requestPermissions(mActivity,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3000);
                            } else {
                                gotoChooseVideo();
                            }
                        } else {
                            gotoChooseVideo();
                        }
                    } else {
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // If the compressed output is missing or empty, url falls back to
                        // preVideoUrl, the path the user picked, before the player opens it.
                        // Request code 1000 makes getVideoInfo clear the video when the player
                        // returns RESULT_OK.
                        File file = new File(url);
                        if (file.exists() && file.length() > 0) {
                            Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                            intent.putExtra("Url", url);
                            startActivityForResult(intent, 1000);
                        } else {
                            url = preVideoUrl;
                            Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                            intent.putExtra("Url", url);
                            startActivityForResult(intent, 1000);
                        }
                    }
                }

                @Override
                public void onDenied(String permission) {

                }
            });

        });

        // Deleting is refused during compression; otherwise a confirm dialog resets the video area
        // to its empty state.
        delete.setOnClickListener(v -> {
            if (isVideoCompressing) {
                ToastUtil.toastShort("视频压缩中，请稍后");
                return;
            }
            ZConfirm.instance(mActivity)
                    .setTitle("提醒")
                    .setMessage("您确定要删除该视频吗？")
                    .setOKBtnText("确定")
                    .setCancelBtnText("取消")
                    .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                        @Override
                        public boolean submit() {
                            // Restores the upload prompt and icon, so the next tap on videoDesc
                            // starts a new pick.
                            videoImage.setVisibility(View.GONE);
                            videoDesc.setVisibility(View.VISIBLE);
                            videoDesc.setText("上传小于100M的视频");
                            Drawable top = getResources().getDrawable(R.drawable.ic_fxby_load_video);
                            videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                            delete.setVisibility(View.GONE);
                            // Resets the counters used by the compressVideo progress timer, so a
                            // later run starts again from 1 percent.
                            bStop = false;
                            currentTime = 1;
                            compressionMsg.setVisibility(View.GONE);
                            isVideoCompressing = false;
                            // An empty url makes the video click start a new pick and makes
                            // pushVideo post the Bundle without any video.
                            url = "";
                            if(thread != null && thread.isAlive()) {
                                try {
                                    thread.wait();
                                    thread.interrupt();
                                    thread.stop();
                                    thread = null;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                            }
                            return true;
                        }
                    }).show();
        });

        // Goes back to the previous step by popping the fragment back stack; finishActivityShow
        // blocks this during compression.
        previousStep.setOnClickListener((v) -> {
            finishActivityShow();
        });

        // Starts the upload chain through generateFXBY, which first requires a reason.
        nextStep.setOnClickListener((v) -> {
            generateFXBY();
        });

        // Lets onTouch stop the parent ScrollView from taking drags meant for the reason field.
        videoText.setOnTouchListener(this);

        videoText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enforces the 500-character limit. For example, pasting 520 characters shows the
                // toast and setText keeps the first 500. That setText runs this watcher again with
                // 500 characters, and the counter then shows "500/500".
                int textSum = s.toString().length();
                if (textSum > 500) {
                    ToastUtil.toastShort("推荐理由应小于500个字");
                    videoText.setText(s.toString().substring(0, 500));
                }
                // Zero length is written out as "0/500"; any other length is read back from the
                // field, which is already cut to 500 by then.
                if (textSum == 0) {
                    textCount.setText("0/500");
                } else {
                    textCount.setText(videoText.getText().length() + "/500");
                }
            }
        });
    }

    /**
     * Refused during compression; otherwise hides the keyboard so it does not stay open over the
     * previous step, then pops the back stack.
     */
    private void finishActivityShow() {
        if (isVideoCompressing) {
            ToastUtil.toastShort("视频压缩中，请稍后");
            return;
        }
        SoftKeyboardUtil.hideSoftKeyboard(mActivity);
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Handles the adapter's "add" and "del" actions. Any change clears uploadTag[0], so the next
     * upload sends the images again instead of reusing fxbyImages.
     */
    private void returnAnnouncementType(String tag, int pos) {
        if (TextUtils.equals(tag, "add")) {
            // With one grid column the picker allows six images; otherwise it allows the free
            // slots, for example 6 - 4 = 2 when four are chosen.
            if (myGridView.getNumColumns() == 1) {
                PhotoSelectedUtil.selectPhoto(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        //当resultCode返回值为ok的时候表示回调成功，反之失败
                        if (resultCode == Activity.RESULT_OK) {
                            //当回调成功的时候回获取到data里面的值，data就是具体的返回值
                            if (data != null) {
                                //拿到返回值，通过matisse.obtainPathResult就可以获取到用户选择的图片了
                                List<String> imagelists = Matisse.obtainPathResult(data);
                                // New picks are appended to the existing list;
                                // Matisse.obtainPathResult turns the picker result into file
                                // paths.
                                listImage.addAll(imagelists);
                                imageLoadAdapter.setData(listImage);
                                uploadTag[0] = false;
                            }
                        }
                    }
                });
            } else {
                PhotoSelectedUtil.selectPhoto(mActivity, 6 - listImage.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        //当resultCode返回值为ok的时候表示回调成功，反之失败
                        if (resultCode == Activity.RESULT_OK) {
                            //当回调成功的时候回获取到data里面的值，data就是具体的返回值
                            if (data != null) {
                                //拿到返回值，通过matisse.obtainPathResult就可以获取到用户选择的图片了
                                List<String> imagelists = Matisse.obtainPathResult(data);
                                listImage.addAll(imagelists);
                                imageLoadAdapter.setData(listImage);
                                uploadTag[0] = false;
                            }
                        }
                    }
                });
            }
        } else if (TextUtils.equals(tag, "del")) {
            // pos comes from the adapter and must be a valid index into listImage.
            listImage.remove(pos);
            imageLoadAdapter.notifyDataSetChanged();
            uploadTag[0] = false;
        }
    }

    /**
     * Handles only code 3000, the read permission asked for before picking a video; other codes go
     * to super unchanged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3000) {
            // An empty grantResults array, which a cancelled request can return, counts as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gotoChooseVideo();
            } else {//用户拒绝申请权限
                Toast.makeText(mActivity, "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    /**
     * Time of the last accepted gotoChooseVideo call, in epoch milliseconds; 0 lets the first call
     * through.
     */
    private long lastClickTime = 0;

    /**
     * Opens a video picker with request code 2000, which getVideoInfo handles.
     */
    private void gotoChooseVideo() {

        // This local currentTime is a wall-clock time and hides the progress counter field of the
        // same name.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;

            if (isMIUI()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), 2000);
            } else if (isMeiZu()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), 2000);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2000);
            }
        }
    }

    /**
     * Matches Build.MANUFACTURER without regard to case; getVideoInfo also uses it to choose its
     * path-lookup branch.
     */
    private boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * Matches Build.MANUFACTURER without regard to case; it only changes which picker intent
     * gotoChooseVideo builds.
     */
    private boolean isMeiZu() {
        String manufacturer = Build.MANUFACTURER;
        if ("Meizu".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    @Override
    protected int getRootViewLayId() {
        return R.layout.activity_fxby_second_step;
    }


    /**
     * Every activity result, including image picks that come back through the fragment, goes to
     * getVideoInfo, which tells them apart by request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        getVideoInfo(requestCode, resultCode, data);
    }

    /**
     * Takes a file path already resolved from the picker URI. Unlike the query branch in
     * getVideoInfo, it does no size check before compressing.
     */
    private void getXiaoMiVideoInfo(String videoPath) {
        // Rejects by name suffix only, and the check is case-sensitive, so "a.jpg" is rejected but
        // "a.JPG" is not.
        if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg")
                || videoPath.endsWith("png") || videoPath.endsWith("gif")) {
            ToastUtil.toastShort("视频格式错误，请重新选择");
            return;
        }
        videoImage.setVisibility(View.GONE);
        // Builds the preview frame; the view stays hidden until compressVideo2 or the handler
        // shows it.
        bitmap2 = ThumbnailUtils.createVideoThumbnail(videoPath, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        videoImage.setImageBitmap(bitmap2);
        // Output goes under the public Movies directory; mkdirs creates it, and isDirectory
        // accepts it when it already exists.
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
        if (f.mkdirs() || f.isDirectory()) {
            String path = f.getAbsolutePath();
            File file = new File(path);
            if (!file.exists()) {
                file.mkdir();
            }
            // The name is a timestamp plus a five-digit random number, so outputs from different
            // picks do not overwrite each other.
            String video_Path = path + "/" + getRandomFileName() + ".mp4";
            compressVideo2(videoPath, video_Path);
        }

        videoDesc.setText("");
        delete.setVisibility(View.VISIBLE);
        // url is set to the picked path after compressVideo2 returns. For a large file this stays
        // the playable path until compression succeeds and replaces it with the output path.
        url = videoPath;
        uploadTag[1] = false;
    }

    /**
     * Writes the bitmap and returns the target File even if saving failed, so callers may store a
     * path with no file. Only the last directory level is created, and ImageUtils writes PNG data
     * whatever the file name says.
     */
    private static File saveBitmapToBeLocalFile(Bitmap bm, String path, String fileName) {

        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path, fileName);
        try {
            ImageUtils.save(bm, myCaptureFile, Bitmap.CompressFormat.PNG);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return myCaptureFile;

    }


    /**
     * Handles request code 2000 (video picker), 1000 (video player), and any other RESULT_OK as an
     * image-picker result.
     */
    private void getVideoInfo(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            // A cancelled pick is treated like OK; it returns quietly because data or its URI is
            // null.
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                try {
                    if (data == null || data.getData() == null) {
                        return;
                    }

                    // On the first manufacturer branch the path comes from the URI helper, and the
                    // screenshot is saved here before getXiaoMiVideoInfo checks the suffix.
                    if (isMIUI()) {
                        String videoPath = XiaoMiGetPathFromUri.getPath(mActivity, data.getData());
                        Bitmap b = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
                        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                        if (!fileDir.exists()) {
                            fileDir.mkdir();
                        }
                        // The fixed name screenShot.jpg means each new pick overwrites the last
                        // screenshot; clearing uploadTag[2] makes the next upload send it again.
                        File file = saveBitmapToBeLocalFile(b, fileDir.getAbsolutePath(), "screenShot.jpg");
                        videoImage.setTag(file.getAbsolutePath());
                        uploadTag[2] = false;
                        getXiaoMiVideoInfo(videoPath);
                    } else {
                        // Other devices resolve the URI through the content resolver and read the
                        // id, file path and size columns from the first row.
                        Uri uri = data.getData();
                        ContentResolver cr = mActivity.getContentResolver();
                        Cursor cursor = cr.query(uri, null, null, null, null);
                        if (cursor != null) {
                            try {
                            if (cursor.moveToFirst()) {
                                //视频id:MediaStore.Video.Media._ID
                                int videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                //视频文件路径：MediaStore.Video.Media.DATA
                                String videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg")
                                        || videoPath.endsWith("png") || videoPath.endsWith("gif")) {
                                    ToastUtil.toastShort("视频格式错误，请重新选择");
                                    return;
                                }
                                //视频大小:MediaStore.Video.Media.SIZE
                                long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                // Sizes above 104448000 bytes get the over-100M toast; a zero size
                                // is treated as a broken file. Both return before any state
                                // changes.
                                if (size > 104448000L) {
                                    ToastUtil.toastShort("视频大于100M，请重新选择。");
                                    return;
                                } else if (size == 0) {
                                    ToastUtil.toastShort("视频错误，请重新选择");
                                    return;
                                }
                                // The frame is taken from the original file; it is saved as the
                                // screenshot only when the thumbnail query below finds a row.
                                videoImage.setVisibility(View.GONE);
                                bitmap2 = ThumbnailUtils.createVideoThumbnail(videoPath, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                                videoImage.setImageBitmap(bitmap2);

                                //  获取视频缩略图
                                String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                                // This query only checks that the system has a thumbnail row for
                                // the video. The saved screenshot is bitmap2, and it is written
                                // here only when a row is found.
                                Cursor thumbCursor = getActivity().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                        thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId, null, null);
                                if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                    File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                                    if (!fileDir.exists()) {
                                        fileDir.mkdir();
                                    }
                                    File file = saveBitmapToBeLocalFile(bitmap2, fileDir.getAbsolutePath(), "screenShot.jpg");
                                    videoImage.setTag(file.getAbsolutePath());
                                    uploadTag[2] = false;
                                }
                                if (thumbCursor != null) {
                                    thumbCursor.close();
                                }

                                // Clearing both flags makes the next upload send a fresh video and
                                // screenshot, even if earlier replies are cached.
                                videoDesc.setText("");
                                delete.setVisibility(View.VISIBLE);
                                uploadTag[1] = false;
                                uploadTag[2] = false;
                                if (data.getData() != null) {
                                    File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
                                    if (f.mkdirs() || f.isDirectory()) {
                                        String path = f.getAbsolutePath();
                                        File file = new File(path);
                                        if (!file.exists()) {
                                            file.mkdir();
                                        }
                                        String video_Path = path + "/" + getRandomFileName() + ".mp4";
                                        // In this branch url is not set here; it stays as before
                                        // until compressVideo2 sets it on the small-file path or
                                        // on compression success.
                                        compressVideo2(videoPath, video_Path);
                                    }
                                }
                            }
                            } finally {
                                // The cursor is closed in finally, so the early returns above for
                                // a bad suffix or size still close it.
                                cursor.close();
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.toastShort("视频压缩错误，请重新选择");
                    e.printStackTrace();
                }
            } else {
                ToastUtil.toastShort("视频错误，请重新选择");
            }

        } else if (1000 == requestCode && resultCode == Activity.RESULT_OK) {
            videoImage.setVisibility(View.GONE);
            videoDesc.setVisibility(View.GONE);
            url = "";
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                //拿到返回值，通过matisse.obtainPathResult就可以获取到用户选择的图片了
                List<String> imagelists = Matisse.obtainPathResult(data);
                listImage.addAll(imagelists);
                imageLoadAdapter.setData(listImage);
                uploadTag[0] = false;
            }
        }
    }

    /**
     * Returns a yyyyMMddHHmmss timestamp followed by a five-digit number.
     */
    private String getRandomFileName() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

        Date date = new Date();

        String str = simpleDateFormat.format(date);

        Random random = new Random();

        // nextDouble() * 90000 is below 90000, so adding 10000 gives 10000 to 99999, always five
        // digits; for example 0.5 gives 45000 + 10000 = 55000.
        int rannum = (int) (random.nextDouble() * (99999 - 10000 + 1)) + 10000;// 获取5位随机数

        return str + rannum;// 当前时间
    }

    /**
     * While the reason field can scroll, the parent stops intercepting from the first event until
     * the finger lifts. Returning false lets the EditText still handle the event itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.video_text && canVerticalScroll(videoText)) {
            //这句话的作用　告诉父view，一会的事件自己会处理
            //请求所有父控件及祖宗控件不要拦截除了点击事件以外的事件
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP
            ) {
                //　将父view重新设置为可以拦截
                // 请求祖宗以及父控件可以拦截点击事件及其他一系列事件
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Needs a laid-out EditText, because getLayout() is null before layout. Returns true when the
     * text is taller than the visible area, with a margin of one pixel.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content that exactly fills the view cannot scroll. Content that is shorter gives a
        // negative difference, and with scrollY 0 the final test is also false.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 600 px and visible area 400 px give a difference of 200; at scrollY 0,
        // 0 < 199 is true, so the field keeps the drag.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Stage one of the upload chain. It reuses cached image results when uploadTag[0] holds;
     * otherwise it uploads every image in one multipart request, or passes an empty list when none
     * are chosen.
     */
    private void pushFiles() {
        if (uploadTag[0] && fxbyImages != null && fxbyImages.datalist != null) {
            pushVideo(fxbyImages.datalist);
        } else {
            if (listImage != null && listImage.size() > 0) {
                // The button is disabled while the request runs so another tap cannot start a
                // second upload; onError enables it again.
                nextStep.setClickable(false);
                File[] files = new File[this.listImage.size()];
                Map<String, String> mapType = new HashMap<>();
                for (int i = 0; i < listImage.size(); i++) {
                    // Only paths containing "/storage" become File entries.
                    if (this.listImage.get(i).contains("/storage")) {
                        files[i] = new File(listImage.get(i));
                    }
                }
                // Builds the server sub-folder from the current year, month and day with
                // zero-padding: month 3 becomes "03" and day 7 becomes "07".
                int month = CalendarUtil.getCurrentMonth();
                String dirMonth = (month < 10) ? "0" + month : month + "";
                String dir = CalendarUtil.getCurrentYear() + "" + dirMonth + "" + ((CalendarUtil.getCurrentDay() < 10) ? ("0" + CalendarUtil.getCurrentDay()) : CalendarUtil.getCurrentDay());
                mapType.put("subDir", "images/" + dir);
                if (listImage.size() > 0) {
                    progress.show();
                    requestTag[0] = HttpHeaderUtil.uploadFiles(HttpUrlMaster.BANGYANG_MULTIUPLOAD, mapType, "file", files, new ZResponse<FxbyReplyBean>(FxbyReplyBean.class) {
                        @Override
                        public void onSuccess(Response response, FxbyReplyBean resObj) {
                            // The flag is set before pushVideo runs, so a later failure in the
                            // video stage does not upload the images again on retry.
                            uploadTag[0] = true;
                            pushVideo(resObj.datalist);
                            fxbyImages = resObj;
                        }

                        @Override
                        public void onError(int code, String error) {
                            progress.dismiss();
                            nextStep.setClickable(true);
                            ToastUtil.toastShort("上传失败，点击下一步重新上传");
                        }
                    });
                } else {
                    ArrayList<FxbyBean> datalist = new ArrayList<>();
                    pushVideo(datalist);
                }

            } else {
                // With no images, an empty list lets the chain continue to the video stage.
                ArrayList<FxbyBean> datalist = new ArrayList<>();
                pushVideo(datalist);
            }
        }
    }


    /**
     * Stage two. It receives the image results and either posts the Bundle with no video, reuses a
     * cached video reply, or uploads the video file and then calls pushVideoScreenShot.
     */
    private void pushVideo(ArrayList<FxbyBean> datalist) {
        // The video must not be uploaded while the compressor may still be writing it; the
        // progress dialog and button are reset so the user can retry.
        if (isVideoCompressing) {
            ToastUtil.toastShort("视频压缩中，请稍后");
            if (progress.isShowing()) {
                progress.dismiss();
            }
            nextStep.setClickable(true);
            return;
        }
        // With no video the Bundle has no "Video", "ScreenShot" or "url" keys, so receivers must
        // handle them missing.
        if (TextUtils.isEmpty(url)) {
            if (progress.isShowing()) {
                progress.dismiss();
                nextStep.setClickable(true);
            }
            SoftKeyboardUtil.hideSoftKeyboard(mActivity);
            //没有视频就直接跳转
            Bundle intent = new Bundle();
            intent.putString("Bundle", "Third");
            intent.putParcelableArrayList("Images", datalist);
            intent.putStringArrayList("listImage", listImage);
            intent.putString("Name", name);
            intent.putString("Address", address);
            intent.putString("Company", company);
            intent.putString("locationId", locationId);
            intent.putString("Reason", videoText.getText().toString());
            EventBus.getDefault().post(intent);
        } else {
            if (uploadTag[1] && fxbyVideo != null && fxbyVideo.data != null) {
                //视频已上传过，直接处理截屏
                pushVideoScreenShot(datalist, fxbyVideo.data);
            } else {
                File file1 = new File(url);
                // A missing or empty file at url, such as a compressed output that was never
                // written, falls back to the originally picked path.
                if (!file1.exists() || file1.length() <= 0) {
                    url = preVideoUrl;
                }
                String videoUrl = HttpUrlMaster.BANGYANG_UPLOAD;
                File file = new File(url);
                if (file.isFile() && file.exists()) {
                    if (!progress.isShowing()) {
                        progress.show();
                    }
                    Map<String, File> map = new HashMap<>();
                    Map<String, String> mapType = new HashMap<>();
                    map.put("file", file);
                    int month = CalendarUtil.getCurrentMonth();
                    String dirMonth = (month < 10) ? "0" + month : month + "";
                    String dir = CalendarUtil.getCurrentYear() + "" + dirMonth + "" + ((CalendarUtil.getCurrentDay() < 10) ? ("0" + CalendarUtil.getCurrentDay()) : CalendarUtil.getCurrentDay());
                    mapType.put("subDir", "videos/" + dir);
                    // Sends the single video as part "file" in the dated "videos/" folder; success
                    // hands the returned data to the screenshot stage.
                    requestTag[1] = HttpHeaderUtil.uploadFiles(videoUrl, map, mapType, new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
                        @Override
                        public void onSuccess(Response response, FxbyVideoReplyBean resObj) {
                            uploadTag[1] = true;
                            if (resObj != null && resObj.data != null) {
                                pushVideoScreenShot(datalist, resObj.data);
                                fxbyVideo = resObj;
                            }
                        }

                        @Override
                        public void onFinished() {
                            super.onFinished();
                            nextStep.setClickable(true);
                        }

                        @Override
                        public void onError(int code, String error) {
                            progress.dismiss();
                            ToastUtil.toastShort("上传失败，点击下一步重新上传");
                        }
                    });
                } else {
                    // With neither the current path nor the fallback found, the chain stops here
                    // and the user must pick again.
                    if (progress.isShowing()) {
                        progress.dismiss();
                        nextStep.setClickable(true);
                    }
                    ToastUtil.toastShort("上传的视频文件不存在,请重新选择");
                }
            }
        }
    }

    /**
     * Stage three, which always ends by posting the Bundle. Posting happens from the cached
     * screenshot, with no screenshot path, with a missing screenshot file, or after a successful
     * upload. Only the cached and uploaded cases carry "ScreenShot", and the missing-file case has
     * no "url".
     */
    private void pushVideoScreenShot(ArrayList<FxbyBean> datalist, FxbyBean data) {
        if (uploadTag[2] && fxbyVideoScreenShot != null && fxbyVideoScreenShot.data != null) {
            if (progress.isShowing()) {
                progress.dismiss();
                nextStep.setClickable(true);
            }
            Bundle intent = new Bundle();
            intent.putString("Bundle", "Third");
            intent.putParcelableArrayList("Images", datalist);
            intent.putStringArrayList("listImage", listImage);
            intent.putParcelable("Video", data);
            intent.putParcelable("ScreenShot", fxbyVideoScreenShot.data);
            intent.putString("Name", name);
            intent.putString("locationId", locationId);
            intent.putString("Address", address);
            intent.putString("Company", company);
            intent.putString("url", url);
            intent.putString("Reason", videoText.getText().toString());
            EventBus.getDefault().post(intent);
        } else {
            //上传视频截屏
            String videoUrl = HttpUrlMaster.BANGYANG_MULTIUPLOAD;
            // The tag holds the screenshot path set by getVideoInfo, compressVideo2 or the
            // handler; it is null when none was saved.
            String surl = (String) videoImage.getTag();
            if (TextUtils.isEmpty(surl)) {
                if (progress.isShowing()) {
                    progress.dismiss();
                    nextStep.setClickable(true);
                }
                Bundle intent = new Bundle();
                intent.putString("Bundle", "Third");
                intent.putParcelableArrayList("Images", datalist);
                intent.putStringArrayList("listImage", listImage);
                intent.putParcelable("Video", data);
                intent.putString("surl", surl);
                intent.putString("Name", name);
                intent.putString("locationId", locationId);
                intent.putString("Address", address);
                intent.putString("Company", company);
                intent.putString("url", url);
                intent.putString("Reason", videoText.getText().toString());
                EventBus.getDefault().post(intent);
                return;
            }
            File file = new File(surl);
            if (file.isFile() && file.exists()) {
                if (!progress.isShowing()) {
                    progress.show();
                }
                Map<String, File> map = new HashMap<>();
                Map<String, String> mapType = new HashMap<>();
                map.put("file", new File(surl));
                int month = CalendarUtil.getCurrentMonth();
                String dirMonth = (month < 10) ? "0" + month : month + "";
                String dir = CalendarUtil.getCurrentYear() + "" + dirMonth + "" + ((CalendarUtil.getCurrentDay() < 10) ? ("0" + CalendarUtil.getCurrentDay()) : CalendarUtil.getCurrentDay());
                mapType.put("subDir", "screenshot/" + dir);
                // This request handle replaces the video upload's handle in slot 1.
                requestTag[1] = HttpHeaderUtil.uploadFiles(videoUrl, map, mapType, new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
                    @Override
                    public void onSuccess(Response response, FxbyVideoReplyBean resObj) {
                        // The reply is cached before posting, so a later retry with uploadTag[2]
                        // still true skips this upload.
                        fxbyVideoScreenShot = resObj;
                        uploadTag[2] = true;
                        if (progress.isShowing()) {
                            progress.dismiss();
                            nextStep.setClickable(true);
                        }
                        Bundle intent = new Bundle();
                        intent.putString("Bundle", "Third");
                        intent.putParcelableArrayList("Images", datalist);
                        intent.putStringArrayList("listImage", listImage);
                        intent.putParcelable("Video", data);
                        intent.putParcelable("ScreenShot", resObj.data);
                        intent.putString("surl", surl);
                        intent.putString("Name", name);
                        intent.putString("locationId", locationId);
                        intent.putString("Address", address);
                        intent.putString("Company", company);
                        intent.putString("url", url);
                        intent.putString("Reason", videoText.getText().toString());
                        EventBus.getDefault().post(intent);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        progress.dismiss();
                        nextStep.setClickable(true);

                    }

                    @Override
                    public void onError(int code, String error) {
                        ToastUtil.toastShort("上传失败，点击下一步重新上传");
                    }
                });
            } else {
                if (progress.isShowing()) {
                    progress.dismiss();
                    nextStep.setClickable(true);
                }
                Bundle intent = new Bundle();
                intent.putString("Bundle", "Third");
                intent.putParcelableArrayList("Images", datalist);
                intent.putStringArrayList("listImage", listImage);
                intent.putParcelable("Video", data);
                intent.putString("surl", surl);
                intent.putString("Name", name);
                intent.putString("locationId", locationId);
                intent.putString("Address", address);
                intent.putString("Company", company);
                intent.putString("Reason", videoText.getText().toString());
                EventBus.getDefault().post(intent);
            }
        }
    }


    /**
     * The reason is required; an empty field stops the chain before any upload starts.
     */
    private void generateFXBY() {
        if (TextUtils.isEmpty(videoText.getText())) {
            ToastUtil.toastShort("请填写推荐理由");
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } else {
            pushFiles();
        }
    }

    /**
     * The path the user picked, set at the start of each compression; used as the fallback
     * whenever the compressed output is missing or empty.
     */
    private String preVideoUrl;

    /**
     * Files under 15 * 1048576 = 15728640 bytes are used as they are, for example a 10 MB file.
     * Larger ones are compressed to outPath, and url moves to outPath only on success.
     */
    private void compressVideo2(String inputPath, String outPath) {

        preVideoUrl = inputPath;
        if (FileUtils.getLength(new File(inputPath)) < 15 * 1048576) {
            //如果视频小于15M 就不压缩
            videoImage.setVisibility(View.VISIBLE);
            videoDesc.setVisibility(View.VISIBLE);
            compressionMsg.setVisibility(View.GONE);
            Drawable top = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
            videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
            url = inputPath;
            isVideoCompressing = false;
            // The screenshot goes to a fixed DCIM path and name, replacing any earlier one, and
            // its path is kept in the view tag for the upload stage.
            File file = saveBitmapToBeLocalFile(ThumbnailUtils.createVideoThumbnail(inputPath, 1), "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
            videoImage.setTag(file.getAbsolutePath());
        } else {
            File file1 = new File(inputPath);
            if (!file1.exists()) {
                ToastUtil.toastShort("文件不存在，请重新选择");
                return;
            }
            // Ensures nothing old sits at outPath: a missing file is created empty and an existing
            // one is deleted before the compressor writes it.
            File file = new File(outPath);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                file.delete();
            }
            VideoCompress.compressVideoHigh(inputPath, outPath, new VideoCompress.CompressListener() {
                @Override
                public void onStart() {
                    VideoCompressorUtil.writeFile(getActivity(), "Start at: " + new SimpleDateFormat("HH:mm:ss", VideoCompressorUtil.getLocale()).format(new Date()) + "\n");

                }

                @Override
                public void onSuccess() {
                    videoImage.setVisibility(View.VISIBLE);
                    videoDesc.setVisibility(View.VISIBLE);
                    compressionMsg.setVisibility(View.GONE);
                    Drawable top = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                    videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                    url = outPath;
                    isVideoCompressing = false;
                    File file = saveBitmapToBeLocalFile(ThumbnailUtils.createVideoThumbnail(url, 1), "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
                    videoImage.setTag(file.getAbsolutePath());
                }

                @Override
                public void onFail() {
                    isVideoCompressing = false;
                    compressionMsg.setVisibility(View.GONE);
                    VideoCompressorUtil.writeFile(getActivity(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", VideoCompressorUtil.getLocale()).format(new Date()));
                }

                @Override
                public void onProgress(float percent) {
                    // isVideoCompressing turns true only when the first progress report arrives,
                    // so the guards elsewhere do not block before then.
                    compressionMsg.setVisibility(View.VISIBLE);
                    isVideoCompressing = true;
                    // The ".00" pattern gives two decimals and no leading zero: 45.5 shows as
                    // "45.50" and 0.5 as ".50".
                    progressTime.setText("视频压缩中:" + new DecimalFormat(".00").format(percent) + "%");
                }
            });
        }
    }

    /**
     * Estimated compression time in seconds for the handler's percentage: the file size in whole
     * megabytes, with at least 1.
     */
    private long timeLong;
    /**
     * Runs on the main looper. Messages with what 3 update the progress text; any other message
     * ends the compression, sets url and saves a new screenshot.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                int time_ = (int) msg.obj;
                // Elapsed ticks times 100 over timeLong, capped at 99 until the end message
                // arrives; with timeLong 20, tick 5 shows 25 and tick 25 would give 125 but shows
                // 99.
                int progress = (int) (time_ * 100 / timeLong);
                if (progress >= 100) {
                    progress = 99;
                }
                progressTime.setText("视频压缩中:" + progress + "%");
            } else {
                videoImage.setVisibility(View.VISIBLE);
                videoDesc.setVisibility(View.VISIBLE);
                compressionMsg.setVisibility(View.GONE);
                Drawable top = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                // A String in msg.obj becomes the new url; otherwise url keeps its value before
                // the existence check below.
                if (msg.obj instanceof String) {
                    url = (String) msg.obj;
                }

                isVideoCompressing = false;
                currentTime = 1;
                bStop = true;
                // timer must already be set by compressVideo; this stops the once-per-second
                // ticks, and bStop ends the TimeThread loop.
                timer.cancel();

                File file1 = new File(url);
                // Falls back to the picked file when the output is missing or empty, so the
                // thumbnail and upload use a readable file.
                if (!file1.exists() || file1.length() <= 0) {
                    url = preVideoUrl;
                }
                Bitmap b = ThumbnailUtils.createVideoThumbnail(url, 1);
                File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                if (!fileDir.exists()) {
                    fileDir.mkdir();
                }
                File file = saveBitmapToBeLocalFile(b, fileDir.getAbsolutePath(), "screenShot.jpg");
                videoImage.setTag(file.getAbsolutePath());
            }

        }
    };

    /**
     * Command line built by compressVideo and split into arguments inside its worker thread.
     */
    String mCmds = null;
    Thread thread = null;
    Timer timer = null;
    /**
     * Tick counter for the progress percentage; it starts at 1 and goes up by one on each timer or
     * TimeThread tick.
     */
    private int currentTime = 1;
    /**
     * Loop condition for TimeThread: false keeps it running, and the handler's end message sets it
     * to true.
     */
    private boolean bStop = false;

    /**
     * Prepares the output file, estimates timeLong from the input size, builds an ffmpeg command
     * and starts a worker thread. A Timer then sends a progress message every second through
     * runOnUiThread to mHandler.
     */
    private void compressVideo(final String selectedAviFile, final String compressedFile) {
        preVideoUrl = selectedAviFile;
        File file1 = new File(selectedAviFile);
        if (!file1.exists()) {
            ToastUtil.toastShort("文件不存在，请重新选择");
            return;
        }
        File file = new File(compressedFile);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            file.delete();
        }
        //按文件大小估算压缩进度的总时长
        long size = file1.length();
        // Inputs over 1 MB give their size in whole megabytes, truncated, so 25.6 MB gives 25;
        // smaller inputs get 1 so the division in the handler has a non-zero divisor.
        if (size > 1 * 1024 * 1024) {
            long videoSize = (int) (size / 1024 / 1024);
            timeLong = videoSize;
        } else {
            timeLong = 1;
        }
        // An empty input stops here, before any thread or timer starts, after timeLong has already
        // been set.
        if (size == 0) {
            return;
        }
        //推荐使用ultrafast
        mCmds = "ffmpeg -y -i " + selectedAviFile + " -strict -2 -vcodec libx264 -preset ultrafast -crf 23 -acodec copy -ar 44100 -r 30 " +
                "-ac 2 -b:a 96k -vf scale=-1:800 " + compressedFile;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String[] cmd = mCmds.split(" ");
            }
        });
        compressionMsg.setVisibility(View.VISIBLE);
        isVideoCompressing = true;
        thread.start();
        timer = new Timer();
        //获取视频压缩进度
        currentTime = 1;
        progressTime.setText("视频压缩中:" + currentTime + "%");
        // First tick after 1000 ms, then every 1000 ms until the handler's end message cancels the
        // timer; getActivity() must not be null while it runs.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = currentTime++;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        }, 1000, 1000);
    }

    /**
     * Sends the same what 3 progress ticks as the compressVideo timer, once per second, until
     * bStop becomes true; an interrupt only prints the trace and the loop goes on.
     */
    class TimeThread extends Thread {
        @Override
        public void run() {
            while (!bStop) {
                try {
                    Thread.sleep(1000);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Message msg = new Message();
                            msg.what = 3;
                            msg.obj = currentTime++;
                            mHandler.sendMessage(msg);
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

/*
 * Runs the second step of a recommendation form: the user picks photos and one video and writes a
 * reason of at most 500 characters, and the screen then uploads these in order and opens
 * FXBYThreeActivity with the server replies and the first step's name, address, company and
 * location id. Tapping next runs generateFXBY, which calls pushFiles for the photos; its result
 * feeds pushVideo, whose result feeds pushVideoScreenShot, and each of these can end the chain by
 * opening the third step. The three uploadTag flags and the cached reply beans let a retry skip
 * uploads that already succeeded, and any change to the photos or the video clears the matching
 * flag. Picking a video starts compressVideo, which drives a percentage label through a Timer and
 * mHandler and blocks uploading and deleting while isVideoCompressing is true.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.Manifest;
import android.app.Activity;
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
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.CalendarUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.ImageLoadAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.XiaoMiGetPathFromUri;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;
import com.zcolin.gui.ZDialogProgress;
import com.zhihu.matisse.Matisse;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Response;

public class FXBYSecondStepActivity extends BaseActivity implements View.OnTouchListener {
    private ScrollView scrollView;
    private MyGridView myGridView;
    private ImageView videoImage;
    private EditText videoText;
    private TextView textCount;
    private TextView videoDesc;
    private TextView progressTime;
    private ImageView delete;
    private TextView previousStep;
    private TextView nextStep;
    private ImageLoadAdapter imageLoadAdapter;
    /**
     * Local paths of the chosen photos. They are shown by imageLoadAdapter, uploaded by pushFiles
     * and passed to the third step as "listImage".
     */
    private ArrayList<String> listImage = new ArrayList<>();
    private List<String> listCompressImage = new ArrayList<String>();
    private String url;//视频地址
    private ZDialogProgress progress = null;
    /**
     * Request handles kept so onDestroy can cancel them. Slot 0 holds the photo upload; slot 1
     * holds the video upload and is later overwritten by the screenshot upload.
     */
    private String[] requestTag = new String[2];
    /**
     * Upload-done flags: 0 for photos, 1 for video, 2 for screenshot. Each is set in its upload's
     * success callback and cleared whenever that content changes. A true flag together with its
     * cached reply makes the chain reuse the reply instead of uploading again.
     */
    private boolean[] uploadTag = new boolean[3];
    private boolean isVideoCompressing = false;//视频是否在压缩中
    private String name;
    private String address;
    private String company;
    private String locationId;
    /**
     * Cached replies of the last successful photo, video and screenshot uploads. They are read
     * back only when the matching uploadTag slot is true.
     */
    private FxbyReplyBean fxbyImages;
    private FxbyVideoReplyBean fxbyVideo;
    private FxbyVideoReplyBean fxbyVideoScreenShot;
    /**
     * Divisor for the compression percentage: the source size in whole megabytes, or 1 for files
     * up to 1 MB. compressVideo sets it.
     */
    private long timeLong;
    private TimeThread timeThread;

    /**
     * Runs on the main thread. A message with what 3 is a compression tick whose obj is the
     * elapsed tick count. Any other message marks compression as finished.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 3) {
                int time = (int) msg.obj;
                // The percentage is ticks * 100 / timeLong, so a 50 MB source shows 20% after 10
                // ticks. It is capped at 99 so the label never reads 100 before the finish
                // message. For example, a 1 MB source (timeLong 1) shows 99 from its first tick.
                int progress = (int) (time * 100 / timeLong);
                if (progress >= 100) {
                    progress = 99;
                }
                progressTime.setText("视频压缩中:" + progress + "%");

            } else {
                // Finish path: the preview and play icon are shown again and the compression
                // notice is hidden. A String obj becomes the new url, and the tick counter is
                // reset and the timer stopped so no more ticks arrive.
                videoImage.setVisibility(View.VISIBLE);
                videoDesc.setVisibility(View.VISIBLE);
                compressionMsg.setVisibility(View.GONE);
                Drawable top = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                if (msg.obj instanceof String) {
                    url = (String) msg.obj;
                }
                isVideoCompressing = false;
                currentTime =1;
                bStop =true;
                timer.cancel();
                // If no screenshot path is tagged on the preview yet, a small thumbnail of the
                // video at url is written to screenShot.jpg. Its path becomes the tag that
                // pushVideoScreenShot later uploads.
                if (videoImage.getTag() == null) {
                    File file = saveBitmapToBeLocalFile(ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.MINI_KIND), "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
                    videoImage.setTag(file.getAbsolutePath());
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views and listeners are set up before the activity registers with BangYangActivityUtil.
        // onDestroy removes it again.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_second_step);
        setToolbarTitle("推荐人选");
        initView();
        initListener();
        BangYangActivityUtil.addActivityToList(this);
    }

    /**
     * Binds the views, connects the photo grid to listImage and reads the first step's "Name",
     * "Address", "Company" and "locationId" extras. Any missing extra stays null and is forwarded
     * to the third step as it is.
     */
    private void initView() {
        scrollView = getView(R.id.scrollView);
        myGridView = getView(R.id.myGridView);
        videoImage = getView(R.id.video_image);
        videoText = getView(R.id.video_text);
        textCount = getView(R.id.text_count);
        videoDesc = getView(R.id.video_desc);
        compressionMsg = getView(R.id.compressionMsg);
        progressTime = getView(R.id.progress_time);
        delete = getView(R.id.delete);
        previousStep = getView(R.id.previous_step);
        nextStep = getView(R.id.next_step);
        // The adapter gets listImage. Later changes to the list reach the grid through setData or
        // notifyDataSetChanged.
        imageLoadAdapter = new ImageLoadAdapter(listImage, mActivity);
        myGridView.setAdapter(imageLoadAdapter);
        Intent intent = getIntent();
        name = intent.getStringExtra("Name");
        address = intent.getStringExtra("Address");
        company = intent.getStringExtra("Company");
        locationId = intent.getStringExtra("locationId");
        // One progress dialog is shared by all three upload steps. Each step shows it if it is
        // hidden and dismisses it on its exit paths.
        progress = ZDialogProgress.instance(this);
        progress.setMessage("上传中...");
        /*uploadTag中0位置为标志图片是否上传成功，1位置为视频是否上传成功*/
        uploadTag[0] = false;
        uploadTag[1] = false;
    }

    private void initListener() {
        // Tapping a photo opens ByPhotoDetailActivity at the tapped index, with a copy of the
        // whole path list so the detail screen can move between photos.
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listImage.size() > 0) {
                    NewsPhotoBean bean = new NewsPhotoBean();
                    bean.index = position;
                    bean.imgarray = new ArrayList<>();
                    bean.imgarray.addAll(listImage);
                    ActivityUtil.startActivity(mActivity, ByPhotoDetailActivity.class, "data", bean);
                }
            }
        });

        // The adapter reports "add" and "del" taps here; returnAnnouncementType handles them.
        imageLoadAdapter.setImageLoadListener(new ImageLoadAdapter.ImageLoadListener() {
            @Override
            public void onImageLoad(String operate, int position) {
                returnAnnouncementType(operate, position);
            }
        });
        // Taps are ignored during compression. With no video, API 23 and above first needs storage
        // read permission (request 3000) before the picker opens. With a video, PlayVideoActivity
        // opens for request 1000, and its OK result clears the video in getVideoInfo.
        videoDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoCompressing) {
                } else {
                    if (TextUtils.isEmpty(url)) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3000);
                            } else {
                                gotoChooseVideo();
                            }
                        }else{
                            gotoChooseVideo();
                        }

                    } else {
                        Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                        intent.putExtra("Url", url);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });

        // Deletion is refused during compression. Otherwise, after the user confirms, the preview
        // returns to the empty upload prompt and the compression state is reset.
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoCompressing) {
                    ToastUtil.toastShort("视频压缩中，请稍后");
                } else {
                    ZConfirm.instance(mActivity).setTitle("提醒").setMessage("您确定要删除该视频吗？").setOKBtnText("确定").setCancelBtnText("取消")
                            .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                                @Override
                                public boolean submit() {//点击确定按钮时回调，返回true时关闭弹框
                                    videoImage.setVisibility(View.GONE);
                                    videoDesc.setVisibility(View.VISIBLE);
                                    videoDesc.setText("上传小于100M的视频");
                                    Drawable top = getResources().getDrawable(R.drawable.ic_fxby_load_video);
                                    videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, top, null, null);
                                    delete.setVisibility(View.GONE);
                                    bStop =false;
                                    currentTime = 1;
                                    compressionMsg.setVisibility(View.GONE);
                                    isVideoCompressing = false;
                                    url="";
                                    videoImage.setTag(null);
                                    // Clearing url makes pushVideo skip the video step. Clearing
                                    // the screenshot tag and flag means the next video needs its
                                    // own screenshot upload.
                                    uploadTag[2] = false;
                                    if (thread != null && thread.isAlive()) {
                                        try {
                                            thread.wait();
                                            thread.interrupt();
                                            thread.stop();
                                            thread = null;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    // Returning true closes the confirm dialog.
                                    return true;
                                }
                            }).show();
                }

            }
        });

        // The previous-step button, the toolbar back button and the system back key all just
        // finish this screen, so nothing is uploaded.
        previousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivityShow();
            }
        });

        // Next goes through generateFXBY, which checks the reason before any upload starts.
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                generateFXBY();
            }
        });
        /*用于解决ScrollView嵌套EditText进行滑动时的冲突*/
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
                // Input over 500 characters is cut back to the first 500. That setText fires
                // afterTextChanged again with exactly 500, so pasting 520 characters shows the
                // toast and ends with "500/500".
                int textSum = s.toString().length();
                if (textSum > 500) {
                    ToastUtil.toastShort("推荐理由应小于500个字");
                    videoText.setText(s.toString().substring(0, 500));
                }
                // Except for the empty case, the counter reads the field's current length rather
                // than textSum, so after a cut it shows the truncated length.
                if (textSum == 0) {
                    textCount.setText("0/500");
                } else {
                    textCount.setText(videoText.getText().length() + "/500");
                }
            }
        });

    }

    @Override
    protected void onToolBarLeftBtnClick() {
        // Same as the back key: the screen only closes.
        finishActivityShow();
    }

    @Override
    public void onBackPressed() {
        finishActivityShow();
    }

    private void finishActivityShow() {
        // Finishes without uploading or keeping any state.
        finish();
    }

    /**
     * 通告图片点击事件分类
     **/
    private void returnAnnouncementType(String tag, int pos) {
        // "add" opens the photo picker with a limit of 6 when the grid shows a single column,
        // otherwise 6 minus the photos already chosen (4 chosen leaves 2). Picked paths are
        // appended and the photo flag is cleared so the photos upload again.
        if (TextUtils.equals(tag, "add")) {
            if (myGridView.getNumColumns() == 1) {
                PhotoSelectedUtil.selectPhoto(mActivity, 6, new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);
                            listImage.addAll(imagelists);
                            imageLoadAdapter.setData(listImage);
                            //图片有变化，重置上传标志，需重新上传
                            uploadTag[0] = false;
                        }
                    }
                });
            } else {
                PhotoSelectedUtil.selectPhoto(mActivity, 6 - listImage.size(), new ActivityResultHelper.ResultCallback() {
                    @Override
                    public void onResult(int resultCode, Intent data) {
                        if (resultCode == Activity.RESULT_OK && data != null) {
                            List<String> imagelists = Matisse.obtainPathResult(data);
                            listImage.addAll(imagelists);
                            imageLoadAdapter.setData(listImage);
                            //图片有变化，重置上传标志，需重新上传
                            uploadTag[0] = false;
                        }
                    }
                });
            }
        } else if (TextUtils.equals(tag, "del")) {
            // "del" removes the photo at the tapped index, so pos must be a valid index into
            // listImage.
            listImage.remove(pos);
            imageLoadAdapter.notifyDataSetChanged();
            //图片有变化，重置上传标志，需重新上传
            uploadTag[0] = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request 3000, the storage permission asked before picking a video, is handled here.
        // A grant opens the picker; a denial shows a toast.
        if(requestCode==3000){
            if(grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED){

                gotoChooseVideo();
            }else{
                Toast.makeText(mActivity,"权限已拒绝",Toast.LENGTH_SHORT).show();
            }
        }
        // super still receives every permission result, including 3000.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 采用原生模式进行选择视频
     */
    private void gotoChooseVideo() {
        // This currentTime is a local wall-clock time in milliseconds and has nothing to do with
        // the compression tick field of the same name. A call within MIN_CLICK_DELAY_TIME (1000
        // ms) of the last accepted one is dropped, so a second tap 600 ms later does nothing.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            if (isMIUI()) {
                //小米使用此方法启动图库应用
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
     * 是否是米柚系统
     *
     * @return true or false
     */
    private boolean isMIUI() {
        // Compares Build.MANUFACTURER with a fixed name, ignoring case.
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("xiaomi".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    /**
     * Time of the last accepted video-pick request, used by gotoChooseVideo to drop repeated taps.
     */
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 判断是否是魅族系统
     *
     * @return
     */
    private boolean isMeiZu() {
        // Same test as isMIUI, against a different fixed name.
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("Meizu".equalsIgnoreCase(manufacturer)) {
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result goes to getVideoInfo, which branches on the request code.
        getVideoInfo(requestCode, resultCode, data);
    }

    /**
     * Handles paths resolved by XiaoMiGetPathFromUri. A path ending like an image file (bmp, jpg,
     * jpeg, png, gif) is refused by its suffix. Otherwise the preview gets a full-screen
     * thumbnail, compression starts, url becomes the chosen source and the video flag is cleared.
     * Unlike the other branch, there is no size check here.
     */
    private void getXiaoMiVideoInfo(String videoPath) {
        if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg") || videoPath.endsWith("png") || videoPath.endsWith("gif")) {
            ToastUtil.toastShort("视频格式错误，请重新选择");
        } else {
            // The preview stays hidden until the finish branch of mHandler shows it again.
            videoImage.setVisibility(View.GONE);
            bitmap2 = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            videoImage.setImageBitmap(bitmap2);
            // Compression starts only if this Movies subfolder exists or can be created. The
            // compressed output goes to the DCIM folder created on the next lines.
            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
            boolean isSuccess = f.mkdirs();
            if (isSuccess || f.isDirectory()) {
                String path = "/storage/emulated/0/DCIM/lighthouse";
                File file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
                // Every compression writes to the same fxby.mp4, so a new pick replaces the
                // previous output.
                String video_Path = path + "/fxby.mp4";
                compressVideo(videoPath, video_Path);
            }

            videoDesc.setText("");
            delete.setVisibility(View.VISIBLE);
            url = videoPath;
            //视频有变化，重置上传标志，需重新上传
            uploadTag[1] = false;
        }
    }


    /**
     * Full-screen thumbnail last set on the preview.
     */
    private Bitmap bitmap2;

    /***
     * 保存图片到sd卡
     **/
    private static File saveBitmapToBeLocalFile(Bitmap bm, String path, String fileName) {
        // mkdir creates only the last folder level, so the parent folder must already exist.
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        // Writes the bitmap as a quality-100 JPEG, replacing any file of that name. Write errors
        // are only printed and the File is returned either way, so the caller can get a path with
        // missing or partial content.
        File myCaptureFile = new File(path, fileName);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
            bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return myCaptureFile;
    }

    private void getVideoInfo(int requestCode, int resultCode, Intent data) {
        // Request 2000 is a video pick and 1000 is the return from playback. Any other request
        // code is treated as a photo pick result.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK || requestCode == RESULT_CANCELED) {
                try {
                    String videoPath="";
                    if (data != null && data.getData() != null) {
                        // On this branch the path comes from XiaoMiGetPathFromUri. A small
                        // thumbnail is saved to screenShot.jpg and tagged on the preview at once,
                        // before getXiaoMiVideoInfo checks the path.
                        if (isMIUI()) {
                            videoPath = XiaoMiGetPathFromUri.getPath(this, data.getData());
                            File file = saveBitmapToBeLocalFile(ThumbnailUtils.createVideoThumbnail(videoPath,MediaStore.Images.Thumbnails.MINI_KIND),"/storage/emulated/0/DCIM/lighthouse/","screenShot.jpg");
                            videoImage.setTag(file.getAbsolutePath());
                            uploadTag[2] = false;
                            getXiaoMiVideoInfo(videoPath);
                        } else {
                            Uri uri = data.getData();
                            // The other branch queries the picked Uri for media id, file path and
                            // size. The finally closes the cursor on every exit, including the
                            // early returns.
                            Cursor cursor = getContentResolver().query(
                                    uri, null, null,
                                    null, null);
                            if (cursor != null) {
                                try {
                                if (cursor.moveToFirst()) {
                                    int videoId = cursor.getInt(cursor
                                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                                    videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                                    // A path ending like an image, such as "clip.jpg", is refused
                                    // and nothing else changes.
                                    if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg") || videoPath.endsWith("png") || videoPath.endsWith("gif")) {
                                        ToastUtil.toastShort("视频格式错误，请重新选择");
                                        return;
                                    } else {
                                        // A size above 104448000 bytes only shows a warning and
                                        // continues. A size of 0 stops with an error toast.
                                        final long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                                        if (size > 104448000L) {
                                            ToastUtil.toastShort("视频大于100M时上传可能失败，请慎重选择");
                                        } else if (size == 0) {
                                            ToastUtil.toastShort("视频错误，请重新选择");
                                            return;
                                        }
                                        videoImage.setVisibility(View.GONE);
                                        bitmap2 = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                                        videoImage.setImageBitmap(bitmap2);
                                        // The media store's own thumbnail for this video id, if
                                        // there is one, becomes the screenshot tag. Without one,
                                        // the tag keeps whatever value it had before.
                                        String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                                        Cursor thumbCursor = getContentResolver().query(
                                                MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                                                MediaStore.Video.Thumbnails.VIDEO_ID + "=" + videoId,
                                                null, null);
                                        if (thumbCursor != null && thumbCursor.moveToFirst()) {
                                            String imagePath = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                            videoImage.setTag(imagePath);
                                            //视频被更换后重新上传截图
                                            uploadTag[2] = false;

                                        }
                                        // thumbCursor is closed here, not in the finally.
                                        if (thumbCursor != null) {
                                            thumbCursor.close();
                                        }
                                        // Both the screenshot flag and the video flag are cleared,
                                        // so the next tap on next uploads both for this video.
                                        uploadTag[2] = false;
                                        videoDesc.setText("");
                                        delete.setVisibility(View.VISIBLE);
                                        //视频有变化，重置上传标志，需重新上传
                                        uploadTag[1] = false;
                                        /*压缩后的视频保存到本地*/
                                        if (data.getData() != null) {
                                            File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
                                            boolean isSuccess = f.mkdirs();
                                            if (isSuccess || f.isDirectory()) {
                                                String path = "/storage/emulated/0/DCIM/lighthouse";
                                                File file = new File(path);
                                                if (!file.exists()) {
                                                    file.mkdir();
                                                }
                                                String video_Path = path + "/fxby.mp4";
                                                compressVideo(videoPath, video_Path);
                                            }
                                        }
                                    }
                                }
                                } finally {
                                    cursor.close();
                                }
                            }
                        }
                    } else {
                        ToastUtil.toastShort("视频错误，请重新选择");
                        return;
                    }

                } catch (Exception e) {
                    // Any exception while reading the result ends here with a single toast,
                    // including a missing column reported by getColumnIndexOrThrow.
                    ToastUtil.toastShort("视频压缩错误，请重新选择");
                    e.printStackTrace();
                }
            } else {
                ToastUtil.toastShort("视频错误，请重新选择");
            }
        } else if (1000 == requestCode) {
            // An OK result from playback hides the preview and clears url, so pushVideo then skips
            // the video upload.
            if (resultCode == RESULT_OK) {
                videoImage.setVisibility(View.GONE);
                videoDesc.setVisibility(View.GONE);
                url = "";
            }
        } else {
            // Results with another request code are read as photo picks: the paths are appended
            // and the photo flag is cleared.
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<String> imagelists = Matisse.obtainPathResult(data);
                listImage.addAll(imagelists);
                imageLoadAdapter.setData(listImage);
                uploadTag[0] = false;
            }
        }
    }

    /**
     * 解决ScrollView与EditText上下滑动冲突
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the reason box can scroll vertically, the parent is told not to intercept touches
        // so a drag scrolls the text. Interception is allowed again on ACTION_UP. Returning false
        // lets the EditText still handle the event itself.
        if (v.getId() == R.id.video_text) {
            if (canVerticalScroll(videoText)) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    // 注销所有网络请求
    @Override
    protected void onDestroy() {
        // Cancels both pending uploads, stops the tick timer and drops queued handler messages, so
        // no callback updates the views of a destroyed screen.
        ZHttp.cancelRequest(requestTag);
        if (timer != null) {
            timer.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        BangYangActivityUtil.removeActivityFromList(this);
        super.onDestroy();
    }

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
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

        // When content and visible heights are equal, there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Returns true when the box is already scrolled, or when the hidden part is at least 2
        // pixels. For example, content 600 and visible 400 give a difference of 200, and at
        // scrollY 0 the check 0 < 199 is true. Content shorter than the box gives a negative
        // difference, so at scrollY 0 the result is false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    private void pushFiles() {
        // First step of the upload chain. With the photos already uploaded and cached, it goes
        // straight to pushVideo with the cached server list. With no photos, it calls pushVideo
        // with an empty list.
        if (uploadTag[0] && fxbyImages != null && fxbyImages.datalist != null) {
            pushVideo(fxbyImages.datalist);
        } else {
            if (listImage != null && listImage.size() > 0) {
                // The progress dialog and the disabled next button prevent a second submit until a
                // step ends.
                progress.show();
                nextStep.setClickable(false);
                /*存放图片文件*/
                File[] files = new File[listImage.size()];
                Map<String, String> mapType = new HashMap<>();
                for (int i = 0; i < listImage.size(); i++) {
                    // Only paths containing "/storage" get a File. Other entries stay null in the
                    // array.
                    if (listImage.get(i).contains("/storage")) {
                        files[i] = new File(listImage.get(i));
                    }
                }
                // The server subfolder joins the year, the zero-padded month and the day. For
                // example, month 3 becomes "03" inside "images/" + year + "03" + day.
                int month = CalendarUtil.getCurrentMonth();
                String dirMonth = month < 10 ? "0" + month : "" + month;
                String dir = CalendarUtil.getCurrentYear() + dirMonth + CalendarUtil.getCurrentDay();
                mapType.put("subDir", "images/" + dir);
                if (listImage.size() > 0) {
                    String url = HttpUrlMaster.BANGYANG_MULTIUPLOAD;
                    Log.d("ssssssssss", url);
                    // On success the photo flag is set and pushVideo receives the returned list.
                    // On error the chain stops: the progress closes, next is enabled again and a
                    // toast asks the user to retry.
                    requestTag[0] = HttpHeaderUtil.uploadFiles(url, mapType, "file", files, new ZResponse<FxbyReplyBean>(FxbyReplyBean.class) {
                        @Override
                        public void onSuccess(Response response, FxbyReplyBean resObj) {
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
                ArrayList<FxbyBean> datalist = new ArrayList<>();
                pushVideo(datalist);
            }
        }
    }

    /**
     * Notice shown while compression runs. It is hidden when compression finishes or the video is
     * deleted.
     */
    private View compressionMsg;

    private void pushVideo(final ArrayList<FxbyBean> datalist) {
        // While compressing, the chain stops here: the progress closes, next works again, a toast
        // shows and nothing is uploaded.
        if (isVideoCompressing) {
            if (progress.isShowing()) {
                progress.dismiss();
            }
            nextStep.setClickable(true);
            ToastUtil.toastShort("视频压缩中，请稍后");
        } else {
            // With no video, the third step opens with the photo list and the text fields only,
            // without "Video" or "ScreenShot" extras.
            if (TextUtils.isEmpty(url)) {
                if (progress.isShowing()) {
                    progress.dismiss();
                    nextStep.setClickable(true);
                }
                Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
                intent.putParcelableArrayListExtra("Images", datalist);
                intent.putStringArrayListExtra("listImage", listImage);
                intent.putExtra("Name", name);
                intent.putExtra("Address", address);
                intent.putExtra("Company", company);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Reason", String.valueOf(videoText.getText()));
                startActivity(intent);

            } else if (uploadTag[1] && fxbyVideo != null && fxbyVideo.data != null) {
                pushVideoScreenShot(datalist, fxbyVideo.data);
            } else {
                String videoUrl = HttpUrlMaster.BANGYANG_UPLOAD;
                File file = new File(url);
                // The upload runs only if url names an existing file. Otherwise the chain stops
                // with a toast and no screen opens.
                if (file.isFile() && file.exists()) {
                    if (!progress.isShowing()) {
                        progress.show();
                    }
                    Map<String, File> map = new HashMap<>();
                    Map<String, String> mapType = new HashMap<>();
                    map.put("file", new File(url));
                    int month = CalendarUtil.getCurrentMonth();
                    String dirMonth = month < 10 ? "0" + month : "" + month;
                    String dir = CalendarUtil.getCurrentYear() + dirMonth + CalendarUtil.getCurrentDay();
                    mapType.put("subDir", "videos/" + dir);
                    // The video request takes slot 1 of requestTag. onFinished re-enables next,
                    // onError closes the progress and shows the retry toast, and success sets the
                    // flag and continues with the returned data.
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
                    if (progress.isShowing()) {
                        progress.dismiss();
                        nextStep.setClickable(true);
                    }
                    ToastUtil.toastShort("上传的视频文件不存在,请重新选择");
                }
            }
        }
    }

    private void pushVideoScreenShot(final ArrayList<FxbyBean> datalist, final FxbyBean videoData) {
        // Last step of the chain; each of its successful paths opens FXBYThreeActivity with the
        // photos, the video reply and the text fields. A cached screenshot under a set flag is
        // passed as "ScreenShot" without uploading again.
        if (uploadTag[2] && fxbyVideoScreenShot != null && fxbyVideoScreenShot.data != null) {
            if (progress.isShowing()) {
                progress.dismiss();
                nextStep.setClickable(true);
            }
            Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", datalist);
            intent.putStringArrayListExtra("listImage", listImage);
            intent.putExtra("Video", videoData);
            intent.putExtra("ScreenShot", fxbyVideoScreenShot.data);
            intent.putExtra("Name", name);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", address);
            intent.putExtra("Company", company);
            intent.putExtra("url", url);
            intent.putExtra("Reason", String.valueOf(videoText.getText()));
            startActivity(intent);

        } else {
            final String videoUrl = HttpUrlMaster.BANGYANG_UPLOAD;
            String surl = (String) videoImage.getTag();
            // With no tagged screenshot path, the third step opens without a "ScreenShot" extra.
            if (TextUtils.isEmpty(surl)) {
                if (progress.isShowing()) {
                    progress.dismiss();
                    nextStep.setClickable(true);
                }
                Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
                intent.putParcelableArrayListExtra("Images", datalist);
                intent.putStringArrayListExtra("listImage", listImage);
                intent.putExtra("Video", videoData);
                intent.putExtra("Name", name);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Address", address);
                intent.putExtra("Company", company);
                intent.putExtra("url", url);
                intent.putExtra("Reason", String.valueOf(videoText.getText()));
                startActivity(intent);
            } else {
                File file = new File(surl);
                if (file.isFile() && file.exists()) {
                    if (!progress.isShowing()) {
                        progress.show();
                    }
                    Map<String, File> map = new HashMap<>();
                    Map<String, String> mapType = new HashMap<>();
                    map.put("file", new File(surl));
                    int month = CalendarUtil.getCurrentMonth();
                    String dirMonth = month < 10 ? "0" + month : "" + month;
                    String dir = CalendarUtil.getCurrentYear() + dirMonth + CalendarUtil.getCurrentDay();
                    mapType.put("subDir", "screenshot/" + dir);
                    // The screenshot uses the same endpoint as the video, under a "screenshot/"
                    // subfolder, and reuses slot 1 of requestTag. Success caches the reply, sets
                    // the flag and opens the third step with its data. onFinished closes the
                    // progress and re-enables next, so onError only shows the toast.
                    requestTag[1] = HttpHeaderUtil.uploadFiles(videoUrl, map, mapType, new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
                        @Override
                        public void onSuccess(Response response, final FxbyVideoReplyBean resObj) {
                            fxbyVideoScreenShot = resObj;
                            uploadTag[2] = true;
                            if (progress.isShowing()) {
                                progress.dismiss();
                                nextStep.setClickable(true);
                            }
                            Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
                            intent.putParcelableArrayListExtra("Images", datalist);
                            intent.putStringArrayListExtra("listImage", listImage);
                            intent.putExtra("Video", videoData);
                            intent.putExtra("ScreenShot", resObj.data);
                            intent.putExtra("Name", name);
                            intent.putExtra("locationId", locationId);
                            intent.putExtra("Address", address);
                            intent.putExtra("Company", company);
                            intent.putExtra("url", url);
                            intent.putExtra("Reason", String.valueOf(videoText.getText()));
                            startActivity(intent);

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
                    // If the tagged screenshot file is missing, the third step opens without
                    // "ScreenShot" and without "url".
                    Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
                    intent.putParcelableArrayListExtra("Images", datalist);
                    intent.putStringArrayListExtra("listImage", listImage);
                    intent.putExtra("Video", videoData);
                    intent.putExtra("Name", name);
                    intent.putExtra("locationId", locationId);
                    intent.putExtra("Address", address);
                    intent.putExtra("Company", company);
                    intent.putExtra("Reason", String.valueOf(videoText.getText()));
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * 校验推荐理由后上传文件
     */
    private void generateFXBY() {
        // An empty reason stops here with a toast. Otherwise pushFiles starts the chain with the
        // photos.
        if (TextUtils.isEmpty(videoText.getText())) {
            ToastUtil.toastShort("请填写推荐理由");
            if (progress != null && progress.isShowing()) {
                progress.dismiss();
            }
        } else {
            /*先上传图片，在上传视频*/
            pushFiles();
        }
    }


    Thread thread = null;
    String mCmds = null;

    private void compressVideo(final String selectedAviFile, final String compressedFile) {
        // A missing source file stops with a toast before any compression state changes.
        File file1 = new File(selectedAviFile);
        if (!file1.exists()) {
            ToastUtil.toastShort("文件不存在，请重新选择");
            return;
        }
        // An existing output file is deleted and a missing one is created, so the old compressed
        // result never survives a new pick.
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
        // timeLong becomes whole megabytes, so 52,428,800 bytes / 1024 / 1024 gives 50. Files up
        // to 1 MB use 1, so the percentage in mHandler never divides by zero.
        long size = file1.length();
        if (size > 1024 * 1024) {
            long videoSize = (int) (size / 1024 / 1024);
            timeLong = videoSize;
        } else {
            timeLong = 1;
        }
        // An empty source returns here after timeLong is set, without showing the compression
        // notice or starting ticks.
        if (size == 0) {
            return;
        }
        mCmds = "ffmpeg -y -i " + selectedAviFile
                + " -strict -2 -vcodec libx264 -preset ultrafast -crf 23 -acodec copy -ar 44100 -r 30 -ac 2 -b:a 96k -vf scale=-1:800 " + compressedFile
        ;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                mCmds.split(" ");
            }
        });
        // From here the screen is in the compressing state: the notice is visible, and deleting
        // and uploading are blocked until the finish branch of mHandler runs.
        compressionMsg.setVisibility(View.VISIBLE);
        isVideoCompressing = true;
        thread.start();
        // Any earlier timer is cancelled so that only one tick stream runs at a time.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        currentTime = 1;
        progressTime.setText("视频压缩中:"+currentTime+"%");
        // After 1 s and then every second, a what-3 message carrying the current tick goes to
        // mHandler. currentTime++ runs on the main thread, the same thread that resets the
        // counter, so ticks start again at 1 after each reset.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {

                FXBYSecondStepActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = currentTime++;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        },1000,1000);

    }
    Timer timer = null;
    /**
     * Seconds counted in the current compression, starting at 1. It is reset to 1 when compression
     * finishes or the video is deleted.
     */
    private int currentTime = 1;
    class TimeThread extends Thread {

        @Override
        public void run() {
            while (!bStop) {
                try {
                    Thread.sleep(1000);

                    FXBYSecondStepActivity.this.runOnUiThread(new Runnable() {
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
    private boolean bStop =false;


}

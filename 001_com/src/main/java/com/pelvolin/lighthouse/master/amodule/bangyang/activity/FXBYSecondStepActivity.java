/*
 * Collects the second step of a recommendation form: up to six images, an optional video and a
 * reason text of at most 800 characters, then opens FXBYThreeActivity with them and with the name,
 * address, company and location extras received from the previous step. A picked video is
 * re-encoded by FFmpeg on a worker thread into a fixed output file, while a Timer shows an
 * estimated percentage; the handler clears the compressing state when the run ends. On "next" the
 * images are uploaded first, then the video, then its thumbnail, with each stage's result passed
 * on through the upload callbacks. The uploadDone flags and the kept replies let a repeated click
 * skip stages that already finished.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.feature.module.page.adapter.ImageGridAdapter;
import com.pelvolin.lighthouse.feature.module.page.util.ActivityRegistrar;
import com.pelvolin.lighthouse.feature.module.page.util.UriPathUtil;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.pelvolin.lighthouse.support.picker.ImagePicker;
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

public class FXBYSecondStepActivity extends BaseActivity implements View.OnTouchListener {
    private ScrollView scrollView;
    private MyGridView gridView;
    ImageView videoImage;
    private Bitmap videoThumbnail;
    TextView videoDesc;
    ImageView deleteButton;
    private TextView previousStep;
    TextView nextStep;
    ImageGridAdapter imageAdapter;
    /**
     * Same list instance the grid adapter is built with, so every change is followed by setData or
     * notifyDataSetChanged.
     */
    ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Reply of the last image upload; its datalist is reused while uploadDone[0] is still true.
     */
    FxbyReplyBean imageReply;
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Created in initViews; shown while uploads run and dismissed before each move to the next
     * step.
     */
    com.zcolin.gui.j progressDialog = null;
    /**
     * Handles returned by HttpHeaderUtil.uploadFiles: slot 0 for images, slot 1 shared by the
     * video and the thumbnail upload; all are cancelled in onDestroy.
     */
    private String[] uploadTasks = new String[2];
    FxbyVideoReplyBean videoReply;
    FxbyVideoReplyBean screenShotReply;
    /**
     * Path of the video to upload; an empty value means no video, and submitWithImages then skips
     * the video and thumbnail stages.
     */
    String videoPath;
    /**
     * Index 0 is images, 1 the video, 2 the thumbnail; a slot is set back to false whenever its
     * input changes, so the next submit uploads it again.
     */
    boolean[] uploadDone = new boolean[3];
    /**
     * True from the start of compression until the handler gets the result; submitWithImages
     * refuses to continue while it is set.
     */
    boolean compressing = false;
    String name;
    String address;
    String company;
    String locationId;
    /**
     * Built on the main thread, so its messages arrive there; the compression worker sends what=1
     * with arg1 1 for failure and 2 for success.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && msg.arg1 == 1) {
                compressing = false;
                progressTimer.cancel();
                compressionMsg.setVisibility(View.GONE);
                ToastUtil.showToast("压缩失败");
            } else if (msg.what == 1 && msg.arg1 == 2) {
                compressing = false;
                progressTimer.cancel();
                compressionMsg.setVisibility(View.GONE);

                // 原视频不可用时改用压缩后的输出文件（命令的最后一个参数）
                if (TextUtils.isEmpty(videoPath) || new File(videoPath).length() == 0) {
                    // The command ends with " %s" and an unquoted output path, so the text after
                    // the last space is that path, e.g. "... scale=-1:800
                    // /storage/emulated/0/DCIM/lighthouse/fxby.mp4" yields
                    // "/storage/emulated/0/DCIM/lighthouse/fxby.mp4".
                    videoPath = ffmpegCommand.substring(ffmpegCommand.lastIndexOf(' ') + 1);
                }
            }
        }
    };
    /**
     * Time of the last accepted pickVideo call, used to ignore repeated taps within one second.
     */
    private long lastPickTime = 0;
    /**
     * Last command built by compressVideo; the handler reads it back to find the output file.
     */
    String ffmpegCommand = null;
    Thread compressThread = null;
    Timer progressTimer = null;
    /**
     * Estimated percentage shown while compressing; changed on the Timer thread and read on the UI
     * thread.
     */
    int compressProgress = 1;
    /**
     * Input size in whole mebibytes, at least 1; it sets how fast the estimated percentage grows.
     */
    long videoSizeMb;
    View compressionMsg;
    TextView progressTime;
    boolean submitting = false;
    TextView textCount;
    EditText reasonEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_second_step);
        setToolbarTitle("推荐人选");
        // initViews must run first, since bindListeners attaches listeners to the views and the
        // adapter it creates.
        initViews();
        bindListeners();
        // Paired with ActivityRegistrar.unregister in onDestroy.
        ActivityRegistrar.register(this);
    }

    private void initViews() {
        scrollView = (ScrollView) findView(R.id.scrollView);
        gridView = (MyGridView) findView(R.id.myGridView);
        videoImage = (ImageView) findView(R.id.video_image);
        reasonEdit = (EditText) findView(R.id.video_text);
        textCount = (TextView) findView(R.id.text_count);
        videoDesc = (TextView) findView(R.id.video_desc);
        compressionMsg = findView(R.id.compressionMsg);
        progressTime = ((TextView) findView(R.id.progress_time));
        deleteButton = (ImageView) findView(R.id.delete);
        previousStep = (TextView) findView(R.id.previous_step);
        nextStep = (TextView) findView(R.id.next_step);

        imageAdapter = new ImageGridAdapter(imagePaths, context);
        gridView.setAdapter(imageAdapter);

        Intent intent = getIntent();
        // These extras are not used here, only forwarded unchanged to FXBYThreeActivity.
        name = intent.getStringExtra("Name");
        address = intent.getStringExtra("Address");
        company = intent.getStringExtra("Company");
        locationId = intent.getStringExtra("locationId");
        progressDialog = com.zcolin.gui.j.a(this);
        progressDialog.setMessage("上传中...");
        // uploadDone[2] is not reset here; a new boolean array already starts all false.
        uploadDone[0] = false;
        uploadDone[1] = false;

    }

    /**
     * Compares Build.MANUFACTURER case-insensitively with a fixed name; pickVideo and
     * onActivityResult use it to choose how a video is picked and how its path is read.
     */
    private boolean isXiaomiDevice() {
        if ("xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same check against a second manufacturer name; only pickVideo uses it.
     */
    private boolean isMeizuDevice() {
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            return true;
        } else {
            return false;
        }
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item id of -1 marks the adapter's add cell; taps on other cells do nothing
                // here.
                if (id == -1) {
                    onImageAction("add", position);
                }
            }
        });
        // The adapter reports "add" and "del" actions from inside its cells.
        imageAdapter.setOnImageActionListener(new ImageGridAdapter.OnImageActionListener() {
            @Override
            public void onAction(String action, int position) {
                onImageAction(action, position);
            }
        });
        // Tapping the video area or the delete icon both start a new video pick, first asking for
        // storage read permission with request code 3000 when it is missing.
        videoDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(FXBYSecondStepActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FXBYSecondStepActivity.this, new String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE}, 3000);
                } else {
                    pickVideo();
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(FXBYSecondStepActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FXBYSecondStepActivity.this, new String[]{Manifest.permission
                            .READ_EXTERNAL_STORAGE}, 3000);
                } else {
                    pickVideo();
                }
            }
        });

        previousStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkReasonAndSubmit();
            }
        });
        // Lets the reason field scroll its own text inside the outer ScrollView; see onTouch.
        reasonEdit.setOnTouchListener(this);
        reasonEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();
                // Updates the counter on every change, e.g. "120/800".
                textCount.setText(length + "/800");
            }

            @Override
            public void afterTextChanged(Editable s) {

                int selectionStart = reasonEdit.getSelectionStart();
                int selectionEnd = reasonEdit.getSelectionEnd();
                // When the text goes over 800 characters, the character just before the caret is
                // removed, which undoes a single typed character at the limit.
                if (s.length() > 800) {
                    s.delete(selectionStart - 1, selectionEnd);
                    ToastUtil.showToast("输入字符不能超过800");
                }
            }
        });
    }

    private void onImageAction(String action, int position) {
        if (TextUtils.equals(action, "add")) {
            // With one column the grid is taken as showing only the add cell, so a new pick of up
            // to six replaces the list; otherwise only the remaining slots are offered, e.g. 4
            // images leave 6 - 4 = 2.
            if (gridView.getNumColumns() == 1) {
                ImagePicker.pickImages(context, 6, new ImagePicker.OnImagePickListener() {
                    @Override
                    public void onSuccess(List<String> photos) {
                        if (photos.size() > 0) {
                            imagePaths.clear();
                            imagePaths.addAll(photos);
                            imageAdapter.setData(imagePaths);
                            // New images make the earlier image upload stale.
                            uploadDone[0] = false;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            } else {
                ImagePicker.pickImages(context, 6 - imagePaths.size(), new ImagePicker.OnImagePickListener() {
                    @Override
                    public void onSuccess(List<String> photos) {
                        if (photos.size() > 0) {
                            imagePaths.addAll(photos);
                            imageAdapter.setData(imagePaths);
                            uploadDone[0] = false;
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        } else if (TextUtils.equals(action, "del")) {
            // Removes by the position the adapter reported, then refreshes the same list.
            imagePaths.remove(position);
            imageAdapter.notifyDataSetChanged();
            uploadDone[0] = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3000) {
            // The result for request 3000 continues straight into pickVideo when granted.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickVideo();
            } else {
                Toast.makeText(context, "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    final void pickVideo() {
        // Calls within 1000 ms of the last accepted one are ignored.
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastPickTime > 1000) {
            lastPickTime = currentTime;
            if (isXiaomiDevice()) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                Intent chooser = Intent.createChooser(intent, "选择要导入的视频");
                startActivityForResult(chooser, 2000);
            } else {
                if (isMeizuDevice()) {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                    Intent chooser = Intent.createChooser(intent, "选择要导入的视频");
                    startActivityForResult(chooser, 2000);
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 2000);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 2000 is a video pick, 1000 clears the video, and any other code is treated as an
        // image selection read with Matisse.
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK || requestCode == RESULT_CANCELED) {
                try {
                    // This local shadows the videoPath field; on the cursor branch below the field
                    // is not set here, and the handler later fills it with the compressed output
                    // when it is still empty.
                    String videoPath = null;
                    if (data == null || data.getData() == null) {
                        ToastUtil.showToast("视频错误，请重新选择");
                    } else {
                        // On this branch the path comes from UriPathUtil, and a small thumbnail is
                        // saved to a fixed JPEG whose path is kept in videoImage's tag for the
                        // thumbnail upload.
                        if (isXiaomiDevice()) {
                            videoPath = UriPathUtil.getPath(this, data.getData());

                            Bitmap videoThumb = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore
                                    .Video.Thumbnails.MINI_KIND);
                            String dir = "/storage/emulated/0/DCIM/lighthouse/";
                            String fileName = "screenShot.jpg";
                            File file = saveBitmapToFile(videoThumb, dir, fileName);
                            videoImage.setTag(file.getAbsolutePath());
                            handleVideoSelected(videoPath);
                        } else {
                            Uri videoUri = data.getData();
                            ContentResolver cr = this.getContentResolver();
                            // Other devices read the row behind the returned URI to get the media
                            // id and file path.
                            Cursor cursor = cr.query(videoUri, null, null, null, null);
                            if (cursor != null) {
                                try {
                                if (cursor.moveToFirst()) {
                                    int col_id = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                                    int lastId = cursor.getInt(col_id);
                                    int col_data = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                                    videoPath = cursor.getString(col_data);
                                    // Rejects files whose path ends with a common image extension.
                                    if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath
                                            .endsWith("jpeg") || videoPath.endsWith("png") || videoPath.endsWith("gif")) {
                                        ToastUtil.showToast("视频格式错误，请重新选择");
                                        return;
                                    }
                                    int col_size = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                                    long size = cursor.getLong(col_size);
                                    // Above 100 * 1024 * 1020 bytes the user is only warned and
                                    // the pick continues; a size of 0 stops it.
                                    if (size > 100 * 1024 * 1020) {
                                        ToastUtil.showToast("视频大于100M时上传可能失败，请慎重选择");
                                    } else if (size == 0) {
                                        ToastUtil.showToast("视频错误，请重新选择");
                                        return;
                                    }
                                    videoImage.setVisibility(View.GONE);
                                    videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore
                                            .Video.Thumbnails.FULL_SCREEN_KIND);
                                    videoImage.setImageBitmap(videoThumbnail);
                                    // Looks up the system thumbnail row for this video id; when
                                    // one exists its path becomes videoImage's tag and the
                                    // thumbnail upload is marked stale. With no row the tag keeps
                                    // its previous value.
                                    Cursor testCursor = this.getContentResolver().query(
                                            MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, new
                                                    String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video
                                                    .Thumbnails.VIDEO_ID}, MediaStore.Video.Thumbnails.VIDEO_ID + "="
                                                    + lastId, null, null);
                                    if (testCursor.moveToFirst()) {
                                        String path = testCursor
                                                .getString(testCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                        videoImage.setTag(path);
                                        uploadDone[2] = false;
                                    }
                                    videoDesc.setText("");
                                    deleteButton.setVisibility(View.VISIBLE);
                                    uploadDone[1] = false;
                                    if (data.getData() != null) {
                                        // Compression starts only when this directory under Movies
                                        // exists or can be created, although the output is written
                                        // under DCIM.
                                        File vidPhotoSaveDir = new File(Environment
                                                .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com" +
                                                ".lighthouse/videos");
                                        if (vidPhotoSaveDir.mkdirs() || vidPhotoSaveDir.isDirectory()) {
                                            File dir = new File("/storage/emulated/0/DCIM/lighthouse");
                                            if (!dir.exists()) {
                                                dir.mkdir();
                                            }

                                            String outputFile = "/storage/emulated/0/DCIM/lighthouse" + "/fxby.mp4";
                                            compressVideo(videoPath, outputFile);
                                        }
                                    }
                                }
                                } finally {
                                    // Closed in finally, so the early returns above also release
                                    // the cursor.
                                    cursor.close();
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.showToast("视频压缩错误，请重新选择");
                    e.printStackTrace();
                }

            } else {
                ToastUtil.showToast("视频错误，请重新选择");
            }
        } else if (1000 == requestCode) {
            // Result of request 1000 hides the video views and empties videoPath, so submit skips
            // the video stages.
            if (resultCode == RESULT_OK) {
                videoImage.setVisibility(View.GONE);
                videoDesc.setVisibility(View.GONE);
                videoPath = "";
            }
        } else {
            if (resultCode == RESULT_OK && data != null) {
                List<String> selectedPaths = Matisse.obtainPathResult(data);
                // Adds to the current images rather than replacing them.
                imagePaths.addAll(selectedPaths);
                imageAdapter.setData(imagePaths);
                uploadDone[0] = false;

            }
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // While the reason text can scroll, the parent ScrollView is told not to intercept
        // touches, and is released on ACTION_UP; returning false lets the EditText still handle
        // the event.
        if (view.getId() == R.id.video_text) {
            if (isTextScrollable(reasonEdit)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean isTextScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        // Height of the laid-out text minus the inner visible height, e.g. 600 - (300 - 20 - 20) =
        // 340 pixels of scroll.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() -
                editText.getCompoundPaddingBottom());
        // A range of 0 means the text fits exactly, so the outer view keeps scrolling.
        if (scrollRange == 0) return false;

        // True when scrolled away from the top, or not yet at the bottom, e.g. scrollY 0 with
        // range 340 gives 0 < 339.
        return scrollY > 0 || scrollY < scrollRange - 1;
    }

    /**
     * Used on the first manufacturer branch; unlike the cursor branch it stores the original path
     * in the videoPath field and starts compression from it.
     */
    private void handleVideoSelected(String videoPath) {
        if (videoPath.endsWith("bmp") || videoPath.endsWith("jpg") || videoPath.endsWith("jpeg") || videoPath
                .endsWith("png") || videoPath.endsWith("gif")) {
            ToastUtil.showToast("视频格式错误，请重新选择");
        } else {
            videoImage.setVisibility(View.GONE);
            videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath,
                    MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
            videoImage.setImageBitmap(videoThumbnail);
            File vidPhotoSaveDir = new File(Environment.getExternalStoragePublicDirectory(Environment
                    .DIRECTORY_MOVIES) + "/com.lighthouse/videos");
            if (vidPhotoSaveDir.mkdirs() || vidPhotoSaveDir.isDirectory()) {
                File dir = new File("/storage/emulated/0/DCIM/lighthouse");
                if (!dir.exists()) {
                    dir.mkdir();
                }

                String outputFile = "/storage/emulated/0/DCIM/lighthouse" + "/fxby.mp4";
                compressVideo(videoPath, outputFile);
            }
            videoDesc.setText("");
            deleteButton.setVisibility(View.VISIBLE);
            // Set after compressVideo returns; the handler runs later on the main thread, so on
            // success it finds this original path and keeps it when the file is non-empty.
            this.videoPath = videoPath;
            uploadDone[1] = false;
        }
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 and returns the File even when writing failed;
     * mkdir creates only the last directory level.
     */
    static File saveBitmapToFile(Bitmap bitmap, String dir, String fileName) {
        File dirFile = new File(dir);  //目录转化成文件夹
        if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
            dirFile.mkdir();
        }                                             //文件夹有啦，就可以保存图片啦
        File file = new File(dir, fileName);// 在SD卡上创建文件

        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            // A null bitmap throws here; that exception is not caught in this method and reaches
            // the caller.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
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
        return file;
    }

    /**
     * The reason is required; without it any showing dialog is closed and nothing is uploaded.
     */
    private void checkReasonAndSubmit() {
        if (TextUtils.isEmpty(reasonEdit.getText())) {
            ToastUtil.showToast("请填写推荐理由");
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } else {
            uploadImagesAndSubmit();
        }
    }

    /**
     * 上传图片
     */
    private void uploadImagesAndSubmit() {
        // A finished image upload with a reply is reused, so a second click goes straight to the
        // video stage.
        if (uploadDone[0]) {
            if (imageReply != null && imageReply.datalist != null) {
                ArrayList<FxbyBean> datalist = imageReply.datalist;
                submitWithImages(datalist);
                return;
            }
        }
        if (imagePaths != null && imagePaths.size() > 0) {
            progressDialog.show();
            // "Next" stays disabled until a later stage dismisses the dialog and enables it again.
            nextStep.setClickable(false);
            File[] files = new File[imagePaths.size()];
            Map<String, Object> params = new HashMap<>();

            for (int i = 0; i < imagePaths.size(); i++) {
                // Only paths containing "/storage" become files; other entries stay null in the
                // array.
                if (imagePaths.get(i).contains("/storage")) {
                    files[i] = new File(imagePaths.get(i));
                }
            }
            // The server subfolder is built from DateUtil parts with the day padded to two digits,
            // e.g. day 7 gives "07".
            int dayCount = DateUtil.dateNumber();
            String dayString = dayCount < 10 ? "0" + dayCount : dayCount + "";
            String hasDayString = DateUtil.datePrefix() + dayString + DateUtil.dateSuffix();

            params.put("subDir", "images/" + hasDayString);
            if (imagePaths.size() > 0) {
                // The returned handle is kept so onDestroy can cancel the upload; the callback
                // gets this activity to continue the flow.
                uploadTasks[0] = HttpHeaderUtil.uploadFiles("http://files.example/oss/clues/multiupload", params, "file",
                        files, new ImagesUploadCallback(this, FxbyReplyBean.class));
            } else {
                submitWithImages(new ArrayList<FxbyBean>());
            }

        } else {
            submitWithImages(new ArrayList<FxbyBean>());
        }
    }

    /**
     * 上传视频后进入下一步
     */
    private void submitWithImages(final ArrayList<FxbyBean> images) {
        // Stops while compression runs, since videoPath may still change when it finishes.
        if (compressing) {
            ToastUtil.showToast("视频压缩中，请稍后");
            return;
        }
        // Without a video the images are forwarded at once, with no Video or ScreenShot extra.
        if (TextUtils.isEmpty(videoPath)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }
            Intent intent = new Intent(context, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", imagePaths);
            intent.putExtra("Name", name);
            intent.putExtra("Address", address);
            intent.putExtra("Company", company);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Reason", reasonEdit.getText().toString());
            startActivity(intent);
        } else {
            // Uploads the video unless an earlier upload finished with usable data.
            if (!uploadDone[1] || videoReply == null || videoReply.data == null) {
                File fileTest = new File(videoPath);
                // The file is checked again, since the compressed output or the original may be
                // gone.
                if (fileTest.isFile() && fileTest.exists()) {
                    if (!progressDialog.isShowing()) {
                        progressDialog.show();
                    }
                    Map<String, java.io.File> videofile = new HashMap<String, File>();
                    Map<String, Object> params = new HashMap<String, Object>();
                    videofile.put("file", new File(videoPath));
                    int dayCount = DateUtil.dateNumber();
                    String dayString = dayCount < 10 ? "0" + dayCount : dayCount + "";
                    String hasDayString = DateUtil.datePrefix() + dayString + DateUtil.dateSuffix();
                    params.put("subDir", "videos/" + hasDayString);
                    // Uses the same task slot as the thumbnail upload; the callback carries the
                    // uploaded images forward.
                    uploadTasks[1] = HttpHeaderUtil.uploadFiles("http://files.example/oss/clues/upload", videofile, params,
                            new VideoUploadCallback(this, FxbyVideoReplyBean.class, images));

                } else {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        nextStep.setClickable(true);
                    }
                    ToastUtil.showToast("上传的视频文件不存在,请重新选择");
                }

            } else {
                // Reuses the earlier video reply and goes on to the thumbnail stage.
                submitWithVideo(images, videoReply.data);
            }
        }
    }


    private void submitWithVideo(final ArrayList<FxbyBean> images, final FxbyBean video) {
        // With the thumbnail already uploaded, both uploaded items are forwarded and nothing is
        // sent again.
        if (uploadDone[2] && screenShotReply != null && screenShotReply.data != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                nextStep.setClickable(true);

            }
            Intent intent = new Intent(context, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", imagePaths);
            intent.putExtra("Video", video);
            intent.putExtra("ScreenShot", screenShotReply.data);
            intent.putExtra("Name", name);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", address);
            intent.putExtra("Company", company);
            intent.putExtra("url", videoPath);
            intent.putExtra("Reason", reasonEdit.getText().toString());
            startActivity(intent);
            return;
        }
        // The tag holds the local thumbnail path set when the video was picked; without one the
        // flow moves on with only the video.
        String tag = (String) videoImage.getTag();
        if (TextUtils.isEmpty(tag)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }
            Intent intent = new Intent(context, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", imagePaths);
            intent.putExtra("Video", video);
            intent.putExtra("Name", name);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", address);
            intent.putExtra("Company", company);
            intent.putExtra("url", videoPath);
            intent.putExtra("Reason", reasonEdit.getText().toString());
            startActivity(intent);
        } else {
            File fileTest = new File(tag);
            // Uploads the thumbnail into a "screenshot/" subfolder; the callback receives the
            // images and the uploaded video.
            if (fileTest.isFile() && fileTest.exists()) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
                Map<String, java.io.File> videofile = new HashMap<String, File>();
                Map<String, Object> params = new HashMap<String, Object>();
                videofile.put("file", new File(tag));
                int dayCount = DateUtil.dateNumber();
                String dayString = dayCount < 10 ? "0" + dayCount : dayCount + "";
                String hasDayString = DateUtil.datePrefix() + dayString + DateUtil.dateSuffix();
                params.put("subDir", "screenshot/" + hasDayString);
                uploadTasks[1] = HttpHeaderUtil.uploadFiles("http://files.example/oss/clues/upload", videofile, params,
                        new ScreenShotUploadCallback(this, FxbyVideoReplyBean.class, images, video));
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    nextStep.setClickable(true);
                }
                // A missing thumbnail file still lets the flow continue; unlike the other two
                // routes this one sends no "url" extra.
                Intent intent = new Intent(context, FXBYThreeActivity.class);
                intent.putParcelableArrayListExtra("Images", images);
                intent.putStringArrayListExtra("listImage", imagePaths);
                intent.putExtra("Video", video);
                intent.putExtra("Name", name);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Address", address);
                intent.putExtra("Company", company);
                intent.putExtra("Reason", reasonEdit.getText().toString());
                startActivity(intent);
            }
        }
    }

    private void compressVideo(String inVideoPath, String outVideoPath) {
        File input = new File(inVideoPath);
        // A missing input only shows a toast, so compressing stays false and the video can still
        // be submitted uncompressed.
        if (!input.exists()) {
            ToastUtil.showToast("文件不存在，请重新选择");
            return;
        }

        File output = new File(outVideoPath);
        // An old output is deleted and a missing one created empty; the -y option lets FFmpeg
        // overwrite in either case.
        if (!output.exists()) {
            try {
                output.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            output.delete();
        }

        // Whole mebibytes with a minimum of 1, e.g. 250,000,000 bytes gives 238, and 500,000 bytes
        // gives 1.
        long size = input.length();
        if (size > 1024 * 1024) {
            videoSizeMb = (int) (size / 1024 / 1024);
        } else {
            videoSizeMb = (1);
        }
        // An empty input stops here after the output file was prepared, without starting
        // compression.
        if (size == 0) {
            return;
        }

        // H.264 with the ultrafast preset and CRF 23, audio copied, 30 fps, scaled to 800 pixels
        // high keeping the aspect ratio; the output path is left unquoted so the handler can split
        // it off at the last space.
        String commandR = "ffmpeg -y -i \"%s\" -strict -2 -vcodec libx264 -preset ultrafast -crf 23 -acodec copy -ar 44100 -r 30 -ac 2 -b:a 96k -vf scale=-1:800 %s";

        ffmpegCommand = String.format(commandR, inVideoPath, outVideoPath);
        compressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                // FFmpeg.execute blocks this worker thread until the run ends; 0 means success and
                // is sent as arg1 2.
                int re = FFmpeg.execute(ffmpegCommand);
                Message msg = new Message();
                msg.what = 1;
                msg.arg1 = re == 0 ? 2 : 1;
                handler.sendMessage(msg);
            }
        });
        compressionMsg.setVisibility(View.VISIBLE);
        // Set on the main thread before the worker starts, so a submit in between already sees it.
        compressing = true;
        compressThread.start();
        // A timer left from an earlier compression is stopped before a new one starts.
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        progressTimer = new Timer();
        compressProgress = 1;
        progressTime.setText("视频压缩中:" + compressProgress + "%");
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Once progress times 4 exceeds 1.5 times the size in MB it grows by 1 each
                // second; before that it grows by 10% or at least 1, capped at 90. For a 1 MB
                // video 1 * 4 > 1.5 already, so it counts 2, 3, 4 and so on; for 100 MB it counts
                // 1, 2, ... up to 38 by this formula, then by 1.
                if (compressProgress * 4 > 1.5 * videoSizeMb) {
                    compressProgress++;
                } else {
                    compressProgress = Math.min(Math.max((int) (compressProgress * 1.1), compressProgress + 1), 90);
                }
                // 计时器线程不能直接更新界面
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressTime.setText("视频压缩中:" + compressProgress + "%");
                    }
                });
            }
        }, 1000, 1000);
    }

    @Override
    protected void onNavigateBack() {
        exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * The toolbar back and the system back both just finish the page; a running compression thread
     * is not stopped here.
     */
    final void exitPage() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pending uploads are cancelled so their callbacks do not run against a finished page.
        RequestCanceller.cancel(uploadTasks);
        ActivityRegistrar.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}

/*
 * Second step of a multi-step form that collects photos, an optional video and a required reason
 * text, then hands all of it to FXBYThreeActivity. It also passes on the name, address, company
 * and locationId received from the previous step. A picked video is re-encoded by ffmpeg on a
 * background thread into one fixed file, while a Timer feeds a rough percentage through the shared
 * handler, and the handler swaps videoPath to the compressed file when done. Pressing next runs a
 * chain: onNextClicked checks the reason, uploadImagesThenNext uploads the photos, goToNextStep
 * uploads the video, and goToNextStepWithVideo uploads the thumbnail. Each upload's success
 * callback starts the next stage. The uploadDone flags and cached reply fields let a retry skip
 * stages that already succeeded, and any change to photos, video or thumbnail clears the matching
 * flag.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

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

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.http.callback.BeanCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.util.ImagePicker;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.ActivityRegistry;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.UriPathResolver;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.tordenor.ffmpegdemo.FfmpegKit;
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

/**
 * 内容：步骤页面-2
 */
public class FXBYSecondStepActivity extends BaseActivity implements View.OnTouchListener {
    private ScrollView scrollView;
    private MyGridView imageGrid;
    private ImageView videoImage;
    private EditText reasonText;
    private TextView textCount;
    private TextView videoDesc;
    private View progressLayout;
    private TextView progressText;
    private ImageView deleteButton;
    private TextView previousButton;
    private TextView nextButton;

    /**
     * Built over the same selectedImages list instance, so the code mutates that list first and
     * then calls setData or notifyDataSetChanged to refresh the grid.
     */
    private BangyangPhotoAdapter photoAdapter;
    /**
     * Local file paths of the chosen photos, in grid order; the next screen receives them as
     * "listImage" and the upload turns them into files.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private String recommenderName;
    private String recommenderAddress;
    private String recommenderCompany;
    private String locationId;
    /**
     * Empty or null means no video is attached. The handler sets it to the compressed output path
     * when ffmpeg finishes, and setSelectedVideo also sets it to the source path right after
     * starting compression.
     */
    private String videoPath;
    private Bitmap thumbnail;
    private ZDialogProgress progressDialog = null;
    /**
     * Handles of in-flight uploads for RequestCanceller: slot 0 is the photo upload, slot 1 is the
     * video upload and later the screenshot upload. onDestroy cancels both slots.
     */
    private String[] uploadRequests = new String[2];
    /**
     * Per-stage success flags: index 0 for photos, 1 for video, 2 for the thumbnail screenshot. A
     * true flag together with a non-null cached reply lets the next press of next reuse that reply
     * instead of uploading again.
     */
    private boolean[] uploadDone = new boolean[3];
    /**
     * True from the start of compressVideo until the handler receives the completion message;
     * while set, video clicks are ignored, deletion is refused and goToNextStep stops with a
     * toast.
     */
    private boolean compressing = false;
    /**
     * Cached server replies that the uploadDone flags refer to; each is written in its upload's
     * success callback.
     */
    private FxbyReplyBean imageReply;
    private FxbyVideoReplyBean videoReply;
    private FxbyVideoReplyBean screenShotReply;
    /**
     * Source video size in whole MiB, at least 1, used by the handler as the divisor when turning
     * elapsed seconds into a percentage.
     */
    private long videoSizeMb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fxby_second_step);
        setTitleText("推荐人选");

        // initViews must run first because initListeners attaches to the views and to photoAdapter
        // that it creates.
        initViews();
        initListeners();
        // Paired with ActivityRegistry.remove in onDestroy, so the registry only holds this screen
        // while it is alive.
        ActivityRegistry.add(this);
    }

    private void initViews() {
        scrollView = (ScrollView) findView(R.id.scrollView);
        imageGrid = (MyGridView) findView(R.id.myGridView);
        videoImage = (ImageView) findView(R.id.video_image);
        reasonText = (EditText) findView(R.id.video_text);
        textCount = (TextView) findView(R.id.text_count);
        videoDesc = (TextView) findView(R.id.video_desc);
        progressLayout = findView(R.id.compressionMsg);
        progressText = (TextView) findView(R.id.progress_time);
        deleteButton = (ImageView) findView(R.id.delete);
        previousButton = (TextView) findView(R.id.previous_step);
        nextButton = (TextView) findView(R.id.next_step);

        photoAdapter = new BangyangPhotoAdapter(selectedImages, context);
        imageGrid.setAdapter(photoAdapter);

        Intent intent = getIntent();
        recommenderName = intent.getStringExtra("Name");
        recommenderAddress = intent.getStringExtra("Address");
        recommenderCompany = intent.getStringExtra("Company");
        locationId = intent.getStringExtra("locationId");
        progressDialog = f.a(this);
        progressDialog.setMessage("上传中...");
        // Index 2 is not reset here and keeps Java's default of false.
        uploadDone[0] = false;
        uploadDone[1] = false;
    }

    private void initListeners() {
        // Opens the photo viewer with a copy of every selected path and the tapped index; taps do
        // nothing while no photo is selected.
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selectedImages.size() > 0) {
                    NewsPhotoBean bean = new NewsPhotoBean();
                    bean.index = position;
                    bean.imgarray = new ArrayList<>();
                    bean.imgarray.addAll(selectedImages);
                    ActivityUtil.startActivity(context, ByPhotoDetailActivity.class, "data", bean);
                }
            }
        });

        // The adapter reports taps on its add cell and delete badges as the strings "add" and
        // "del", handled by onPhotoAction.
        photoAdapter.setOnPhotoActionListener(new BangyangPhotoAdapter.OnPhotoActionListener() {
            @Override
            public void onAction(String action, int position) {
                onPhotoAction(action, position);
            }
        });

        // Without a video, the tap opens the picker, first asking for storage read permission on
        // API 23 and above. With a video, the tap opens playback under request code 1000, whose OK
        // result clears the video in handlePickResult.
        videoDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!compressing) {
                    if (TextUtils.isEmpty(videoPath)) {
                        // 判断版本 6.0 之后的需要动态权限获取
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int status = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
                            //判断是否具有此权限
                            if (status != PackageManager.PERMISSION_GRANTED) {
                                // Request code 3000 is matched in onRequestPermissionsResult,
                                // which opens the picker once the permission is granted.
                                ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3000);
                            } else {
                                openVideoPicker();
                            }
                        } else {
                            // 低版本 不需要动态权限
                            openVideoPicker();
                        }
                    } else {
                        Intent intent = new Intent(context, PlayVideoActivity.class);
                        intent.putExtra("Url", videoPath);
                        startActivityForResult(intent, 1000);
                    }
                }
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (compressing) {
                    ToastUtil.show("视频压缩中，请稍后");
                } else {
                    // The callback body restores the empty-video state: it hides the preview,
                    // shows the upload prompt with its icon again and hides the delete button.
                    com.zcolin.gui.b.a(context).a("提醒").b("您确定要删除该视频吗？").c("确定").d("取消").a(new com.zcolin.gui.ZDialog.c_2() {
                        @Override
                        public boolean a() {
                            videoImage.setVisibility(View.GONE);
                            videoDesc.setVisibility(View.VISIBLE);
                            videoDesc.setText("上传小于100M的视频");
                            Drawable drawable = getResources().getDrawable(R.drawable.ic_fxby_load_video);
                            videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                            deleteButton.setVisibility(View.GONE);
                            // Compression state and the thumbnail tag are reset, so a newly picked
                            // video gets a fresh thumbnail; uploadDone[2] is cleared so the next
                            // submission uploads a new screenshot.
                            compressDone = false;
                            progress = 1;
                            progressLayout.setVisibility(View.GONE);
                            compressing = false;
                            videoPath = "";
                            videoImage.setTag(null);
                            uploadDone[2] = false;
                            if(compressThread != null && compressThread.isAlive()){
                                try {
                                    compressThread.wait();
                                    compressThread.interrupt();
                                    compressThread.stop();
                                    compressThread = null;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            return true;
                        }
                    }).show();
                }

            }
        });

        previousButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNextClicked();
            }
        });

        // onTouch lets the reason field scroll its own text inside the outer ScrollView.
        reasonText.setOnTouchListener(this);
        reasonText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // len is the length before any truncation. setText re-enters afterTextChanged with
                // exactly 500 characters, so the counter then reads the current length from
                // reasonText rather than using len. For example, pasting to 520 characters toasts
                // once, truncates, and ends with "500/500".
                int len = s.toString().length();
                if (len > 500) {
                    ToastUtil.show("推荐理由应小于500个字");
                    reasonText.setText(s.toString().substring(0, 500));
                }

                if (len == 0) {
                    textCount.setText("0/500");
                } else {
                    textCount.setText("" + reasonText.getText().length() + "/" + 500);
                }
            }
        });
    }

    @Override
    protected void onBackClicked() {
        finishActivity();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    /**
     * Both the title-bar back and the system back land here, so a single place decides how this
     * screen closes.
     */
    private void finishActivity() {
        finish();
    }

    private void onPhotoAction(String action, int position) {
        if (TextUtils.equals(action, "add")) {
            // With a one-column grid the picker allows six new photos. Otherwise it allows only
            // the slots left, e.g. 4 selected gives 6 - 4 = 2.
            if(imageGrid.getNumColumns() == 1){
                ImagePicker.pickImages(context, 6, new ActivityResultHelper.OnResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent result) {
                        if (resultCode == Activity.RESULT_OK && result != null) {
                            List<String> pathList = Matisse.obtainPathResult(result);
                            selectedImages.addAll(pathList);
                            photoAdapter.setData(selectedImages);
                            // Any change to the photo list clears the photo flag, so the next
                            // press of next uploads the new set.
                            uploadDone[0] = false;
                        }
                    }
                });
            }else{
                ImagePicker.pickImages(context, 6 - selectedImages.size(), new ActivityResultHelper.OnResultListener() {
                    @Override
                    public void onResult(int resultCode, Intent result) {
                        if (resultCode == Activity.RESULT_OK && result != null) {
                            List<String> pathList = Matisse.obtainPathResult(result);
                            selectedImages.addAll(pathList);
                            photoAdapter.setData(selectedImages);
                            uploadDone[0] = false;
                        }
                    }
                });
            }

        } else if (TextUtils.equals(action, "del")) {
            // position is the adapter index of the tapped photo, which matches selectedImages
            // because the adapter shares that list.
            selectedImages.remove(position);
            photoAdapter.notifyDataSetChanged();
            uploadDone[0] = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 读写权限
        if (requestCode == 3000) {
            // An empty grantResults array counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openVideoPicker();
            } else {
                Toast.makeText(context, "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void openVideoPicker() {


        // Picker launches closer than 1000 ms to the previous one are ignored; e.g. taps at t and
        // t+600 ms open a single picker, while one at t+1200 ms opens another.
        Calendar calendar = Calendar.getInstance();
         long curTime =  calendar.getTimeInMillis();

         if (curTime - lastPickTime > 1000) {
             lastPickTime = curTime;

             if (isXiaomiDevice()) {
                 Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                 startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), 2000);
             } else if(isMeizuDevice()){
                 Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                 intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                 startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), 2000);
             } else {
                 Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                 startActivityForResult(intent, 2000);
             }
         }

    }

    private boolean isXiaomiDevice() {//是否为小米
        return "xiaomi".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    private boolean isMeizuDevice() {//是否为魅族
        return "Meizu".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        handlePickResult(requestCode, resultCode, data);
    }

    /**
     * Time of the last picker launch in milliseconds, used for the one-second debounce in
     * openVideoPicker.
     */
    private long lastPickTime = 0;


    /**
     * Used only on the manufacturer path that resolves a real file path. Paths ending in an image
     * extension are rejected before any state changes.
     */
    private void setSelectedVideo(String url) {
        if (url.endsWith("bmp") || url.endsWith("jpg") || url.endsWith("jpeg") ||
                url.endsWith("png") || url.endsWith("gif")) {
            ToastUtil.show("视频格式错误，请重新选择");
        } else {
            videoImage.setVisibility(View.GONE);
            thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
            videoImage.setImageBitmap(thumbnail);

            // Compression only starts if the public Movies subdirectory exists or can be created.
            // The output always goes to fxby.mp4 in the DCIM lighthouse folder, so each new video
            // replaces the previous compressed file.
            File direct = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");

            if (direct.mkdirs() || direct.isDirectory()) {
                File originDirect = new File("/storage/emulated/0/DCIM/lighthouse");
                if (!originDirect.exists()) {
                    originDirect.mkdir();
                }

                compressVideo(url, originDirect.getAbsolutePath() + "/" + "fxby.mp4");
            }

            videoDesc.setText("");
            deleteButton.setVisibility(View.VISIBLE);
            // Set after compressVideo has started its thread, so until the handler's completion
            // message arrives videoPath names the original file.
            videoPath = url;
            uploadDone[1] = false;
        }
    }


    /**
     * Writes the bitmap as a JPEG at quality 100. mkdir creates only the last directory level.
     * Write errors are only printed, and the File object is returned whether or not the write
     * succeeded.
     */
    private static File saveThumbnail(Bitmap bitmap, String path, String file) {
        //创建目录
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdir();
        }
        File jpegName = new File(path, file);
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(jpegName));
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
        return jpegName;
    }
    /**
     * Dispatches on request code: 2000 is a video pick, 1000 is a return from playback, and any
     * other OK result with data is read as a Matisse image pick.
     */
    private void handlePickResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2000) {
            if (resultCode == RESULT_OK || requestCode == 0) {
                try {
                    // A missing result Intent or Uri ends here with a toast, and nothing about the
                    // current video changes.
                    if (data == null || data.getData() == null) {
                        ToastUtil.show("视频错误，请重新选择");
                        return;
                    }

                    // On this manufacturer the Uri is turned into a file path, and a thumbnail is
                    // saved to screenShot.jpg and stored as the tag before setSelectedVideo runs.
                    // The handler therefore skips making its own thumbnail on completion.
                    if (isXiaomiDevice()) {
                        final String realPath = UriPathResolver.getPath(this, data.getData());
                        Bitmap bmp = ThumbnailUtils.createVideoThumbnail(realPath, MediaStore.Images.Thumbnails.MINI_KIND);
                        File file = saveThumbnail(bmp, "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
                        videoImage.setTag(file.getAbsolutePath());
                        setSelectedVideo(realPath);
                        return;
                    }

                    Uri fileUri = data.getData();
                    ContentResolver cr = getContentResolver();
                    // Every other device reads the row id, file path and size from the content
                    // provider; the finally block closes the cursor even on the early returns
                    // below.
                    Cursor cursor = cr.query(fileUri, null, null, null, null);
                    if (cursor != null) {
                        try {
                        if (cursor.moveToFirst()) {
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                            String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                            if (url.endsWith("bmp") || url.endsWith("jpg") || url.endsWith("jpeg") ||
                                    url.endsWith("png") || url.endsWith("gif")) {
                                ToastUtil.show("视频格式错误，请重新选择");
                                return;
                            }

                            //视频大小
                            long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.SIZE));
                            // Sizes above this threshold only show a warning and carry on; a size
                            // of 0 rejects the pick.
                            if (size > 104448000L) {
                                ToastUtil.show("视频大于100M时上传可能失败，请慎重选择");
                            } else if (size == 0) {
                                ToastUtil.show("视频错误，请重新选择");
                                return;
                            }

                            videoImage.setVisibility(View.GONE);
                            thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
                            videoImage.setImageBitmap(thumbnail);
                            // Looks up the stored thumbnail for the same VIDEO_ID. If one exists,
                            // its path becomes the tag and the screenshot flag is cleared;
                            // otherwise the tag keeps its earlier value.
                            String[] columns = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                            Cursor cursorThumb = cr.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                    columns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                            if (cursorThumb != null && cursorThumb.moveToFirst()) {
                                String urlThumb = cursorThumb.getString(cursorThumb.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                                videoImage.setTag(urlThumb);
                                uploadDone[2] = false;
                            }
                            if (cursorThumb != null) {
                                cursorThumb.close();
                            }

                            videoDesc.setText("");
                            deleteButton.setVisibility(View.VISIBLE);
                            uploadDone[1] = false;

                            if (data.getData() != null) {
                                File direct = new File(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");

                                if (direct.mkdirs() || direct.isDirectory()) {
                                    File originDirect = new File("/storage/emulated/0/DCIM/lighthouse");
                                    if (!originDirect.exists()) {
                                        originDirect.mkdir();
                                    }


                                    // videoPath is not set on this path; it stays as it was until
                                    // the handler stores the compressed output path.
                                    compressVideo(url, originDirect.getAbsolutePath() + "/" + "fxby.mp4");
                                }
                            }
                        }
                        } finally {
                            cursor.close();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.show("视频压缩错误，请重新选择");
                    e.printStackTrace();
                }


            } else {
                ToastUtil.show("视频错误，请重新选择");
            }

        } else if (1000 == requestCode && resultCode == RESULT_OK) {
            videoImage.setVisibility(View.GONE);
            videoDesc.setVisibility(View.GONE);
            videoPath = "";

        } else if (resultCode == RESULT_OK && data != null) {
            List<String> pathList = Matisse.obtainPathResult(data);
            selectedImages.addAll(pathList);
            photoAdapter.setData(selectedImages);
            uploadDone[0] = false;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // While the reason text can scroll, the parent is asked not to intercept touches, and
        // ACTION_UP hands control back. Returning false leaves the event to the EditText's normal
        // handling.
        if (v.getId() == R.id.video_text) {
            if (canScrollText(reasonText)) {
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

    @Override
    protected void onDestroy() {
        // Cancels pending uploads, stops the progress timer, interrupts the compression thread and
        // drops queued handler messages, so no callback updates views after destroy.
        RequestCanceller.cancel(uploadRequests);
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        if (compressThread != null) {
            compressThread.interrupt();
        }
        handler.removeCallbacksAndMessages(null);
        ActivityRegistry.remove(this);
        super.onDestroy();
    }

    /**
     * 判断EditText的内容是否可以在垂直方向滚动
     * @param editText 焦点EditText
     * @return true 可以滚动 false 不可滚动
     */
    private boolean canScrollText(EditText editText) {
        // Example: layout height 600 and visible extent 400 give a difference of 200, so scrollY 0
        // passes 0 < 199 and counts as scrollable. When the content is shorter, e.g. a difference
        // of -100, both tests fail at scrollY 0.
        int scrollY = editText.getScrollY();
        int scrollRange = editText.getLayout().getHeight();
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        int scrollDifference = scrollRange - scrollExtent;
        if (scrollDifference == 0) {
            return false;
        }
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * First stage of the submit chain. It reuses the cached photo reply when uploadDone[0] is set;
     * otherwise it uploads every selected photo in one multipart request before moving to the
     * video stage.
     */
    private void uploadImagesThenNext() {
        if (uploadDone[0] && imageReply != null && imageReply.datalist != null) {
            goToNextStep(imageReply.datalist);
            return;
        }

        // With no photos the chain goes straight to the video stage with an empty list.
        if (selectedImages == null || selectedImages.size() <= 0) {
            goToNextStep(new ArrayList<FxbyBean>());
        } else {
            progressDialog.show();
            // Next is disabled while uploading; each error and completion path re-enables it.
            nextButton.setClickable(false);
            File[] uploadPics = new File[selectedImages.size()];
            Map<String, String> params = new HashMap<>();

            for (int i = 0; i < selectedImages.size(); i++) {
                // Paths that do not contain "/storage" leave their array slot null.
                if(selectedImages.get(i).contains("/storage")) {
                    uploadPics[i] = new File(selectedImages.get(i));
                }
            }

            // The day is zero-padded to two digits, e.g. 5 becomes "05" and 12 stays "12", and
            // sits between the DateUtil prefix and suffix to form the server subdirectory.
            int day = DateUtil.getDay();
            String str;
            if (day < 10) {
                str = "0" + day;
            } else {
                str = "" + day;
            }

            String subDir = DateUtil.getDatePrefix() + str + DateUtil.getDateSuffix();
            params.put("subDir", "images/" + subDir);
            if (selectedImages.size() > 0) {
                uploadRequests[0] = HttpHeaderUtil.uploadFiles("http://s.portal.example/oss/clues/multiupload", params, "file", uploadPics,
                        new BeanCallback<FxbyReplyBean>(FxbyReplyBean.class) {
                            @Override
                            public void onSuccess(Response response, FxbyReplyBean result) {
                                // The flag is set before the next stage runs, so a failure in a
                                // later stage keeps this photo upload for the retry; imageReply is
                                // stored after goToNextStep returns.
                                uploadDone[0] = true;
                                goToNextStep(result.datalist);
                                imageReply = result;
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                // On error the dialog closes and next is enabled again, so the
                                // user can retry from the photo stage.
                                progressDialog.dismiss();
                                nextButton.setClickable(true);
                                ToastUtil.show("上传失败，点击下一步重新上传");
                            }
                        });
            } else {
                goToNextStep(new ArrayList<FxbyBean>());
            }
        }
    }

    /**
     * Second stage: it refuses while compression runs, opens the next screen directly when there
     * is no video, and otherwise reuses or uploads the video before the screenshot stage.
     */
    private void goToNextStep(final ArrayList<FxbyBean> images) {
        if(compressing) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            nextButton.setClickable(true);
            ToastUtil.show("视频压缩中，请稍后");
        } else {
            // No video: the next screen gets the uploaded photo beans, the local paths, the data
            // from the previous step and the reason.
            if (TextUtils.isEmpty(videoPath)) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    nextButton.setClickable(true);
                }

                Intent intent = new Intent(context, FXBYThreeActivity.class);
                intent.putParcelableArrayListExtra("Images", images);
                intent.putStringArrayListExtra("listImage", selectedImages);

                intent.putExtra("Name", recommenderName);
                intent.putExtra("Address", recommenderAddress);
                intent.putExtra("Company", recommenderCompany);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Reason", reasonText.getText().toString());

                startActivity(intent);
            } else {
                // A cached video reply skips the upload and goes straight to the screenshot stage.
                if (uploadDone[1] && videoReply != null && videoReply.data != null) {
                    goToNextStepWithVideo(images, videoReply.data);
                } else {
                    File video = new File(videoPath);
                    // The video upload starts only if videoPath still points to an existing
                    // regular file; otherwise the dialog closes and a toast asks for a new pick.
                    if (video.isFile() && video.exists()) {
                        if (!progressDialog.isShowing()) {
                            progressDialog.show();
                        }

                        Map<String, File> params = new HashMap<>();
                        Map<String, String> post = new HashMap<>();
                        params.put("file", new File(videoPath));
                        int day = DateUtil.getDay();
                        String str;
                        if (day < 10) {
                            str = "0" + day;
                        } else {
                            str = "" + day;
                        }
                        String subDir = DateUtil.getDatePrefix() + str + DateUtil.getDateSuffix();
                        post.put("subDir", "videos/" + subDir);

                        uploadRequests[1] = HttpHeaderUtil.uploadFiles("http://s.portal.example/oss/clues/upload", params, post,
                                new BeanCallback<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
                                    @Override
                                    public void onSuccess(Response response, FxbyVideoReplyBean result) {
                                        // The flag is set before the null check on result, but the
                                        // chain only continues and caches the reply when
                                        // result.data is present.
                                        uploadDone[1] = true;
                                        if (result != null && result.data != null) {
                                            goToNextStepWithVideo(images, result.data);
                                            videoReply = result;
                                        }
                                    }

                                    @Override
                                    public void onFinished() {
                                        super.onFinished();
                                        // Re-enables next here; the dialog is only dismissed on
                                        // error, so it stays up while the screenshot stage runs.
                                        nextButton.setClickable(true);
                                    }

                                    @Override
                                    public void onError(int errorCode, String msg) {
                                        progressDialog.dismiss();
                                        ToastUtil.show("上传失败，点击下一步重新上传");
                                    }
                                });
                    } else {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                            nextButton.setClickable(true);
                        }

                        ToastUtil.show("上传的视频文件不存在,请重新选择");
                    }
                }
            }
        }

    }

    /**
     * Final stage, with four ways to open the next screen: reuse the cached screenshot, skip the
     * screenshot when no thumbnail path is tagged, upload the tagged thumbnail, or skip it when
     * that file is missing.
     */
    private void goToNextStepWithVideo(final ArrayList<FxbyBean> images, final FxbyBean video) {

        if (uploadDone[2] && screenShotReply != null && screenShotReply.data != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                nextButton.setClickable(true);
            }

            Intent intent = new Intent(context, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", selectedImages);
            intent.putExtra("Video", video);
            intent.putExtra("ScreenShot", screenShotReply.data);

            intent.putExtra("Name", recommenderName);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", recommenderAddress);
            intent.putExtra("Company", recommenderCompany);
            intent.putExtra("url", videoPath);
            intent.putExtra("Reason", reasonText.getText().toString());

            startActivity(intent);
            return;
        }
        // The tag holds the thumbnail's file path, set either from the media store or from a saved
        // screenShot.jpg.
        String urlThumb = (String)videoImage.getTag();
        if(TextUtils.isEmpty(urlThumb)) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                nextButton.setClickable(true);
            }
            Intent intent = new Intent(context, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", selectedImages);
            intent.putExtra("Video", video);
            intent.putExtra("Name", recommenderName);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", recommenderAddress);
            intent.putExtra("Company", recommenderCompany);
            intent.putExtra("url", videoPath);
            intent.putExtra("Reason", reasonText.getText().toString());

            startActivity(intent);
        } else {

            File video2 = new File(urlThumb);
            if (video2.isFile() && video2.exists()) {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }

                Map<String, File> params = new HashMap<>();
                Map<String, String> post = new HashMap<>();
                params.put("file", new File(urlThumb));
                int day = DateUtil.getDay();
                String str;
                if (day < 10) {
                    str = "0" + day;
                } else {
                    str = "" + day;
                }
                String subDir = DateUtil.getDatePrefix() + str + DateUtil.getDateSuffix();
                post.put("subDir", "screenshot/" + subDir);

                // This reuses slot 1, replacing the video upload handle that already completed.
                uploadRequests[1] = HttpHeaderUtil.uploadFiles("http://s.portal.example/oss/clues/upload", params, post,
                        new BeanCallback<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
                            @Override
                            public void onSuccess(Response response, FxbyVideoReplyBean result) {

                                // The reply is cached before the next screen opens, so coming back
                                // and pressing next again skips this upload.
                                screenShotReply = result;
                                uploadDone[2] = true;
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                    nextButton.setClickable(true);
                                }
                                Intent intent = new Intent(context, FXBYThreeActivity.class);
                                intent.putParcelableArrayListExtra("Images", images);
                                intent.putStringArrayListExtra("listImage", selectedImages);
                                intent.putExtra("Video", video);
                                intent.putExtra("ScreenShot", result.data);
                                intent.putExtra("Name", recommenderName);
                                intent.putExtra("locationId", locationId);
                                intent.putExtra("Address", recommenderAddress);
                                intent.putExtra("Company", recommenderCompany);
                                intent.putExtra("url", videoPath);
                                intent.putExtra("Reason", reasonText.getText().toString());

                                startActivity(intent);
                            }

                            @Override
                            public void onFinished() {
                                super.onFinished();
                                // Closes the dialog and re-enables next on this callback
                                // regardless of how the upload ended.
                                progressDialog.dismiss();
                                nextButton.setClickable(true);
                            }

                            @Override
                            public void onError(int errorCode, String msg) {

                                // The chain stops on error; the photo and video flags stay set, so
                                // a retry only repeats the screenshot upload.
                                ToastUtil.show("上传失败，点击下一步重新上传");
                            }
                        });
            } else {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                    nextButton.setClickable(true);
                }
                // The thumbnail file is missing: the next screen opens without the ScreenShot and
                // url extras.
                Intent intent = new Intent(context, FXBYThreeActivity.class);
                intent.putParcelableArrayListExtra("Images", images);
                intent.putStringArrayListExtra("listImage", selectedImages);
                intent.putExtra("Video", video);
                intent.putExtra("Name", recommenderName);
                intent.putExtra("locationId", locationId);
                intent.putExtra("Address", recommenderAddress);
                intent.putExtra("Company", recommenderCompany);
                intent.putExtra("Reason", reasonText.getText().toString());

                startActivity(intent);
            }

        }

    }

    /**
     * Entry point of the submit chain; a blank reason stops it before any upload starts.
     */
    private void onNextClicked() {
        if (TextUtils.isEmpty(reasonText.getText())) {
            ToastUtil.show("请填写推荐理由");
           if(progressDialog != null  && progressDialog.isShowing()){
               progressDialog.dismiss();
           }
        } else {
            uploadImagesThenNext();
        }
    }

    /**
     * The full command line as one string; only the argument array below is passed to ffmpeg.
     */
    String ffmpegCommand = null;
    /**
     * Background thread running ffmpeg; onDestroy interrupts it and deletion of the video checks
     * it.
     */
    Thread compressThread = null;
    Timer progressTimer = null;
    /**
     * Seconds elapsed since compression began, starting at 1; the timer increments it on the UI
     * thread and the handler turns it into a percentage.
     */
    private int progress = 1;
    private boolean compressDone = false;
    /**
     * Compresses inputUrl into targetUrl on a new thread and shows progress. The ffmpeg result
     * comes back to the main thread as a Message with the exit state in what and targetUrl in obj.
     */
    private void compressVideo(String inputUrl, final String targetUrl) {

        File input = new File(inputUrl);
        if (!input.exists()) {
            ToastUtil.show("文件不存在，请重新选择");
            return;
        }

        // A leftover output file is deleted before encoding; when none exists, an empty file is
        // created.
        File target = new File(targetUrl);
        if (!target.exists()) {
            try {
                target.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            target.delete();
        }

        // Example: a 52,428,800-byte file gives 52,428,800 / 1024 / 1024 = 50 MiB, while anything
        // up to 1 MiB counts as 1 so the handler never divides by zero.
        long size = input.length();
        if(size > 1 * 1024 * 1024) {
            videoSizeMb = (int)(size / 1024 / 1024);
        } else { videoSizeMb = 1; }

        // An empty source file returns here, so the thread, timer and compressing flag are never
        // started for it.
        if(size == 0) { return; }

        // The arguments reach FfmpegKit as a separate list, so inputUrl and targetUrl stay single
        // arguments even when they contain spaces. -y overwrites the
        // target, scale=-1:800 makes the output 800 pixels high and keeps the aspect ratio, and
        // -crf 23 with -preset ultrafast favours speed over size.
        ffmpegCommand = "ffmpeg -y -i " + inputUrl +
                " -strict -2 -vcodec libx264 -preset ultrafast -crf 23" +
                " -acodec copy -ar 44100 -r 30 -ac 2 -b:a 96k -vf scale=-1:800 " +
                targetUrl;
        final String[] ffmpegArgs = new String[]{"ffmpeg", "-y", "-i", inputUrl,
                "-strict", "-2", "-vcodec", "libx264", "-preset", "ultrafast", "-crf", "23",
                "-acodec", "copy", "-ar", "44100", "-r", "30", "-ac", "2", "-b:a", "96k",
                "-vf", "scale=-1:800", targetUrl};

        compressThread = new Thread(new Runnable() {
            @Override
            public void run() {
                FfmpegKit.exec(ffmpegArgs, new FfmpegKit.OnExecListener() {
                    @Override
                    public void onExecuted(int state) {
                        // 当压缩完成,ffmpeg线程会执行这段代码
                        Message msg = new Message();
                        msg.what = state;
                        msg.obj = targetUrl;
                        //将 此Message 对象发送出去
                        handler.sendMessage(msg);
                    }
                });
            }
        });

        // compressing is set before the thread starts, so the UI guards are already active when
        // ffmpeg begins.
        progressLayout.setVisibility(View.VISIBLE);
        compressing = true;
        compressThread.start();

        // 开始定时取得处理进度
        progressTimer = new Timer();
        progress = 1;
        progressText.setText("视频压缩中:" + progress + "%");
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // progress++ runs inside runOnUiThread, so the counter is only changed on the main
                // thread, the same thread where the handler reads it and resets it to 1.
                FXBYSecondStepActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Message msg = new Message();
                        msg.what = 3;
                        msg.obj = progress++;
                        //将 此Message 对象发送出去
                        handler.sendMessage(msg);
                    }
                });
            }
        }, 1000, 1000);
    }

    // 在主线程更新压缩进度和压缩结果
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 3) {
                // Example with videoSizeMb 50: tick 10 gives 10 * 100 / 50 = 20%, and from tick 50
                // onward the result reaches 100 and is held at 99 until completion.
                int percent = (int)((int) msg.obj * 100 / videoSizeMb);
                if(percent >= 100){
                    percent = 99;
                }
                progressText.setText("视频压缩中:" + percent + "%");
            } else {
                // Completion: the preview is shown again with a play icon, the progress row is
                // hidden, and the compressed output replaces videoPath.
                videoImage.setVisibility(View.VISIBLE);
                videoDesc.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                if(msg.obj instanceof  String){
                    videoPath = (String)msg.obj;
                }

                compressing = false;
                progress = 1;
                compressDone = true;
                // Stops the ticks; any tick message already queued can still update the progress
                // text, which is already hidden.
                progressTimer.cancel();

                // With no thumbnail tag yet, one is made from the compressed video and saved to
                // screenShot.jpg, so the screenshot stage has a file to upload.
                if(videoImage.getTag() == null) {
                    Bitmap bmp = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
                    File file = saveThumbnail(bmp, "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
                    videoImage.setTag(file.getAbsolutePath());
                }
            }
        }
    };
}

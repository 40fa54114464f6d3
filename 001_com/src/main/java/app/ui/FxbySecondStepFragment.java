/*
 * Drives the second step of a multi-step submission form: the user adds images, optionally one
 * video, and a mandatory reason text of at most 500 characters. Picking a video leads through
 * onActivityResult into compressVideo, which either keeps a small file or writes to a new target
 * file, and a saved thumbnail path is kept as the tag of videoImage. Pressing next runs a fixed
 * chain, checkReasonThenSubmit, uploadImages, submitData, submitVideo, uploading images, then the
 * video, then the thumbnail, and finally posts a Bundle tagged Third through EventHub. The
 * uploadedFlags array and the cached reply beans let a retry skip stages that already succeeded,
 * and the compressing flag blocks going back, deleting and submitting while a compression runs.
 */
package app.ui;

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
import android.text.Layout;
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

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.permission.PermissionCallback;
import com.pelvolin.frame.permission.PermissionHelper;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseFragment;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.ByPhotoDetailActivity;
import com.pelvolin.lighthouse.master.amodule.bangyang.activity.PlayVideoActivity;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.zcolin.gui.ZDialogProgress;

import address.UriPathUtils;

import app.adapter.PhotoGridAdapter;
import app.api.ApiUrls;
import app.event.EventHub;
import app.message.MessageUtil;
import app.util.ActivityHelper;
import app.util.MediaPicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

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

import okhttp3.Response;

/**
 * Implements OnTouchListener only for the reason EditText, so that its own text can scroll inside
 * the surrounding ScrollView.
 */
public class FxbySecondStepFragment extends BaseFragment implements View.OnTouchListener
{

    private MyGridView      imageGrid;
    private PhotoGridAdapter imageAdapter;
    private EditText        reasonEdit;
    private TextView        nextStep       , textCount;
    /**
     * Cached reply of the last successful image upload; its datalist is reused while
     * uploadedFlags[0] stays true.
     */
    private FxbyReplyBean   imageReply;
    /**
     * videoReply caches the video upload and screenShotReply the thumbnail upload, reused under
     * uploadedFlags[1] and uploadedFlags[2].
     */
    private FxbyVideoReplyBean videoReply, screenShotReply;
    private TextView        previousStep;
    private ImageView       deleteButton;
    /**
     * Local paths of the chosen images, handed to imageAdapter by reference, copied into the
     * preview screen and forwarded as listImage in every posted Bundle.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Filled by readBundleArgs and forwarded unchanged in every posted Bundle; they stay null
     * until that method is called.
     */
    private String userName, address, company, locationId;
    private List<String>        imageUrls = new ArrayList<>();
    private ZDialogProgress progressDialog = null;
    /**
     * Index 0 holds the image upload call; index 1 is written by both the video upload and the
     * thumbnail upload, the later one replacing the earlier.
     */
    private String[]        uploadCalls    = new String[2];
    private ScrollView      scrollView;
    private ImageView       videoImage;
    /**
     * Per-stage success flags: 0 images, 1 video, 2 thumbnail. A flag is cleared when its input
     * changes, so the next submit uploads that stage again.
     */
    private boolean[]       uploadedFlags  = new boolean[3];
    /**
     * Full-screen frame of the picked video shown in videoImage; in the non-isXiaomi branch it is
     * also the bitmap saved as the thumbnail file.
     */
    private Bitmap          thumbnail;
    private TextView        videoDesc;
    /**
     * Progress panel shown while compressing; hidden on success, failure, deletion or when the
     * file is small enough to skip compression.
     */
    private View            compressionMsg;
    private TextView        progressText;


    /**
     * Path submitted as the video; empty or null means no video, which makes submitData post the
     * form without video and thumbnail uploads.
     */
    private String  videoPath;
    /**
     * Divisor of the percentage computed in progressHandler, in the same unit as the count carried
     * by a what==3 message.
     */
    private long    videoSize;
    /**
     * True while compression runs; set by the progress callback and cleared on success, failure,
     * delete or when compression is skipped.
     */
    private boolean compressing = false;

    /**
     * Runs on the main looper, so its view updates are allowed. A message with what==3 carries a
     * processed count in obj and updates the percentage; any other what finishes a compression.
     */
    Handler progressHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (msg.what == 3)
            {
                // Example: obj 50 with videoSize 200 gives 50*100/200 = 25%; the int product is
                // computed before the division by the long size.
                int pr = (int) (((int) msg.obj) * 100 / videoSize);
                if (pr >= 100)
                {
                    // 防止进度超过100%
                    pr = 99;
                }
                progressText.setText("视频压缩中:" + pr + "%");
            }
            else
            {
                videoImage.setVisibility(View.VISIBLE);
                videoDesc.setVisibility(View.VISIBLE);
                compressionMsg.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                // An obj that is not a String leaves videoPath as it was.
                if (msg.obj instanceof String)
                {
                    videoPath = (String) msg.obj;
                }
                compressing = false;
                uploadStep = 1;
                compressDone = true;
                // Stops compressTimer once compression is over.
                compressTimer.cancel();

                // Falls back to the source file remembered by compressVideo when the output is
                // missing or empty, so the thumbnail and the upload use a real file.
                File compressFile = new File(videoPath);
                if (!compressFile.exists() || compressFile.length() <= 0)
                {
                    videoPath = originalPath;
                }

                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);

                // Thumbnails from this handler go to Movies/com.lighthouse/videos_Thumbnails under
                // the fixed name screenShot.jpg, overwriting the previous one.
                File thumbnailDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                if (!thumbnailDir.exists())
                {
                    // mkdir creates only the last directory level, so the parent
                    // Movies/com.lighthouse must already exist for the thumbnail to be written.
                    thumbnailDir.mkdir();
                }
                File file = saveThumbnail(bitmap, thumbnailDir.getAbsolutePath(), "screenShot.jpg");

                // submitVideo later reads this tag to find the thumbnail to upload.
                videoImage.setTag(file.getAbsolutePath());
            }
        }
    };


    /**
     * Time of the last accepted video-picker launch, used by openVideoPicker to drop a second
     * launch within one second.
     */
    private long lastPickTime = 0;

    @Override
    protected void createView(@Nullable Bundle savedState)
    {
        // initView must run before initListener, which attaches listeners to the views and the
        // adapter that initView creates.
        super.createView(savedState);
        initView();
        initListener();
    }

    private void initListener()
    {
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Tapping a cell opens the preview with a copy of all selected paths and the
                // tapped index; nothing happens while the list is empty.
                if (selectedImages.size() > 0)
                {
                    NewsPhotoBean photoBean = new NewsPhotoBean();
                    photoBean.index = i;
                    photoBean.imgarray = new ArrayList<>();
                    photoBean.imgarray.addAll(selectedImages);
                    ActivityUtil.startActivity(mActivity, ByPhotoDetailActivity.class, "data", photoBean);
                }
            }
        });


        // The adapter reports actions with the sentinel path strings add and del, which
        // onImageAction handles.
        imageAdapter.setListener(new PhotoGridAdapter.PhotoActionListener()
        {
            @Override
            public void onAction(String paths, int position)
            {
                onImageAction(paths, position);
            }
        });

        // Tapping the video area picks a new video when none is set, or plays the current one
        // otherwise.
        videoDesc.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                PermissionHelper.request(requireContext(),new PermissionCallback()
                {
                    @Override
                    public void onGranted() {
                        // Taps are ignored while compressing, so the video cannot be replaced or
                        // played mid-compression.
                        if (compressing)
                        {
                            ToastUtil.toastShort("视频压缩中，请稍后");
                            return;
                        }

                        if (TextUtils.isEmpty(videoPath))
                        {
                            // Request code 3000 must match the check in
                            // onRequestPermissionsResult, which opens the picker once the
                            // permission is granted.
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                // 申请READ_EXTERNAL_STORAGE权限
                                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3000);
                            } else {
                                openVideoPicker();
                            }
                        }
                        else
                        {
                            if (TextUtils.isEmpty(videoPath))
                            {
                                return;
                            }

                            // A missing or empty file reverts to originalPath before playback;
                            // both branches launch the same player with PickVideoReQuest, whose
                            // RESULT_OK in onActivityResult removes the video.
                            File file = new File(videoPath);
                            if (!file.exists() || file.length() <= 0)
                            {
                                videoPath = originalPath;
                                Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                                intent.putExtra("Url", videoPath);
                                startActivityForResult(intent, PickVideoReQuest);
                            }
                            else
                            {
                                Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                                intent.putExtra("Url", videoPath);
                                startActivityForResult(intent, PickVideoReQuest);
                            }
                        }
                    }

                    @Override
                    public void onDenied(String permission) {

                    }
                });
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Deleting is refused during compression; after confirmation the UI returns to the
                // empty upload state and videoPath is cleared, so the next submit carries no
                // video.
                if (compressing)
                {
                    ToastUtil.toastShort("视频压缩中，请稍后");
                    return;
                }
                com.zcolin.gui.ZConfirm.instance(mActivity).setTitle("提醒").setMessage("您确定要删除该视频吗？").setOKBtnText("确定").setCancelBtnText("取消").addSubmitListener(new com.zcolin.gui.ZDialog.ZDialogSubmitInterface() {
                    @Override
                    public boolean submit() {
                        videoImage.setVisibility(View.GONE);

                        videoDesc.setVisibility(View.VISIBLE);
                        videoDesc.setText("上传小于100M的视频");
                        Drawable drawable = getResources().getDrawable(R.drawable.ic_fxby_load_video );
                        videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                        deleteButton.setVisibility(View.GONE);
                        compressDone = false;
                        uploadStep = 1;
                        compressionMsg.setVisibility(View.GONE);
                        compressing = false;
                        videoPath = "";

                        if (compressThread != null && compressThread.isAlive())
                        {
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


        });

        previousStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // goBack itself refuses to leave while compressing.
                goBack();
            }
        });

        nextStep.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts the upload chain; each stage disables or re-enables nextStep around its
                // network call.
                checkReasonThenSubmit();
            }
        });

        // Lets the reason text scroll by itself inside the ScrollView; see onTouch.
        reasonEdit.setOnTouchListener(this);

        reasonEdit.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                int num = editable.toString().length();
                // Over 500 characters the text is cut to the first 500; setText fires this watcher
                // again, so pasting up to 503 characters ends with the counter showing 500/500.
                if (num > 500)
                {
                    ToastUtil.toastShort("推荐理由应小于500个字");
                    reasonEdit.setText(editable.toString().substring(0, 500));
                }
                if (num == 0)
                {
                    textCount.setText("0/500");
                }
                else
                {
                    // Reads the current field length rather than num, so the outer call after
                    // truncation also shows 500 instead of 503.
                    textCount.setText(reasonEdit.getText().length() + "/500");
                }
            }
        });
    }

    private void initView()
    {
        scrollView = getView(R.id.scrollView);
        imageGrid = getView(R.id.myGridView);
        videoImage = getView(R.id.video_image);
        reasonEdit = getView(R.id.video_text);
        textCount = getView(R.id.text_count);

        videoDesc = getView(R.id.video_desc);
        compressionMsg = getView(R.id.compressionMsg);
        progressText = getView(R.id.progress_time);
        deleteButton = getView(R.id.delete);
        previousStep = getView(R.id.previous_step);
        nextStep = getView(R.id.next_step);

        // The adapter is built over selectedImages itself, so list changes reach the grid after
        // setPaths or notifyDataSetChanged.
        imageAdapter = new PhotoGridAdapter(selectedImages, mActivity);
        imageGrid.setAdapter(imageAdapter);

        // One progress dialog is shared by all three upload stages.
        progressDialog = ZDialogProgress.instance(mActivity);
        progressDialog.setMessage("上传中...");
    }

    /**
     * PickVideoReQuest is used for the player and PickVideoForCompath for the video picker; any
     * other code reaching onActivityResult is treated as an image-picker result.
     */
    private static final int PickVideoReQuest    = 1000;
    private static final int PickVideoForCompath = 2000;

    private void onImageAction(String paths, int position)
    {
        // The sentinel add opens the image picker and del removes the image at position; both
        // clear uploadedFlags[0] so the next submit uploads the images again.
        if (TextUtils.equals(paths, "add"))
        {

            // With a single-column grid the picker limit is a fixed 6; otherwise it is 6 minus the
            // images already chosen, so 4 chosen leaves 2.
            if (imageGrid.getNumColumns() == 1)
            {
                MediaPicker.pickImagesWithLimit(mActivity, 6, new ActivityResultHelper.ResultCallback()
                {
                    @Override
                    public void onResult(int requestCode, Intent data)
                    {
                        // Results are taken only when the callback's first argument equals
                        // Activity.RESULT_OK and data is present; Matisse supplies the chosen file
                        // paths.
                        if (requestCode == Activity.RESULT_OK && data != null)
                        {
                            List<String> imgs = com.zhihu.matisse.Matisse.obtainPathResult(data);
                            selectedImages.addAll(imgs);
                            imageAdapter.setPaths(selectedImages);
                            uploadedFlags[0] = false;
                        }
                    }
                });
            }
            else
            {
                MediaPicker.pickImagesWithLimit(mActivity, 6 - selectedImages.size(), new ActivityResultHelper.ResultCallback()
                {
                    @Override
                    public void onResult(int requestCode, Intent data)
                    {
                        if (requestCode == Activity.RESULT_OK && data != null)
                        {
                            List<String> imgs = com.zhihu.matisse.Matisse.obtainPathResult(data);
                            selectedImages.addAll(imgs);
                            imageAdapter.setPaths(selectedImages);
                            uploadedFlags[0] = false;
                        }
                    }
                });
            }
        }
        else if (TextUtils.equals(paths, "del"))
        {
            // position must be a valid index into selectedImages, or remove throws.
            selectedImages.remove(position);
            imageAdapter.notifyDataSetChanged();
            uploadedFlags[0] = false;
        }
    }

    private void openVideoPicker()
    {
        Calendar calendar = Calendar.getInstance();
        long nowTime = calendar.getTimeInMillis();

        // Debounced: a launch needs more than 1000 ms since the last one, so taps at 0 ms and 600
        // ms open one picker. Every branch returns through onActivityResult with
        // PickVideoForCompath.
        if (nowTime - lastPickTime > 1000)
        {
            lastPickTime = nowTime;
            if (isXiaomi())
            {
                Intent getAlbum = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                getAlbum.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(Intent.createChooser(getAlbum, "选择要导入的视频"), PickVideoForCompath);
            }
            else if (isMeizu())
            {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
                startActivityForResult(Intent.createChooser(intent, "选择要导入的视频"), PickVideoForCompath);
            }
            else
            {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, PickVideoForCompath);
            }
        }
    }

    private boolean isXiaomi()
    {
        // Case-insensitive match of Build.MANUFACTURER; it selects the picker intent here and the
        // result-handling branch in onActivityResult.
        if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER))
        {
            return true;
        }
        return false;
    }

    private boolean isMeizu()
    {
        // Case-insensitive match of Build.MANUFACTURER, used only to choose the picker intent.
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER))
        {
            return true;
        }
        return false;
    }

    /**
     * Source file of the last compressVideo call; submitData, the player launch and
     * progressHandler fall back to it when the output file is missing or empty.
     */
    private String originalPath;

    private void compressVideo(String originalPath, String savePath)
    {
        // Stored first, so later fallbacks refer to this source even when the method returns
        // early.
        this.originalPath = originalPath;
        // 小于15M的视频不压缩，直接使用原文件
        if (FileUtils.getLength(new File(originalPath)) < 15 * 1024 * 1024)
        {
            videoImage.setVisibility(View.VISIBLE);
            videoDesc.setVisibility(View.VISIBLE);
            compressionMsg.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
            videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            videoPath = originalPath;
            compressing = false;
            // Small files save their thumbnail to a fixed DCIM folder rather than the Movies
            // folder used elsewhere; the resulting path becomes the tag that submitVideo uploads.
            String thumbnailPath = "/storage/emulated/0/DCIM/lighthouse/";
            Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(originalPath, MediaStore.Video.Thumbnails.MINI_KIND);
            File file = saveThumbnail(bitmap, thumbnailPath, "screenShot.jpg");
            videoImage.setTag(file.getAbsolutePath());
            return;
        }

        // Reached only for files of 15 MiB (15728640 bytes) or more.
        File file = new File(originalPath);
        if (!file.exists())
        {
            ToastUtil.toastShort("文件不存在，请重新选择");
            return;
        }

        // An existing file at savePath is deleted and a missing one is created empty, so the
        // target keeps no content from an earlier run.
        File newFile = new File(savePath);
        if (!newFile.exists())
        {
            try
            {
                newFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            newFile.delete();
        }

        // savePath is passed along with the source, and the callback below switches videoPath to
        // savePath in onSuccess.
        com.vincent.videocompressor.a_2.a(originalPath, savePath, new com.vincent.videocompressor.a_2.a_3(){
            @Override
            public void b(final float percent) {
                // Shows the progress panel and marks compressing; DecimalFormat(".00") renders
                // 12.3456 as 12.35 and 0.5 as .50.
                compressionMsg.setVisibility(View.VISIBLE);
                compressing=true;
                progressText.setText("视频压缩中:" +new DecimalFormat(".00").format(percent)  + "%");
            }

            @Override
            public void onSuccess() {
                // Switches videoPath to the file at savePath and stores a fresh thumbnail path as
                // the videoImage tag.
                videoImage.setVisibility(View.VISIBLE);
                videoDesc.setVisibility(View.VISIBLE);
                compressionMsg.setVisibility(View.GONE);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
                videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                videoPath = savePath;
                compressing = false;
                String thumbnailPath = "/storage/emulated/0/DCIM/lighthouse/";
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                File file1 = saveThumbnail(bitmap, thumbnailPath, "screenShot.jpg");
                videoImage.setTag(file1.getAbsolutePath());
            }

            @Override
            public void a() {
                // Clears compressing and hides the panel, then shows a message with the failure
                // time.
                compressing = false;
                compressionMsg.setVisibility(View.GONE);
                MessageUtil.show(getActivity(), "Failed Compress!!!" + new SimpleDateFormat("HH:mm:ss", MessageUtil.getLocale()).format(new Date()));
            }

            @Override
            public void onStart() {
                MessageUtil.show(getActivity(), "Start at: " + new SimpleDateFormat("HH:mm:ss", MessageUtil.getLocale()).format(new Date()) + "\n");
            }
        });
    }


    private static File saveThumbnail(Bitmap bitmap, String path, String fileName)
    {
        // Writes the bitmap as PNG to path/fileName, replacing the same file each time; the File
        // is returned even when saving throws, because the exception is only printed. mkdir
        // creates one directory level only.
        File dir = new File(path);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        File file = new File(path, fileName);
        try
        {
            ImageUtils.save(bitmap, file, Bitmap.CompressFormat.PNG);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        return file;
    }

    private void goBack()
    {
        // Refuses while compressing; otherwise hides the soft keyboard before leaving the step.
        if (compressing)
        {
            ToastUtil.toastShort("视频压缩中，请稍后");
            return;
        }
        ActivityHelper.hideSoftInput(mActivity);
        getActivity().getSupportFragmentManager().Z0();
    }

    private void checkReasonThenSubmit()
    {
        // The reason is mandatory; an empty one only shows a toast and closes an open progress
        // dialog.
        if (TextUtils.isEmpty(reasonEdit.getText()))
        {
            ToastUtil.toastShort("请填写推荐理由");
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
        }
        else
        {
            uploadImages();
        }
    }

    private void uploadImages()
    {
        // Reuses imageReply.datalist when uploadedFlags[0] is true and a cached reply exists;
        // otherwise sends all selected images in one request, or passes an empty list when none
        // are chosen.
        if (!uploadedFlags[0] || this.imageReply == null || this.imageReply.datalist == null)
        {
            if (selectedImages != null && selectedImages.size() > 0)
            {
                // Blocks repeated taps while the upload runs; onError and later stages make it
                // clickable again.
                nextStep.setClickable(false);
                File[] imgfiles = new File[selectedImages.size()];
                Map<String, String> tempPrams = new HashMap<>();
                for (int i = 0; i < selectedImages.size(); i++)
                {
                    // Only paths containing /storage become files; other entries stay null in
                    // imgfiles.
                    if (selectedImages.get(i).contains("/storage"))
                    {//本地图片
                        imgfiles[i] = new File(selectedImages.get(i));
                    }
                }
                // subDir is images/ plus year, two-digit month and two-digit day; month 3 and day
                // 7 give the suffix 0307.
                int monthValue = DateUtil.getMonth();
                String month = monthValue < 10 ? ("0" + monthValue) : monthValue + "";
                tempPrams.put("subDir", "images" + "/" + DateUtil.getCurrentYear() + "" + month + ""
                        + (DateUtil.getDay() < 10 ? "0" + DateUtil.getDay() : DateUtil.getDay()));

                if (selectedImages.size() > 0)
                {
                    progressDialog.show();
                    uploadCalls[0] = HttpHeaderUtil.uploadFiles(ApiUrls.UPLOAD_IMAGE, tempPrams, "file", imgfiles, new ZResponse<FxbyReplyBean>(FxbyReplyBean.class) {
                        @Override
                        public void onSuccess(Response response, FxbyReplyBean tempdata) {
                            uploadedFlags[0] = true;
                            // submitData runs before imageReply is stored, so the cache is filled
                            // only after the next stage has started.
                            submitData(tempdata.datalist);
                            imageReply = tempdata;
                        }

                        @Override
                        public void onError(int errorCode, String error)
                        {
                            progressDialog.dismiss();
                            nextStep.setClickable(true);
                            ToastUtil.toastShort("上传失败，点击下一步重新上传");
                        }
                    });
                }
                else
                {
                    ArrayList<FxbyBean> ibeans = new ArrayList<>();
                    submitData(ibeans);
                }
            }
            else
            {
                // No images at all: the next stage gets an empty list rather than null.
                submitData(new ArrayList<>());
            }
        }
        else
        {
            // Cached result: no network call, straight to the video stage.
            submitData(imageReply.datalist);
        }
    }

    private void submitData(ArrayList<FxbyBean> imgdata)
    {
        // Refuses while compressing, closing the dialog and re-enabling next so the user can retry
        // later.
        if (compressing)
        {
            ToastUtil.toastShort("视频压缩中，请稍后");
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            nextStep.setClickable(true);
            return;
        }

        // With no video the form is complete here: the final Bundle carries Images with the upload
        // results and listImage with the local paths.
        if (TextUtils.isEmpty(videoPath))
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }
            ActivityHelper.hideSoftInput(mActivity);
            Bundle tempData = new Bundle();
            tempData.putString("Bundle", "Third");
            tempData.putParcelableArrayList("Images", imgdata);
            tempData.putStringArrayList("listImage", selectedImages);
            tempData.putString("Name", userName);
            tempData.putString("Address", address);
            tempData.putString("Company", company);
            tempData.putString("locationId", locationId);
            tempData.putString("Reason", reasonEdit.getText().toString());
            EventHub.getInstance().post(tempData);
        }
        else
        {

            // Reuses videoReply when uploadedFlags[1] is set, so a failed thumbnail upload does
            // not resend the video on retry.
            if (!uploadedFlags[1] || this.videoReply == null || this.videoReply.data == null)
            {
                //upload Video
                File tempVideoFile = new File(videoPath);
                // A missing or empty output reverts to originalPath before upload.
                if (!tempVideoFile.exists() || tempVideoFile.length() <= 0)
                {
                    videoPath = originalPath;
                }
                String fullUrl = ApiUrls.UPLOAD_VIDEO;
                File videoFile = new File(videoPath);
                if (videoFile.isFile() && videoFile.exists())
                {
                    if (!progressDialog.isShowing())
                    {
                        progressDialog.show();
                    }
                    Map<String, File> videofiles = new HashMap<>();
                    Map<String, String> tempMap = new HashMap<>();
                    videofiles.put("file", videoFile);
                    int monthValue = DateUtil.getMonth();
                    String month = monthValue < 10 ? ("0" + monthValue) : monthValue + "";
                    // Same date scheme as the image upload, under a videos/ prefix.
                    tempMap.put("subDir", "videos" + "/" + DateUtil.getCurrentYear() + ""
                            + month + "" + (DateUtil.getDay() < 10 ? "0" + DateUtil.getDay() : DateUtil.getDay()));

                    uploadCalls[1] = HttpHeaderUtil.uploadFiles(fullUrl, videofiles, tempMap,
                            new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class)
                            {
                                @Override
                                public void onSuccess(Response response, FxbyVideoReplyBean data)
                                {
                                    // The flag is set even when data or data.data is null, but
                                    // videoReply then keeps its old value and the check above can
                                    // still force a new upload.
                                    uploadedFlags[1] = true;
                                    if (data != null && data.data != null)
                                    {
                                        submitVideo(imgdata, data.data);
                                        videoReply = data;
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String error)
                                {
                                    progressDialog.dismiss();
                                    ToastUtil.toastShort("上传失败，点击下一步重新上传");
                                }

                                @Override
                                public void onFinished()
                                {
                                    // Makes next clickable again when the request finishes.
                                    super.onFinished();
                                    nextStep.setClickable(true);
                                }
                            });
                }
                else
                {
                    //上传的视频文件不存在
                    if (progressDialog.isShowing())
                    {
                        // Missing video file: the chain stops with a toast and nothing is posted.
                        progressDialog.dismiss();
                        nextStep.setClickable(true);
                    }
                    ToastUtil.toastShort("上传的视频文件不存在,请重新选择");
                }
            }
            else
            {
                // 视频已上传，直接使用上次的结果
                submitVideo(imgdata, videoReply.data);
            }
        }
    }

    private void submitVideo(final ArrayList<FxbyBean> imgdata, final FxbyBean data)
    {
        // Last stage: when the thumbnail was already uploaded, the Bundle is posted at once with
        // Video and ScreenShot and no new request.
        if (uploadedFlags[2] && screenShotReply != null && screenShotReply.data != null)
        {
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }

            Bundle bundle = new Bundle();
            bundle.putString("Bundle", "Third");
            bundle.putParcelableArrayList("Images", imgdata);
            bundle.putStringArrayList("listImage", selectedImages);
            bundle.putParcelable("Video", data);
            bundle.putParcelable("ScreenShot", screenShotReply.data);
            bundle.putString("Name", userName);
            bundle.putString("locationId", locationId);
            bundle.putString("Address", address);
            bundle.putString("Company", company);
            bundle.putString("url", videoPath);
            bundle.putString("Reason", reasonEdit.getText().toString());
            EventHub.getInstance().post(bundle);
            return;
        }

        // The thumbnail goes to the image upload URL under a screenshot/ subdir, but its reply is
        // parsed as FxbyVideoReplyBean.
        String fullUrl = ApiUrls.UPLOAD_IMAGE;

        // The tag holds the path written by progressHandler, compressVideo or onActivityResult; it
        // is null if no thumbnail path was ever stored.
        String surl = (String) videoImage.getTag();

        // Without a thumbnail path the form is posted with the video but no ScreenShot.
        if (TextUtils.isEmpty(surl))
        {

            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }

            Bundle bundle = new Bundle();
            bundle.putString("Bundle", "Third");
            bundle.putParcelableArrayList("Images", imgdata);
            bundle.putStringArrayList("listImage", selectedImages);
            bundle.putParcelable("Video", data);
            bundle.putString("surl", surl);
            bundle.putString("Name", userName);
            bundle.putString("locationId", locationId);
            bundle.putString("Address", address);
            bundle.putString("Company", company);
            bundle.putString("url", videoPath);
            bundle.putString("Reason", reasonEdit.getText().toString());
            EventHub.getInstance().post(bundle);
            return;
        }
        File videoFile = new File(surl);
        if (videoFile.isFile() && videoFile.exists())
        {
            if (!progressDialog.isShowing())
            {
                progressDialog.show();
            }
            Map<String, File> videofiles = new HashMap<>();
            Map<String, String> tempMap = new HashMap<>();
            videofiles.put("file", new File(surl));

            int monthValue = DateUtil.getMonth();
            String month = monthValue < 10 ? ("0" + monthValue) : monthValue + "";
            tempMap.put("subDir", "screenshot" + "/" + DateUtil.getCurrentYear() + ""
                    + month + "" + (DateUtil.getDay() < 10 ? "0" + DateUtil.getDay() : DateUtil.getDay()));

            // Stores into uploadCalls[1], the slot the video upload used.
            uploadCalls[1] = HttpHeaderUtil.uploadFiles(fullUrl, videofiles, tempMap,
                    new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class)
                    {
                        @Override
                        public void onSuccess(Response response, FxbyVideoReplyBean tdata)
                        {
                            // Caches the reply so a retry takes the shortcut at the top of this
                            // method.
                            screenShotReply = tdata;
                            uploadedFlags[2] = true;
                            if (progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                                nextStep.setClickable(true);
                            }
                            Bundle bundle = new Bundle();
                            bundle.putString("Bundle", "Third");
                            bundle.putParcelableArrayList("Images", imgdata);
                            bundle.putStringArrayList("listImage", selectedImages);
                            bundle.putParcelable("Video", data);
                            bundle.putParcelable("ScreenShot", tdata.data);
                            bundle.putString("surl", surl);
                            bundle.putString("Name", userName);
                            bundle.putString("locationId", locationId);
                            bundle.putString("Address", address);
                            bundle.putString("Company", company);
                            bundle.putString("url", videoPath);
                            bundle.putString("Reason", reasonEdit.getText().toString());
                            EventHub.getInstance().post(bundle);
                        }

                        @Override
                        public void onError(int errorCode, String error)
                        {
                            ToastUtil.toastShort("上传失败，点击下一步重新上传");
                        }

                        @Override
                        public void onFinished()
                        {
                            // Dismisses the dialog and re-enables next when the request finishes.
                            super.onFinished();
                            progressDialog.dismiss();
                            nextStep.setClickable(true);
                        }
                    });
        }
        else
        {
            // Thumbnail file not found: the Bundle carries surl but neither ScreenShot nor url.
            if (progressDialog.isShowing())
            {
                progressDialog.dismiss();
                nextStep.setClickable(true);
            }
            Bundle bundle = new Bundle();
            bundle.putString("Bundle", "Third");
            bundle.putParcelableArrayList("Images", imgdata);
            bundle.putStringArrayList("listImage", selectedImages);
            bundle.putParcelable("Video", data);
            bundle.putString("surl", surl);
            bundle.putString("Name", userName);
            bundle.putString("locationId", locationId);
            bundle.putString("Address", address);
            bundle.putString("Company", company);
            bundle.putString("Reason", reasonEdit.getText().toString());
            EventHub.getInstance().post(bundle);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles the 3000 request from the video tap; a grant opens the picker straight away, a
        // denial shows a toast.
        if (requestCode == 3000) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openVideoPicker();
            } else {
                Toast.makeText(mActivity, "权限已拒绝", Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Picker result: the isXiaomi branch resolves a file path from the URI, the other branch
        // reads id, path and size from the media cursor; both reject image extensions and start
        // compressVideo.
        if (requestCode == PickVideoForCompath)
        {
            if (resultCode == Activity.RESULT_OK || requestCode == 0)
            {
                try
                {
                    if (data != null && data.getData() != null)
                    {
                        if (isXiaomi())
                        {

                            Bitmap bitmap = null;
                            // UriPathUtils turns the content URI into a file path that the
                            // thumbnail, the extension check and the compression all use.
                            final String path = UriPathUtils.getPath(mActivity, data.getData());

                            bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);

                            File thumbnailDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                            if (!thumbnailDir.exists())
                            {
                                thumbnailDir.mkdir();
                            }
                            File file = saveThumbnail(bitmap, thumbnailDir.getAbsolutePath(), "screenShot.jpg");
                            videoImage.setTag(file.getAbsolutePath());
                            uploadedFlags[2] = false;

                            // Rejects paths ending in bmp, jpg, jpeg, png or gif; the comparison
                            // is case-sensitive and runs after the thumbnail tag was already
                            // replaced.
                            if (path.endsWith("bmp") || path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png") || path.endsWith("gif"))
                            {
                                ToastUtil.toastShort("视频格式错误，请重新选择");
                                return;
                            }
                            else
                            {
                                videoImage.setVisibility(View.GONE);
                                thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                                videoImage.setImageBitmap(thumbnail);

                                File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
                                // mkdirs creates the whole Movies/com.lighthouse/videos chain;
                                // isDirectory covers the case where it already exists.
                                if (videoFile.mkdirs() || videoFile.isDirectory())
                                {
                                    String dPath = videoFile.getAbsolutePath();
                                    File file1 = new File(dPath);
                                    if (!file1.exists())
                                    {
                                        file1.mkdir();
                                    }
                                    // The target name is generateFileName() plus .mp4 inside that
                                    // folder.
                                    compressVideo(path, dPath + "/" + generateFileName() + ".mp4");
                                }

                                videoDesc.setText("");
                                deleteButton.setVisibility(View.VISIBLE);
                                // Set after compressVideo, so it matches what the small-file
                                // branch wrote and stays until onSuccess replaces it with the new
                                // file.
                                videoPath = path;
                                uploadedFlags[1] = false;
                                return;
                            }
                        }
                        else
                        {
                            Uri uri = data.getData();
                            ContentResolver cr = mActivity.getContentResolver();
                            // The query needs the _ID, DATA and SIZE columns;
                            // getColumnIndexOrThrow throws IllegalArgumentException when one is
                            // absent, which the outer catch turns into a toast.
                            Cursor cursor = cr.query(uri, null, null, null, null);
                            if (cursor != null)
                            {
                                try
                                {
                                if (cursor.moveToFirst())
                                {
                                    int idnex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID);
                                    int id = cursor.getInt(idnex);
                                    int index = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                                    String path = cursor.getString(index);
                                    if (path.endsWith("bmp") || path.endsWith("jpg") || path.endsWith("jpeg") || path.endsWith("png") || path.endsWith("gif"))
                                    {
                                        ToastUtil.toastShort("视频格式错误，请重新选择");
                                        return;
                                    }

                                    int isizeindex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                                    long effsize = cursor.getLong(isizeindex);
                                    // Sizes above 104448000 bytes are refused with the over-100M
                                    // toast, and a size of 0 with the generic error.
                                    if (effsize > 104448000L)
                                    {
                                        ToastUtil.toastShort("视频大于100M，请重新选择。");
                                        return;
                                    }
                                    if (effsize == 0)
                                    {
                                        ToastUtil.toastShort("视频错误，请重新选择");
                                        return;
                                    }

                                    videoImage.setVisibility(View.GONE);
                                    thumbnail = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);

                                    videoImage.setImageBitmap(thumbnail);

                                    String[] projection =
                                            {
                                                    MediaStore.Video.Thumbnails.DATA,
                                                    MediaStore.Video.Thumbnails.VIDEO_ID
                                            };
                                    // Looks up a system thumbnail for this video id; only when a
                                    // row exists is the full-screen frame saved and its path set
                                    // as the tag, otherwise the previous tag remains.
                                    String selection = MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id;
                                    // 查询视频缩略图表
                                    Cursor thumbCursor = getActivity().getContentResolver().
                                            query(
                                                    MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                                    projection, selection, null, null);
                                    if (thumbCursor.moveToFirst())
                                    {
                                        File thumbnailDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos_Thumbnails");
                                        if (!thumbnailDir.exists())
                                        {
                                            thumbnailDir.mkdir();
                                        }
                                        File file = saveThumbnail(thumbnail, thumbnailDir.getAbsolutePath(), "screenShot.jpg");
                                        videoImage.setTag(file.getAbsolutePath());
                                        uploadedFlags[2] = false;
                                    }
                                    thumbCursor.close();

                                    videoDesc.setText("");

                                    deleteButton.setVisibility(View.VISIBLE);
                                    // Clears uploadedFlags[1] so a newly chosen video is uploaded
                                    // again; videoPath itself is set by compressVideo or its
                                    // onSuccess.
                                    uploadedFlags[1] = false;
                                    if (data.getData() != null)
                                    {
                                        File videoFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/com.lighthouse/videos");
                                        if (videoFile.mkdirs() || videoFile.isDirectory())
                                        {
                                            String dPath = videoFile.getAbsolutePath();
                                            File file = new File(dPath);
                                            if (!file.exists())
                                            {
                                                file.mkdir();
                                            }
                                            compressVideo(path, dPath + "/" + generateFileName() + ".mp4");
                                        }
                                    }
                                }
                                }
                                finally
                                {
                                    // The finally closes the cursor on every exit, including the
                                    // early returns above.
                                    cursor.close();
                                }
                            }
                        }
                    }
                }
                catch (Exception ex)
                {
                    // Any exception thrown in either branch ends in a toast instead of
                    // propagating.
                    ToastUtil.toastShort("视频压缩错误，请重新选择");
                    ex.printStackTrace();
                }
            }
            else
            {
                // Reached when the picker returns a code other than RESULT_OK, such as a cancel.
                ToastUtil.toastShort("视频错误，请重新选择");
            }
        }
        else if (PickVideoReQuest == requestCode)
        {
            if (resultCode == Activity.RESULT_OK)
            {
                // The player returning RESULT_OK removes the video from the form by hiding its
                // views and clearing videoPath.
                videoImage.setVisibility(View.GONE);
                videoDesc.setVisibility(View.GONE);
                videoPath = "";
            }
        }
        else
        {
            if (resultCode == Activity.RESULT_OK && data != null)
            {
                // Any other request code with a result is read as a Matisse image selection, as in
                // the onImageAction callbacks.
                List<String> imgs = com.zhihu.matisse.Matisse.obtainPathResult(data);
                selectedImages.addAll(imgs);
                imageAdapter.setPaths(selectedImages);
                uploadedFlags[0] = false;
            }

        }
    }

    private String generateFileName()
    {
        // Name is local time as yyyyMMddHHmmss plus a random number: nextDouble in [0,1) times
        // 90000 plus 10000 truncates into 10000..99999, so 0.5 gives 55000.
        String date = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Random random = new Random();
        int num = (int) ((random.nextDouble() * (99999 - 10000 + 1)) + 10000);// 获取5位随机数
        return date + num;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        // While the reason field can scroll, its parent is told not to intercept the gesture until
        // ACTION_UP; returning false lets the EditText still handle the touch itself.
        if (view.getId() == R.id.video_text)
        {
            if (canScrollText(reasonEdit))
            {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (event.getAction() == MotionEvent.ACTION_UP)
                {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    private boolean canScrollText(EditText editText)
    {
        // 滚动的距离
        int sy = editText.getScrollY();
        // textView中总的内容的高度
        Layout layout = editText.getLayout();
        // Holds the text layout height in pixels.
        int lineCount = layout.getHeight();
        // textView的布局的高度
        // 获取控件的可用高度(高度减去padding)
        int contentHeight = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        // 可以滚动的距离
        int sh = lineCount - contentHeight;
        // Scroll range sh is layout height minus visible content height: layout 400 px and content
        // 300 px give sh 100, and at scrollY 0 the test 0 < 99 holds, so the result is true; when
        // text fits, say sh -50 at scrollY 0, the result is false.
        if (sh == 0)
        {
            return false;
        }
        else if ((sy > 0) || (sy < (sh - 1)))
        {
            return true;
        }
        return false;
    }

    /**
     * Cancelled in progressHandler when a compression finishes.
     */
    Timer               compressTimer  = null;
    private boolean compressDone   = false;
    private int uploadStep=1;

    @Override
    protected int getRootViewLayId()
    {
        return R.layout.activity_fxby_second_step;
    }

    String selectedPath  = null;
    Thread compressThread = null;

    public void readBundleArgs(Bundle bundle)
    {
        // Copies Name, Address, Company and locationId; call it before submitting, since every
        // posted Bundle forwards these values.
        userName = bundle.getString("Name");
        address = bundle.getString("Address");
        company = bundle.getString("Company");
        locationId = bundle.getString("locationId");
    }

    public boolean isVideoCompressing()
    {
        // Exposes the compressing flag to callers outside the fragment.
        return compressing;
    }
}

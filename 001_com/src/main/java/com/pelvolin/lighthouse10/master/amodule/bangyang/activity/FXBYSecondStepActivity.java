/*
 * Second step of a recommendation form that collects photos, one optional video and a reason text,
 * uploads the media, and opens FXBYThreeActivity with the results plus the Name, Address, Company
 * and locationId extras from the previous step. A picked video goes through handlePickResult,
 * which checks it, shows a frame, stores a screenshot path in videoImage's tag and starts
 * compressVideo. compressVideo's one-second timer feeds percent messages to handler until a
 * completion message arrives, which may replace videoPath. Pressing next runs checkReasonAndSubmit
 * and then the chain uploadMedia, uploadVideoAndNext and uploadScreenshotAndNext, where each step
 * calls the next from its success path. The upDown flags and cached reply beans let a repeated
 * submit skip uploads that already succeeded, and the compressing flag blocks video taps, deletion
 * and submission while set.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.Manifest;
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
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyReplyBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyVideoReplyBean;
import com.zcolin.gui.ZDialogProgress;
import com.zcolin.gui.b_2;
import com.zhihu.matisse.Matisse;

import address.ActivityStack;
import address.UriPathUtils;

import api.ApiUrls;

import app.adapter.PhotoGridAdapter;
import app.http.RequestHelper;
import app.util.MediaPicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.DateUtil;
import com.pelvolin.frame.util.ToastUtil;

import com.pelvolin.frame.http.response.ZResponse;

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
 * 描述：添加为您推荐的榜样-第二步
 */
public class FXBYSecondStepActivity extends BaseActivity implements View.OnTouchListener {
   private MyGridView photoGrid;
   private ImageView videoImage;
   private EditText reasonText;
   private TextView textCount;
   private TextView videoDesc;
   private View compressionView;
   private TextView progressText;
   private ImageView deleteButton;
   private TextView previousStep;
   private TextView nextStep;
   /**
    * Frame bitmap shown in videoImage, replaced on each video pick.
    */
   private Bitmap thumbnail;
   private PhotoGridAdapter photoAdapter;
   private ZDialogProgress progressDialog = null;
   private String name;
   private String address;
   private String company;
   /**
    * Path of the chosen video. Empty or null means no video, which makes the video tap open the
    * picker and lets submission skip the video and screenshot uploads. It is set by loadVideo or
    * by a String completion message in handler, and cleared on delete or on a RESULT_OK return
    * from PlayVideoActivity.
    */
   private String videoPath;

   private List<String> photoPaths = new ArrayList<>();
   /**
    * Local paths of the chosen photos. The same list object is given to photoAdapter, sent as
    * 'listImage' to the next step, and index-aligned with the grid positions used for preview and
    * delete.
    */
   private ArrayList<String> imagePaths = new ArrayList<>();
   private String locationId;
   /**
    * Handles returned by HttpHeaderUtil.uploadFiles, kept so onDestroy can cancel them through
    * RequestHelper. Slot 0 holds the image upload and slot 1 the most recent video or screenshot
    * upload.
    */
   private String[] uploadUrls = new String[2];

   /**
    * Upload-done flags: index 0 is photos, 1 is video, 2 is screenshot. A true flag with a
    * non-null cached reply makes that upload step reuse the reply instead of sending again. Any
    * change to the related input sets the flag back to false.
    */
   private boolean[] upDown = new boolean[3];
   /**
    * Cached server replies for the three uploads, read only when the matching upDown flag is true.
    */
   private FxbyReplyBean imageReply;
   private FxbyVideoReplyBean videoReply;
   private ScrollView scrollView;
   private FxbyVideoReplyBean screenShotReply;
   /**
    * Input video size in whole megabytes, never below 1, used as the divisor for the compression
    * percentage in handler.
    */
   private long videoSizeMb;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_fxby_second_step);
      setToolbarTitle("推荐人选");
      // initView must run before bindListeners because the listeners attach to the views and
      // adapter it creates. Pushing onto ActivityStack pairs with the removal in onDestroy.
      initView();
      bindListeners();
      ActivityStack.push(this);
   }

   private void initView() {
      scrollView = (ScrollView) getView(R.id.scrollView);
      photoGrid = (MyGridView) getView(R.id.myGridView);
      videoImage = (ImageView) getView(R.id.video_image);
      reasonText = (EditText) getView(R.id.video_text);
      textCount = (TextView) getView(R.id.text_count);
      videoDesc = (TextView) getView(R.id.video_desc);
      compressionView = getView(R.id.compressionMsg);
      progressText = (TextView) getView(R.id.progress_time);
      deleteButton = (ImageView) getView(R.id.delete);
      previousStep = (TextView) getView(R.id.previous_step);
      nextStep = (TextView) getView(R.id.next_step);

      // The adapter gets the live imagePaths list, so later setPaths(imagePaths) and
      // notifyDataSetChanged calls refresh from that same list.
      photoAdapter = new PhotoGridAdapter(imagePaths, mActivity);
      photoGrid.setAdapter(photoAdapter);

      // These values come from the first step and are only forwarded unchanged to
      // FXBYThreeActivity.
      Intent intent = getIntent();
      name = intent.getStringExtra("Name");
      address = intent.getStringExtra("Address");
      company = intent.getStringExtra("Company");
      locationId = intent.getStringExtra("locationId");

      // One dialog instance is shared by every upload step, and each step checks isShowing before
      // showing or dismissing it.
      progressDialog = ZDialogProgress.instance(this);
      progressDialog.setMessage("上传中...");
      // Photos and video start as not uploaded; upDown[2] keeps its default false.
      upDown[0] = false;
      upDown[1] = false;
   }

   /**
    * Reports whether the reason box has text to scroll inside it. scrollRange is the laid-out text
    * height minus the visible content height, which is the view height without the top and bottom
    * compound paddings.
    */
   private boolean canScrollText(EditText editText) {
      int vPadding = editText.getScrollY();
      int scrollRange = editText.getLayout().getHeight() - (editText.getHeight()
            - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
      // A zero range means the text exactly fills the box, so inner scrolling is impossible.
      if (scrollRange == 0) {
         return false;
      }
      // Example: layout height 600, view height 300 and paddings of 20 and 20 give 600 - 260 =
      // 340; scrollY 0 passes 0 < 339, so the result is true. With a layout height of 200 the
      // range is -60, and scrollY 0 fails both tests, so the result is false.
      return vPadding > 0 || vPadding < scrollRange - 1; // 处于中间状态
   }

   private void bindListeners() {
      // Tapping a cell while at least one photo exists opens the preview at that position. The
      // preview gets a copy of the paths, so later edits to imagePaths do not change the list it
      // was given.
      photoGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (imagePaths.size() > 0) {
               NewsPhotoBean newsBean = new NewsPhotoBean();
               newsBean.index = position;
               newsBean.imgarray = new ArrayList<>();
               newsBean.imgarray.addAll(imagePaths);
               ActivityUtil.startActivity(mActivity, ByPhotoDetailActivity.class, "data", newsBean);
            }
         }
      });

      // Add and delete actions from the adapter's cells are routed to onPhotoAction.
      photoAdapter.setListener(new PhotoGridAdapter.PhotoActionListener() {
         @Override
         public void onAction(String action, int index) {
            onPhotoAction(action, index);
         }
      });

      // With no video, a tap either asks for storage read permission under code 3000, answered in
      // onRequestPermissionsResult, or opens the picker directly. With a video, the tap plays it
      // in PlayVideoActivity under code 1000; a RESULT_OK from that screen is handled in
      // handlePickResult and clears the video.
      videoDesc.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Taps are ignored while compressing, so a second pick cannot start another
            // compression into the same output file.
            if (compressing) {
               return;
            }

            if (TextUtils.isEmpty(videoPath)) {
               if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                  ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3000);
               } else {
                  pickVideo();
               }
            } else {
               Intent intents = new Intent(mActivity, PlayVideoActivity.class);
               intents.putExtra("Url", videoPath);
               startActivityForResult(intents, 1000);
            }
         }
      });

      deleteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Deletion is refused during compression and a toast is shown.
            if (compressing) {
               ToastUtil.toastShort("视频压缩中，请稍后");
               return;
            }
            // Only confirming the dialog runs submit. It restores the empty video placeholder and
            // clears videoPath, videoCompressed and compressing so the next pick starts from
            // scratch; returning true lets the dialog close.
            b_2.f(mActivity).k("提醒").i("您确定要删除该视频吗？").j("确定").h("取消").e(new com.zcolin.gui.c_2.c_3() {
               @Override
               public boolean submit() {
                  videoImage.setVisibility(View.GONE);
                  videoDesc.setVisibility(View.VISIBLE);
                  videoDesc.setText("上传小于100M的视频");
                  Drawable drawable = getResources().getDrawable(R.drawable.ic_fxby_load_video);
                  videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
                  deleteButton.setVisibility(View.GONE);
                  videoCompressed = false;
                  // 1 matches the starting percent that compressVideo also uses.
                  progressPercent = 1;
                  compressionView.setVisibility(View.GONE);
                  compressing = false;
                  videoPath = "";
                  if (compressThread != null && compressThread.isAlive()) {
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

      previousStep.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finishActivity();
         }
      });

      nextStep.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Submission needs a non-empty reason. The upload steps make the button unclickable
            // while they run and make it clickable again on their exit paths.
            checkReasonAndSubmit();
         }
      });

      reasonText.setOnTouchListener(this);
      // Keeps the reason at 500 characters or fewer and updates the counter label.
      reasonText.addTextChangedListener(new TextWatcher() {
         @Override
         public void beforeTextChanged(CharSequence s, int start, int count, int after) {

         }

         @Override
         public void onTextChanged(CharSequence s, int start, int before, int count) {

         }

         @Override
         public void afterTextChanged(Editable s) {
            // Example: pasting 520 characters gives length 520, so a toast is shown and setText
            // keeps the first 500. That call re-enters this method with length 500, which writes
            // '500/500'. Back in the outer call, the count is read again from the field and also
            // gives '500/500'.
            int length = s.toString().length();
            if (length > 500) {
               ToastUtil.toastShort("推荐理由应小于500个字");
               reasonText.setText(s.toString().substring(0, 500));
            }
            if (length == 0) {
               textCount.setText("0/500");
            } else {
               textCount.setText(reasonText.getText().length() + "/500");
            }
         }
      });
   }

   private void checkReasonAndSubmit() {
      // An empty reason stops submission and closes the dialog if an earlier attempt left it
      // showing.
      if (TextUtils.isEmpty(reasonText.getText())) {
         ToastUtil.toastShort("请填写推荐理由");
         if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
         }
      } else {
         uploadMedia();
      }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      // 3000 is the code used by the video tap's permission request. Only the first result is
      // checked because that request asks for one permission.
      if (requestCode == 3000) {
         if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            pickVideo();
         } else {
            Toast.makeText(mActivity, "权限已拒绝", Toast.LENGTH_SHORT).show();
         }
      }
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
   }

   @Override
   public boolean onTouch(View v, MotionEvent event) {
      // 解决scrollview中嵌套edittext导致的不能滑动问题
      if (v.getId() == R.id.video_text) {
         // While the text can scroll, the ScrollView parent is told not to intercept, so drags
         // move the text. On ACTION_UP interception is allowed again, so the outer page scrolls on
         // the next gesture.
         if (canScrollText(reasonText)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
               v.getParent().requestDisallowInterceptTouchEvent(false);
            }
         }
      }
      // Returning false keeps the EditText's own touch handling, such as cursor placement.
      return false;
   }

   private void finishActivity() {
      finish();
   }

   /**
    * Dispatches results by request code. 2000 comes from pickVideo and 1000 from
    * PlayVideoActivity. Any other code with RESULT_OK and data is read as an image pick through
    * Matisse.
    */
   private void handlePickResult(int requestCode, int resultCode, Intent data) {

      if (requestCode == 2000) {
         if (resultCode == RESULT_OK || requestCode == RESULT_CANCELED) {
            try {
               if (data != null && data.getData() != null) {
                  // When isXiaomi is true, the uri is resolved to a file path and a small frame is
                  // saved as screenShot.jpg under DCIM/lighthouse for the later screenshot upload.
                  // loadVideo then does the rest.
                  if (isXiaomi()) {
                     String path = UriPathUtils.getPath(FXBYSecondStepActivity.this, data.getData());

                     Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                     File imgFile = saveBitmapToFile(bitmap, "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
                     videoImage.setTag(imgFile.getAbsolutePath());
                     // A new screenshot path means any earlier screenshot upload no longer
                     // applies.
                     upDown[2] = false;

                     loadVideo(path);
                  } else {
                     Uri uri = data.getData();
                     ContentResolver cr = this.getContentResolver();
                     // On other devices the picked row is read from MediaStore to get its id, file
                     // path and size.
                     Cursor cursor = cr.query(uri, null, null, null, null);
                     if (cursor != null) {
                        if (cursor.moveToFirst()) {
                           int fileId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                           String url = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                           // Paths ending in an image extension are rejected, and the cursor is
                           // closed before each early return.
                           if (url.endsWith("bmp") || url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("png") || url.endsWith("gif")) {
                              ToastUtil.toastShort("视频格式错误，请重新选择");
                              cursor.close();
                              return;
                           }
                           long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                           // Above the fixed byte limit 104448000 only a warning is shown and the
                           // pick continues. A size of 0 is rejected.
                           if (size > 104448000L) {
                              ToastUtil.toastShort("视频大于100M时上传可能失败，请慎重选择");
                           } else if (size == 0) {
                              ToastUtil.toastShort("视频错误，请重新选择");
                              cursor.close();
                              return;
                           }
                           videoImage.setVisibility(View.GONE);
                           thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
                           videoImage.setImageBitmap(thumbnail);

                           // 获取缩略图
                           String[] thumbColumns = {MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
                           // The MediaStore thumbnail row with the same video id supplies the
                           // screenshot path stored in videoImage's tag. If no row exists, the tag
                           // keeps its previous value, and the handler's completion branch creates
                           // a screenshot only when the tag is null.
                           Cursor thumbCursor = this.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" + fileId, null, null);
                           if (thumbCursor.moveToFirst()) {
                              String path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
                              videoImage.setTag(path);
                              upDown[2] = false;
                           }
                           thumbCursor.close();
                           videoDesc.setText("");
                           deleteButton.setVisibility(View.VISIBLE);
                           // The video upload flag is cleared here, but this branch does not
                           // assign videoPath; uploadVideoAndNext uses whatever videoPath holds,
                           // which the handler's completion message can set.
                           upDown[1] = false;

                           if (data.getData() != null) {
                              File dir = new File(
                                    Environment
                                          .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                                          + "/com.lighthouse/videos");
                              // The Movies subfolder is only created and checked as a gate. The
                              // compressed output always goes to DCIM/lighthouse/fxby.mp4, whose
                              // folder is created with a single mkdir.
                              if (dir.mkdirs() || dir.isDirectory()) {
                                 File newFile = new File("/storage/emulated/0/DCIM/lighthouse");
                                 if (!newFile.exists()) {
                                    newFile.mkdir();
                                 }
                                 String saveFile = "/storage/emulated/0/DCIM/lighthouse" + "/fxby.mp4";
                                 compressVideo(url, saveFile);
                              }
                           }
                        }
                        cursor.close();
                     }
                  }
               } else {
                  ToastUtil.toastShort("视频错误，请重新选择");
               }
            } catch (Exception e) {
               ToastUtil.toastShort("视频压缩错误，请重新选择");
               e.printStackTrace();
            }
         } else {
            ToastUtil.toastShort("视频错误，请重新选择");
         }
      } else if (1000 == requestCode && resultCode == RESULT_OK) {
         //检查视频
         videoImage.setVisibility(View.GONE);
         videoDesc.setVisibility(View.GONE);
         videoPath = "";
      } else {
         // Image picks that reach this path are appended. Clearing upDown[0] forces the photos to
         // upload again on the next submit.
         if (resultCode == RESULT_OK && data != null) {
            List<String> list = Matisse.obtainPathResult(data);
            imagePaths.addAll(list);
            photoAdapter.setPaths(imagePaths);
            upDown[0] = false;
         }
      }
   }

   /**
    * Called only from the isXiaomi branch, which already has a file path. It repeats the extension
    * check, shows the frame, starts compression into DCIM/lighthouse/fxby.mp4, and sets videoPath
    * to the source file straight away.
    */
   private void loadVideo(String url) {
      if (url.endsWith("bmp") || url.endsWith("jpg") || url.endsWith("jpeg") || url.endsWith("png") || url.endsWith("gif")) {
         ToastUtil.toastShort("视频格式错误，请重新选择");
         return;
      }
      videoImage.setVisibility(View.GONE);
      thumbnail = ThumbnailUtils.createVideoThumbnail(url, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
      videoImage.setImageBitmap(thumbnail);

      File dir = new File(
            Environment
                  .getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES)
                  + "/com.lighthouse/videos");
      if (dir.mkdirs() || dir.isDirectory()) {
         File newFile = new File("/storage/emulated/0/DCIM/lighthouse");
         if (!newFile.exists()) {
            newFile.mkdir();
         }
         String saveFile = "/storage/emulated/0/DCIM/lighthouse" + "/fxby.mp4";
         compressVideo(url, saveFile);
      }
      videoDesc.setText("");
      deleteButton.setVisibility(View.VISIBLE);
      // videoPath points at the source file until a handler completion message that carries a
      // String replaces it.
      videoPath = url;
      upDown[1] = false;
   }

   /**
    * Time of the last accepted picker launch, used to drop taps that come within one second of it.
    */
   private long lastPickTime = 0;

   private void pickVideo() {
      long nowTime = Calendar.getInstance().getTimeInMillis();
      // Example: the first tap at 5000 ms is accepted because lastPickTime starts at 0. A tap at
      // 5600 ms is dropped, and one at 6100 ms is accepted because 1100 > 1000.
      if (nowTime - lastPickTime > 1000) {
         lastPickTime = nowTime;
         if (isXiaomi()) {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "video/*");
            intent = Intent.createChooser(intent, "选择要导入的视频");
            startActivityForResult(intent, 2000);
         } else if (isMeizu()) {
            Intent intent = new Intent(
                  Intent.ACTION_PICK,
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            );
            intent.setDataAndType(
                  MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                  "video/*"
            );
            intent = Intent.createChooser(intent, "选择要导入的视频");
            startActivityForResult(intent, 2000);
         } else {
            Intent videoIntent = new Intent(
                  Intent.ACTION_PICK,
                  MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            );
            startActivityForResult(videoIntent, 2000);
         }
      }
   }

   /**
    * Case-insensitive match on Build.MANUFACTURER. It chooses both the picker intent and the
    * result-handling path.
    */
   private boolean isXiaomi() {
      if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * Same comparison for the string checked by isMeizu, used only to choose the picker intent.
    */
   private boolean isMeizu() {
      if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
         return true;
      } else {
         return false;
      }
   }

   /**
    * First link of the upload chain. If the photos were already uploaded and their reply is
    * cached, it goes straight to the video step with those results. With no photos it passes an
    * empty list on.
    */
   private void uploadMedia() {
      if (upDown[0]) {
         if (imageReply != null && imageReply.datalist != null) {
            uploadVideoAndNext(imageReply.datalist);
            return;
         }
      }

      if (imagePaths != null && imagePaths.size() > 0) {
         progressDialog.show();
         nextStep.setClickable(false);
         // The array has one slot per path, and entries whose path lacks "/storage" stay null in
         // the array passed to uploadFiles.
         File[] files = new File[imagePaths.size()];
         Map<String, String> params = new HashMap<String, String>();
         for (int i = 0; i < imagePaths.size(); i++) {
            if (imagePaths.get(i).contains("/storage")) {
               files[i] = new File(imagePaths.get(i));
            }
         }
         // The folder suffix is the year, a zero-padded month and an unpadded day. For example,
         // month 3 and day 5 give '035' after the year, while month 11 and day 15 give '1115'.
         int i = DateUtil.getMonth();
         String month = (i < 10 ? "0" : "") + i;
         String date = DateUtil.getCurrentYear() + month + DateUtil.getDay();
         params.put("subDir", "images/" + date);
         if (imagePaths.size() > 0) {
            String imageUrl = ApiUrls.UPLOAD_IMAGES_URL;
            Log.d("ssssssssss", imageUrl);
            // On success the flag is set and the chain continues before imageReply is cached. On
            // error the dialog closes and next becomes clickable again so the user can retry.
            uploadUrls[0] = HttpHeaderUtil.uploadFiles(imageUrl, params, "file", files, new ZResponse<FxbyReplyBean>(FxbyReplyBean.class) {
               @Override
               public void onSuccess(Response response, FxbyReplyBean model) {
                  upDown[0] = true;
                  uploadVideoAndNext(model.datalist);
                  imageReply = model;
               }

               @Override
               public void onError(int code, String msg) {
                  progressDialog.dismiss();
                  nextStep.setClickable(true);
                  ToastUtil.toastShort("上传失败，点击下一步重新上传");
               }
            });
         } else {
            uploadVideoAndNext(new ArrayList<FxbyBean>());
         }

      } else {
         uploadVideoAndNext(new ArrayList<FxbyBean>());
      }
   }

   /**
    * Second link of the chain. It either opens the third step without a video, reuses a cached
    * video reply, or uploads the file at videoPath and then hands its reply bean to
    * uploadScreenshotAndNext.
    */
   private void uploadVideoAndNext(ArrayList<FxbyBean> images) {
      // A running compression blocks submission. The dialog is closed and the button is re-enabled
      // so the user can try again once compression ends.
      if (compressing) {
         if (progressDialog.isShowing()) {
            progressDialog.dismiss();
         }
         nextStep.setClickable(true);
         ToastUtil.toastShort("视频压缩中，请稍后");
         return;
      }

      // Without a video, the third step starts with the image results, the local photo paths, the
      // reason and the first-step fields.
      if (TextUtils.isEmpty(videoPath)) {
         if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            nextStep.setClickable(true);
         }
         Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
         intent.putParcelableArrayListExtra("Images", images);
         intent.putStringArrayListExtra("listImage", imagePaths);
         intent.putExtra("Name", name);
         intent.putExtra("Address", address);
         intent.putExtra("Company", company);
         intent.putExtra("locationId", locationId);
         intent.putExtra("Reason", reasonText.getText().toString());
         startActivity(intent);
      } else {
         // Reuses the cached video reply when the same video was uploaded before.
         if (upDown[1]) {
            if (videoReply != null && videoReply.data != null) {
               uploadScreenshotAndNext(images, videoReply.data);
               return;
            }
         }
         String videoUrl = ApiUrls.UPLOAD_FILE_URL;
         File videoFile = new File(videoPath);
         // The upload runs only for an existing regular file; otherwise the user is asked to pick
         // again.
         if (videoFile.isFile() && videoFile.exists()) {
            if (!progressDialog.isShowing()) {
               progressDialog.show();
            }
            Map<String, File> files = new HashMap<String, File>();
            Map<String, String> params = new HashMap<String, String>();
            files.put("file", new File(videoPath));
            int i = DateUtil.getMonth();
            String month = (i < 10 ? "0" : "") + i;
            String date = DateUtil.getCurrentYear() + month + DateUtil.getDay();
            params.put("subDir", "videos/" + date);
            // On success with a data bean, the chain continues to the screenshot step and the
            // reply is cached. onError closes the dialog, and onFinished makes next clickable
            // again.
            uploadUrls[1] = HttpHeaderUtil.uploadFiles(videoUrl, files, params, new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
               @Override
               public void onSuccess(Response response, FxbyVideoReplyBean model) {
                  upDown[1] = true;
                  if (model != null && model.data != null) {
                     uploadScreenshotAndNext(images, model.data);
                     videoReply = model;
                  }
               }

               @Override
               public void onError(int code, String msg) {
                  progressDialog.dismiss();
                  ToastUtil.toastShort("上传失败，点击下一步重新上传");
               }

               @Override
               public void onFinished() {
                  super.onFinished();
                  nextStep.setClickable(true);
               }
            });
         } else {
            if (progressDialog.isShowing()) {
               progressDialog.dismiss();
               nextStep.setClickable(true);
            }
            ToastUtil.toastShort("上传的视频文件不存在,请重新选择");
         }
      }
   }

   /**
    * Last link of the chain. Every path ends by opening FXBYThreeActivity except the upload error
    * path. The screenshot file comes from videoImage's tag.
    */
   private void uploadScreenshotAndNext(ArrayList<FxbyBean> images, FxbyBean videoBean) {
      //上传
      if (upDown[2]) {
         // With the screenshot already uploaded, the third step opens at once using the cached
         // reply.
         if (screenShotReply != null && screenShotReply.data != null) {
            if (progressDialog.isShowing()) {
               progressDialog.dismiss();
               nextStep.setClickable(true);
            }
            Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
            intent.putParcelableArrayListExtra("Images", images);
            intent.putStringArrayListExtra("listImage", imagePaths);
            intent.putExtra("Video", videoBean);
            intent.putExtra("ScreenShot", screenShotReply.data);
            intent.putExtra("Name", name);
            intent.putExtra("locationId", locationId);
            intent.putExtra("Address", address);
            intent.putExtra("Company", company);
            intent.putExtra("url", videoPath);
            intent.putExtra("Reason", reasonText.getText().toString());
            startActivity(intent);
            return;
         }
      }

      String videoUrl = ApiUrls.UPLOAD_FILE_URL;
      // The tag is set from a MediaStore thumbnail row, from a saved screenShot.jpg, or by the
      // handler's completion branch. An empty tag sends the video on without a ScreenShot extra.
      String tags = (String) videoImage.getTag();
      if (TextUtils.isEmpty(tags)) {
         if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            nextStep.setClickable(true);
         }
         Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
         intent.putParcelableArrayListExtra("Images", images);
         intent.putStringArrayListExtra("listImage", imagePaths);
         intent.putExtra("Video", videoBean);
         intent.putExtra("Name", name);
         intent.putExtra("locationId", locationId);
         intent.putExtra("Address", address);
         intent.putExtra("Company", company);
         intent.putExtra("url", videoPath);
         intent.putExtra("Reason", reasonText.getText().toString());
         startActivity(intent);
         return;
      }

      File videoFile = new File(tags);
      // A tag that points at a missing file also goes on without ScreenShot, and on this path also
      // without the 'url' extra; this includes a file that saveBitmapToFile did not manage to
      // write.
      if (videoFile.isFile() && videoFile.exists()) {
         if (!progressDialog.isShowing()) {
            progressDialog.show();
         }
         Map<String, File> files = new HashMap<String, File>();
         Map<String, String> params = new HashMap<String, String>();
         files.put("file", new File(tags));
         int i = DateUtil.getMonth();
         String month = (i < 10 ? "0" : "") + i;
         String date = DateUtil.getCurrentYear() + month + DateUtil.getDay();
         params.put("subDir", "screenshot/" + date);
         // This handle replaces the video upload's handle in uploadUrls[1].
         uploadUrls[1] = HttpHeaderUtil.uploadFiles(videoUrl, files, params, new ZResponse<FxbyVideoReplyBean>(FxbyVideoReplyBean.class) {
            @Override
            public void onSuccess(Response response, FxbyVideoReplyBean model) {
               // Caching the reply and setting upDown[2] lets a later submit take the cached
               // branch at the top of this method.
               screenShotReply = model;
               upDown[2] = true;
               if (progressDialog.isShowing()) {
                  progressDialog.dismiss();
                  nextStep.setClickable(true);
               }
               Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
               intent.putParcelableArrayListExtra("Images", images);
               intent.putStringArrayListExtra("listImage", imagePaths);
               intent.putExtra("Video", videoBean);
               intent.putExtra("ScreenShot", model.data);
               intent.putExtra("Name", name);
               intent.putExtra("locationId", locationId);
               intent.putExtra("Address", address);
               intent.putExtra("Company", company);
               intent.putExtra("url", videoPath);
               intent.putExtra("Reason", reasonText.getText().toString());
               startActivity(intent);
            }

            @Override
            public void onError(int code, String msg) {
               ToastUtil.toastShort("上传失败，点击下一步重新上传");
            }

            @Override
            public void onFinished() {
               super.onFinished();
               progressDialog.dismiss();
               nextStep.setClickable(true);
            }
         });
      } else {
         if (progressDialog.isShowing()) {
            progressDialog.dismiss();
            nextStep.setClickable(true);
         }
         Intent intent = new Intent(mActivity, FXBYThreeActivity.class);
         intent.putParcelableArrayListExtra("Images", images);
         intent.putStringArrayListExtra("listImage", imagePaths);
         intent.putExtra("Video", videoBean);
         intent.putExtra("Name", name);
         intent.putExtra("locationId", locationId);
         intent.putExtra("Address", address);
         intent.putExtra("Company", company);
         intent.putExtra("Reason", reasonText.getText().toString());
         startActivity(intent);
      }
   }

   /**
    * 'add' opens the image picker with a count limit, and 'del' removes one photo. Both clear
    * upDown[0] so the photos upload again on the next submit.
    */
   private void onPhotoAction(String action, int index) {
      if (TextUtils.equals(action, "add")) {
         if (photoGrid.getNumColumns() == 1) {
            MediaPicker.pickImagesWithLimit(mActivity, 6, new ActivityResultHelper.ResultCallback() {
               @Override
               public void onResult(int resultCode, Intent data) {
                  if (resultCode == RESULT_OK && data != null) {
                     List<String> list = Matisse.obtainPathResult(data);
                     imagePaths.addAll(list);
                     photoAdapter.setPaths(imagePaths);
                     upDown[0] = false;
                  }
               }
            });
         } else {
            // Example: with 4 photos already chosen, the picker allows 2 more.
            MediaPicker.pickImagesWithLimit(mActivity, 6 - imagePaths.size(), new ActivityResultHelper.ResultCallback() {
               @Override
               public void onResult(int resultCode, Intent data) {
                  if (resultCode == RESULT_OK && data != null) {
                     List<String> list = Matisse.obtainPathResult(data);
                     imagePaths.addAll(list);
                     photoAdapter.setPaths(imagePaths);
                     upDown[0] = false;
                  }
               }
            });
         }
      } else if (TextUtils.equals(action, "del")) {
         // Removing by grid index and notifying the adapter keeps the positions aligned with
         // imagePaths.
         imagePaths.remove(index);
         photoAdapter.notifyDataSetChanged();
         upDown[0] = false;
      }
   }

   // 将图片以JPEG格式保存到指定目录
   private static File saveBitmapToFile(Bitmap bitmap, String filePath, String imageKey) {

      BufferedOutputStream os = null;
      // mkdir creates only the last folder level. The File is returned even if writing failed, and
      // the upload step that uses it checks that it exists first.
      File dir = new File(filePath);
      if (!dir.exists()) {
         dir.mkdir();
      }
      File file = new File(filePath, imageKey);
      try {
         os = new BufferedOutputStream(new FileOutputStream(file));
         // Quality 100 is the highest JPEG setting.
         bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);

         os.flush();
         os.close();

      } catch (FileNotFoundException e) {
         e.printStackTrace();

      } catch (IOException e) {
         e.printStackTrace();
      }

      return file;
   }

   String ffmpegCommand = null;
   Thread compressThread = null;
   Timer progressTimer = null;
   /**
    * progressPercent counts timer ticks starting at 1 rather than measured progress.
    * videoCompressed records that a completion message arrived, and compressing blocks taps,
    * deletion and submission.
    */
   private int progressPercent = 1;
   private boolean videoCompressed = false;
   private boolean compressing = false;

   /**
    * Created as a field on the UI thread, so its messages run there. what == 3 is a progress tick,
    * and any other message is treated as the end of compression.
    */
   Handler handler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
         super.handleMessage(msg);
         if (msg.what == 3) {
            // Example: a 50 MB video gives videoSizeMb 50, so tick 10 shows 10 * 100 / 50 = 20%.
            // Tick 50 reaches 100 and is capped at 99, so only a completion message clears the
            // progress view. A video under 1 MB is capped from tick 1.
            int value = (int) (((Integer) msg.obj) * 100 / videoSizeMb);
            if (value >= 100) {
               value = 99;
            }
            progressText.setText("视频压缩中:" + value + "%");
         } else {
            // Completion shows the frame with a play icon, takes the output path from a String
            // payload, clears compressing and stops the tick timer. It creates a screenshot only
            // when no tag path was set during the pick.
            videoImage.setVisibility(View.VISIBLE);
            videoDesc.setVisibility(View.VISIBLE);
            compressionView.setVisibility(View.GONE);
            Drawable drawable = getResources().getDrawable(R.drawable.ic_play_circle_outline_white_48dp);
            videoDesc.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            if (msg.obj instanceof String) {
               videoPath = (String) msg.obj;
            }
            compressing = false;
            progressPercent = 1;
            videoCompressed = true;
            progressTimer.cancel();

            if (videoImage.getTag() == null) {
               Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
               File file = saveBitmapToFile(bitmap, "/storage/emulated/0/DCIM/lighthouse/", "screenShot.jpg");
               videoImage.setTag(file.getAbsolutePath());
            }
         }
      }
   };

   /**
    * Prepares the output file, computes videoSizeMb, builds the command string, starts
    * compressThread and the tick timer, and raises compressing. A missing input shows a toast, and
    * an empty input returns before anything starts.
    */
   private void compressVideo(String inPath, String outPath) {
      File video = new File(inPath);
      if (!video.exists()) {
         ToastUtil.toastShort("文件不存在，请重新选择");
         return;
      }

      // An existing output file is deleted, and a missing one is created empty.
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

      // Example: a 262144000-byte file gives 262144000 / 1024 / 1024 = 250. Any file up to 1 MB
      // gives 1.
      long fileSize = video.length();
      if (fileSize > 1024 * 1024) {
         videoSizeMb = (int) (fileSize / 1024 / 1024);
      } else {
         videoSizeMb = 1;
      }

      // An empty input stops here, after videoSizeMb is set but before compressing is raised, so
      // the screen stays usable.
      if (fileSize == 0) {
         return;
      }

      // Arguments are joined with single spaces into one string. scale=-1:800 sets an output
      // height of 800 and lets ffmpeg derive the width from the aspect ratio, and -r 30 sets 30
      // frames per second.
      ffmpegCommand = "ffmpeg " + "-y " +//执行覆盖操作
            "-i" +
            " " + inPath +
            " " + "-strict" +
            " " + "-2" +
            " " + "-vcodec" +
            " " + "libx264" +
            " " + "-preset" +
            " " + "ultrafast" +  //编码速度要快，可减少编码时间，但会提升文件大小
            " " + "-crf" +
            " " + "23" +//要保证高清晰度的情况下得到最小的压缩数据量，CRF-18被认为是视觉无损，而CRF-28已经属于有损压缩了，而且得图片的质量变得很低
            " " + "-acodec" +
            " " + "copy" +
            " " + "-ar" +
            " " + "44100" +
            " " + "-r" +
            " " + "30" +
            " " + "-ac" +
            " " + "2" +
            " " + "-b:a" +
            " " + "96k" +
            " " + "-vf" +
            " " + "scale=-1:800" +
            " " + outPath;

      compressThread = new Thread(new Runnable() {
         @Override
         public void run() {
            ffmpegCommand.split(" ");
         }
      });
      // compressing is set before the thread starts, so taps that arrive right afterwards are
      // already blocked.
      compressionView.setVisibility(View.VISIBLE);
      compressing = true;
      compressThread.start();

      progressTimer = new Timer();
      progressPercent = 1;
      progressText.setText("视频压缩中:" + progressPercent + "%");
      // Ticks start after 1 s and repeat every 1 s. Each tick posts the current percent and then
      // increments it. The handler's completion branch or onDestroy cancels the timer.
      progressTimer.schedule(new TimerTask() {
         @Override
         public void run() {
            // The increment runs inside runOnUiThread, so progressPercent is read and changed only
            // on the UI thread, the same thread as handler.
            runOnUiThread(new Runnable() {
               @Override
               public void run() {
                  Message msg = new Message();
                  msg.what = 3;
                  msg.obj = progressPercent++;
                  handler.sendMessage(msg);
               }
            });
         }
      }, 1000, 1000);
   }

   @Override
   protected void onPause() {
      super.onPause();
   }

   /**
    * All results, including the video picker, playback and image picks, go through
    * handlePickResult; super is not called.
    */
   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      handlePickResult(requestCode, resultCode, data);
   }

   /**
    * Both the toolbar back button and the system back key only finish the screen, and nothing
    * entered here is kept.
    */
   @Override
   protected void onToolBarLeftBtnClick() {
      finishActivity();
   }

   @Override
   public void onBackPressed() {
      finishActivity();//拦截手机返回键
   }

   @Override
   protected void onDestroy() {
      // Cancels the upload requests recorded in uploadUrls and the progress timer before leaving
      // ActivityStack.
      RequestHelper.cancelRequests(uploadUrls);
      if (progressTimer != null) {
         progressTimer.cancel();
      }
      ActivityStack.remove(this);
      super.onDestroy();
   }

}

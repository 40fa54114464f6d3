/*
 * Shows a read-only preview of a recommendation whose values all arrive as Intent extras, and
 * posts them to the server once the user confirms. initView copies every extra into fields, binds
 * them to views, shows the image and video cards only when their data is present, and wires the
 * click handlers. The submit button builds an object through b_2 whose submit callback runs
 * submitRecommend. submitRecommend sends the same fields as a url-encoded POST; on a reply that
 * carries data it opens ExampleDetailActivity and closes this page. The fields filled in initView
 * are the shared state that submitRecommend reads later, so initView must run first.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.zcolin.gui.b_2;
import app.adapter.PhotoPreviewAdapter;
import com.pelvolin.frame.util.ActivityUtil;
import address.ActivityStack;
import api.ApiUrls;
import app.http.RequestHelper;
import com.pelvolin.frame.http.response.ZResponse;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * description: 推荐预览页面
 */
public class PreviewActivity extends BaseActivity {
    private TextView nameView;
    private TextView addressView;
    private TextView positionView;
    private TextView descriptionView;
    private TextView closeStepView;
    private TextView submitStepView;
    private CardView imageCardView;
    private CardView videoCardView;
    private TextView phoneView;
    private MyGridView imageGridView;
    private ImageView videoImageView;
    private ImageView playImageView;
    /**
     * Built in initView over the same imageList reference, so notifyDataSetChanged redraws from
     * that list.
     */
    private PhotoPreviewAdapter imageAdapter;
    /**
     * Parcelable items sent as the images parameter; kept apart from imageList, which holds the
     * strings used for display.
     */
    private ArrayList<FxbyBean> images;
    private FxbyBean screenshot;
    /**
     * Replaced in initView by getStringArrayListExtra, which yields null when the listImage extra
     * is absent.
     */
    private ArrayList<String> imageList=new ArrayList<>(); // 显示图片数组
    /**
     * Its single slot holds the value returned by the last postObjectUrlEncoded call.
     */
    private String [] request=new String[1];//获取TAG
    /**
     * The string defaults below are overwritten in initView by getStringExtra, which yields null
     * for a missing key.
     */
    FxbyBean video = null;
    String remark="";
    String videoUrl="";
    String recommendedName="";
    /**
     * Read from the surl extra; it decides whether the video card appears and whether its
     * thumbnail is fetched from the network or read from a file.
     */
    String shareUrl="";//视频截图地址
    String locationId="";
    String locationAddress="";
    String organization="";
    String recommenderPhone="";
    String referrerName="";
    String reason="";
    /**
     * Stays null until the first submit tap; reused while its isShowing() returns true.
     */
    public b_2 confirmDialog;


    /**
     * initView looks views up by id, so the layout must be set before it runs.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);

        setToolbarTitle("推荐预览");
        initView();
    }

    /**
     * The back key goes through the toolbar-left handler, so both exits take the same path.
     */
    @Override
    public void onBackPressed() {
        onToolBarLeftBtnClick();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
    }

    /**
     * Reads all extras first, because the view binding and the listeners below depend on those
     * values.
     */
    private void initView(){
        Intent intent=getIntent();
        video = (FxbyBean) intent.getParcelableExtra("Video");
        videoUrl= intent.getStringExtra("loctionurl");
        images =getIntent().getParcelableArrayListExtra("Images");
        imageList=getIntent().getStringArrayListExtra("listImage");
        screenshot = (FxbyBean) intent.getParcelableExtra("ScreenShot");
        recommendedName= intent.getStringExtra("Name");
        shareUrl= intent.getStringExtra("surl");
        locationId= intent.getStringExtra("locationId");
        locationAddress= intent.getStringExtra("Address");
        organization= intent.getStringExtra("Company");
        recommenderPhone= intent.getStringExtra("recommenderPhone");
        referrerName= intent.getStringExtra("rename");
        reason= intent.getStringExtra("Reason");



        nameView=(TextView)getView(R.id.name);
        addressView=(TextView)getView(R.id.address);
        positionView=(TextView)getView(R.id.position);
        descriptionView=(TextView)getView(R.id.description);
        phoneView=(TextView)getView(R.id.phone);
        imageCardView=(CardView)getView(R.id.image_cradview);
        videoCardView=(CardView)getView(R.id.card_video);
        imageGridView=(MyGridView)getView(R.id.by_myGridView);
        videoImageView=(ImageView)getView(R.id.video_image);
        playImageView=(ImageView)getView(R.id.play_image);
        closeStepView=(TextView)getView(R.id.colse_step);
        submitStepView=(TextView)getView(R.id.submit_step);

        imageAdapter =new PhotoPreviewAdapter(imageList,mActivity);
        imageGridView.setAdapter(imageAdapter);

        // Opens PhotoDetailActivity with a copy of the whole list and the tapped index; tapping
        // the third of five images sends index 2 with all five entries.
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (imageList.size()>0){
                    NewsPhotoBean photoBean=new NewsPhotoBean();
                    photoBean.index=position;
                    photoBean.imgarray=new ArrayList<>();
                    photoBean.imgarray.addAll(imageList);
                    ActivityUtil.startActivity(mActivity,PhotoDetailActivity.class,"data",photoBean);

                }
            }
        });

        nameView.setText(recommendedName+"");
        addressView.setText(locationAddress+"");

        // The organization row is only made visible when there is text; otherwise it keeps the
        // visibility set in the layout.
        if (!TextUtils.isEmpty(organization)){
            positionView.setVisibility(View.VISIBLE);
            positionView.setText(organization+"");
        }

        descriptionView.setText(reason+"");

        // With a name of abc and a phone of 123, the row reads abc followed by three spaces and
        // then 123; without a name it shows the phone alone.
        if (!TextUtils.isEmpty(referrerName)){
            phoneView.setText(referrerName+"   "+recommenderPhone);
        }else {
            phoneView.setText(recommenderPhone);
        }

        // The image card appears only for a non-null, non-empty list.
        if (imageList!=null&&imageList.size()>0){
            imageCardView.setVisibility(View.VISIBLE);
            imageAdapter.notifyDataSetChanged();
        }

        // The thumbnail comes from shareUrl, but playback below uses videoUrl, so the card can
        // show even when tapping it does nothing.
        if (shareUrl!=null&&!TextUtils.isEmpty(shareUrl)){
            videoCardView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(shareUrl)) {
                // Any value starting with http, https included, is loaded by Glide; anything else
                // is treated as a local file path.
                if (shareUrl.startsWith("http")) {
                    com.bumptech.glide.Glide.with(this).load(shareUrl).into(videoImageView);
                } else {
                    // A file that cannot be opened or decoded gives a null bitmap, which leaves
                    // the image view empty.
                    Bitmap bit = loadLocalBitmap(shareUrl);
                    videoImageView.setImageBitmap(bit);

                }
            }
        }

       // The thumbnail and the play icon start the same player with videoUrl under the key Url,
       // and only when videoUrl is non-empty.
       videoImageView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               if (!TextUtils.isEmpty(videoUrl)) {
                   Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                   intent.putExtra("Url", videoUrl);
                   startActivity(intent);
               }
           }
       });
        playImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(videoUrl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", videoUrl);
                    startActivity(intent);
                }
            }
        });

        // Leaves the page without sending anything.
        closeStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        submitStepView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new object is built only when none exists or its isShowing() is false, so
                // repeated taps while it shows do not stack another.
                if( confirmDialog==null || !confirmDialog.isShowing()) {
                    confirmDialog = b_2.f(mActivity).i("信息提交后不可修改")
                            .j("确认提交").e(new com.zcolin.gui.c_2.c_3() {
                                @Override
                                public boolean submit() {
                                    // Returning true after starting the request is the callback's
                                    // result; the request itself completes asynchronously.
                                    submitRecommend();
                                    return true;
                                }
                            });
                    confirmDialog.show();
            }
            }
        });
    }

    /**
     * Opens the path as a file; try-with-resources closes the stream on every exit, and an
     * IOException such as a missing file returns null.
     */
    private Bitmap loadLocalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);
        } catch (
                IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 提交信息
     */
    public void submitRecommend() {
        // Collects the fields read in initView into one parameter map; the phone value goes out
        // under the key referrerTelphone.
        String url = ApiUrls.FXBY_PUSH_DATA;
        Map<String, Object> map = new HashMap<>();
        map.put("recommendedName", recommendedName);
        map.put("locationId", locationId);
        map.put("organization", organization);
        map.put("reason", reason);
        map.put("referrerName", referrerName);
        map.put("referrerTelphone", recommenderPhone);
        // A null image list is sent as an empty list so the key always has a value, while video
        // and screenshot are put as they are, possibly null.
        map.put("images", images==null?new ArrayList<>():images);
        map.put("video", video);
        map.put("screenshot", screenshot);
        request[0]= RequestHelper.postObjectUrlEncoded(url, map, new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response response, FxbyPushDataReplyBean entity) {
                // A reply with no entity or no data leaves the user on this page without
                // navigating.
                if (entity==null||entity.data==null){
                    return;
                }
                // The next page gets the new id together with the local video path, screenshot
                // path and image list, so it can show the media without fetching it.
                Intent intent = new Intent(PreviewActivity.this, ExampleDetailActivity.class);
                intent.putExtra("Id",entity.data.id);
                intent.putExtra("url", videoUrl);
                intent.putExtra("surl", shareUrl);
                intent.putStringArrayListExtra("listImage", imageList);
                startActivity(intent);
                // The next activity is started before the stack is cleared and this page finishes.
                ActivityStack.finishAll();
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }
}

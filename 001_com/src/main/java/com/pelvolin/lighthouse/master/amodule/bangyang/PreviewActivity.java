/*
 * Shows a read-only summary of a recommendation before it is sent, taken entirely from Intent
 * extras: the recommended person, address, company, reason, the referrer's name and phone, a grid
 * of images and a video cover. Tapping an image opens the full-size viewer at that position, and
 * tapping the cover or the play icon opens PlayVideoActivity. Submission posts the same fields as
 * JSON to the endpoint the previous step uses. On a reply with data it opens
 * ExampleDetailActivity, calls ActivityRegistry.finishAll() and finishes itself.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.http.BaseResponseBean;
import com.pelvolin.frame.http.HttpClient;
import com.pelvolin.frame.http.callback.ObjectCallback;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.zcolin.gui.ZDialog;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * 功　　能：榜样预览页面
 */
public class PreviewActivity extends BaseActivity {
    FxbyBean video = null;
    /**
     * locationUrl is the video play address read from "loctionurl"; previewUrl is the cover image
     * address read from "surl".
     */
    String unusedText = "", locationUrl = "", previewUrl = "";

    private ArrayList<FxbyBean> images;
    private ArrayList<String> imagePaths = new ArrayList<>();
    private ImageGridAdapter imageAdapter;

    private TextView nameView, addressView, positionView, descriptionView, phoneView, closeButton, submitButton;
    private CardView imageCard, videoCard;
    private ImageView videoImage, playImage;
    private MyGridView imageGrid;
    private FxbyBean screenshot;
    public com.zcolin.gui.b dialog;

    //推荐对象
    private String name = "", locationId = "", address = "", company = "", recommenderPhone = "", reporterName = "",
            reason = "";
    /**
     * One slot that holds the handle returned by HttpClient.postJson for the submission.
     */
    private String[] requestHandles = new String[1];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setToolbarTitle("推荐预览");
        initViews();
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
    }

    private void initViews() {
        Intent intent = getIntent();
        video = intent.getParcelableExtra("Video");
        locationUrl = intent.getStringExtra("loctionurl");
        images = getIntent().getParcelableArrayListExtra("Images");
        // If "listImage" is absent, null replaces the empty list set at declaration, and the image
        // card is then never made visible.
        imagePaths = getIntent().getStringArrayListExtra("listImage");
        screenshot = intent.getParcelableExtra("ScreenShot");

        name = intent.getStringExtra("Name");  //推荐人选
        previewUrl = intent.getStringExtra("surl");  //封面的预览图片地址
        locationId = intent.getStringExtra("locationId");
        address = intent.getStringExtra("Address");
        company = intent.getStringExtra("Company"); //工作单位

        recommenderPhone = intent.getStringExtra("recommenderPhone");   //手机号码
        reporterName = intent.getStringExtra("rename");  //推荐人名字

        reason = intent.getStringExtra("Reason");

        //控件
        nameView = getView(R.id.name);
        addressView = getView(R.id.address);
        positionView = getView(R.id.position);
        descriptionView = getView(R.id.description);
        phoneView = getView(R.id.phone);
        imageCard = getView(R.id.image_cradview);
        videoCard = getView(R.id.card_video);
        imageGrid = getView(R.id.by_myGridView);
        videoImage = getView(R.id.video_image);
        playImage = getView(R.id.play_image);
        closeButton = getView(R.id.colse_step);
        submitButton = getView(R.id.submit_step);

        //适配器
        imageAdapter = new ImageGridAdapter(imagePaths, mActivity);
        imageGrid.setAdapter(imageAdapter);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Opens the viewer with a copy of all image paths and the tapped position as its
                // starting index; for example, tapping the third cell passes index 2.
                if (imagePaths.size() > 0) {
                    //查看大图
                    NewsPhotoBean newsPhotoBean = new NewsPhotoBean();
                    newsPhotoBean.index = position;
                    newsPhotoBean.imgarray = new ArrayList<>();
                    newsPhotoBean.imgarray.addAll(imagePaths);
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", newsPhotoBean);
                }
            }
        });

        // Prefixing "" turns a null extra into the visible text "null" instead of passing null to
        // setText.
        nameView.setText("" + name);
        addressView.setText("" + address);
        // The company row is made visible only when a company was given.
        if (!TextUtils.isEmpty(company)) {
            positionView.setVisibility(View.VISIBLE);
            positionView.setText("" + company);
        }
        descriptionView.setText("" + reason);
        // With a referrer name, the line reads the name, three spaces and then the phone; without
        // one, it shows only the phone.
        if (!TextUtils.isEmpty(reporterName)) {
            phoneView.setText(reporterName + "   " + recommenderPhone);
        } else {
            phoneView.setText(recommenderPhone);
        }

        //图片长度状态
        if (imagePaths != null && imagePaths.size() > 0) {
            imageCard.setVisibility(View.VISIBLE);
            imageAdapter.notifyDataSetChanged();
        }

        //视频状态
        if (previewUrl != null && !TextUtils.isEmpty(previewUrl)) {
            videoCard.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(previewUrl)) {
                if (previewUrl.startsWith("http")) {
                    Glide.with(this).load(previewUrl).into(videoImage);
                } else {
                    // decodeLocalBitmap can return null, in which case the cover image is simply
                    // left empty.
                    Bitmap bitmap = decodeLocalBitmap(previewUrl);
                    videoImage.setImageBitmap(bitmap);
                }
            }
        }

        //视频的点击播放
        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(locationUrl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", locationUrl);
                    startActivity(intent);
                }
            }
        });

        playImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(locationUrl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", locationUrl);
                    startActivity(intent);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PreviewActivity.this.finish();
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While the dialog is still showing, a repeated tap doesn't build a second one.
                if (dialog == null || !dialog.isShowing()) {
                    dialog = com.zcolin.gui.b.a(mActivity).b("信息提交后不可修改").c("确认提交").a(new ZDialog.c_2() {
                        @Override
                        public boolean a() {
                            submitClues();
                            return true;
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    /**
     * 读取本地图片
     *
     * @return Bitmap
     */
    private Bitmap decodeLocalBitmap(String str) {
        // Decodes the file at the given path into a Bitmap. It returns null when the file can't be
        // opened or its data can't be decoded, and it closes any stream it opened.
        Bitmap bitmap = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(str);
            bitmap = BitmapFactory.decodeStream(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * 推荐提交
     */
    public void submitClues() {
        // Unlike the previous step, these values go as received, so a missing name, company,
        // reason or referrer name is sent as null rather than as an empty string.
        Map<String, Object> params = new HashMap<>();
        params.put("recommendedName", name);   //被推荐人姓名
        params.put("locationId", locationId);
        params.put("organization", company);//工作单位
        params.put("reason", reason);  //推荐理由
        params.put("referrerName", reporterName);
        params.put("referrerTelphone", recommenderPhone);
        // A missing image list is sent as an empty list; video and screenshot may be null.
        params.put("images", images == null ? new ArrayList<>() : images);
        params.put("video", video);
        params.put("screenshot",screenshot);
        requestHandles[0] = HttpClient.postJson("https://api.example/wsapi/foundclues/save", params, new ObjectCallback(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response response, BaseResponseBean result_obj) {
                handleReply(response, (FxbyPushDataReplyBean) result_obj);
            }

            public void handleReply(Response response, FxbyPushDataReplyBean myReply) {
                // A reply without a data object ends with no navigation and no message.
                if (myReply == null || myReply.data == null) {
                    return;
                }
                Intent intent = new Intent(PreviewActivity.this, ExampleDetailActivity.class);
                intent.putExtra("Id", myReply.data.id);//推荐成功后返回的id
                intent.putExtra("url", locationUrl);//视频播放地址
                intent.putExtra("surl", previewUrl);//视频预览图地址
                intent.putStringArrayListExtra("listImage", imagePaths);//推荐图片地址
                startActivity(intent);
                ActivityRegistry.finishAll();
                // This screen never adds itself to ActivityRegistry, so it closes itself
                // explicitly after finishAll.
                finish();
            }

            @Override
            public void onError(int code, String errMsg) {
                super.onError(code, errMsg);
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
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
    public void onBackPressed() {
        // Back goes through releaseResources, which here only calls BaseActivity's version,
        // instead of the default back handling.
        releaseResources();
    }
}

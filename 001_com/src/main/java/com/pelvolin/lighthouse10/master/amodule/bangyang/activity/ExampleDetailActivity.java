/*
 * Shows a recommendation's details. The launching intent supplies the id, the video play url, an
 * image list and a cover url. The image grid is filled at once, and tapping a thumbnail opens
 * PhotoDetailActivity at that position. Names, address, organization, reason and referrer are
 * filled after a GET to exampleDetailUrl plus the id; only then is the cover shown in the video
 * card. Tapping the cover or the play icon opens PlayVideoActivity with the intent's url. A dialog
 * appears on create and is dismissed after 2 seconds, independent of the request.
 */
package com.pelvolin.lighthouse10.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.competition.widget.MyGridView;
import com.pelvolin.lighthouse10.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse10.master.http.entity.bangyang.ExeampleBean;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoPreviewAdapter;
import address.ActivityStack;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;
import api.ApiUrls;
import okhttp3.Response;

/**
 * 推荐详情
 */

public class ExampleDetailActivity extends BaseActivity {
    private TextView nameText, addressText, positionText, descriptionText, phoneText;//推荐详情内容
    public com.zcolin.gui.c_2 loadingDialog;//提示框
    private CardView imageCard, videoCard;
    private MyGridView imageGrid;
    private PhotoPreviewAdapter imageAdapter;
    /**
     * Replaced in initView by the "listImage" extra. The isEmpty() call there means this extra has
     * to be present, or a NullPointerException follows.
     */
    List<String> images = new ArrayList<>();//图片路径
    String id = "";
    /**
     * Filled from the response's video download path; the play handlers read playUrl, not this
     * field.
     */
    String videoUrl = "";
    /**
     * playUrl comes from the "url" extra and coverUrl from "surl".
     */
    String playUrl = "", coverUrl = "";
    private ImageView videoImage, playImage;


    private void initView() {
        Intent intent = getIntent();
        id = intent.getStringExtra("Id");
        playUrl = intent.getStringExtra("url");
        images = intent.getStringArrayListExtra("listImage");
        coverUrl = intent.getStringExtra("surl");
        nameText = (TextView) getView(R.id.name);
        addressText = (TextView) getView(R.id.address);
        positionText = (TextView) getView(R.id.position);
        descriptionText = (TextView) getView(R.id.description);
        phoneText = (TextView) getView(R.id.phone);
        imageCard = (CardView) getView(R.id.image_cradview);
        videoCard = (CardView) getView(R.id.card_video);
        imageGrid = (MyGridView) getView(R.id.by_myGridView);

        videoImage = (ImageView) getView(R.id.video_image);
        playImage = (ImageView) getView(R.id.play_image);

        // The image card's visibility is changed only here, and only when at least one image was
        // passed.
        if (!images.isEmpty()) {
            imageCard.setVisibility(View.VISIBLE);
            imageAdapter = new PhotoPreviewAdapter(images, mActivity);
            imageGrid.setAdapter(imageAdapter);
            imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (images.size() > 0) {
                        NewsPhotoBean photo = new NewsPhotoBean();
                        // The grid position maps directly to the pager index: tapping the third
                        // thumbnail gives index 2.
                        photo.index = position;
                        photo.imgarray = new ArrayList<>();
                        photo.imgarray.addAll(images);
                        ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", photo);
                    }
                }
            });
        }

        videoImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the cover image and the play icon launch the same player, only when playUrl
                // is non-empty, passing it under the key "Url".
                if (!TextUtils.isEmpty(playUrl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", playUrl);
                    startActivity(intent);
                }
            }
        });
        playImage.setOnClickListener(new View.OnClickListener() {//点击播放视频
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(playUrl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", playUrl);
                    startActivity(intent);
                }
            }
        });
    }

    public void loadDetail() {
        // The id is appended to the URL path by plain string concatenation.
        HttpHeaderUtil.get(ApiUrls.exampleDetailUrl + id, new ZResponse<ExeampleBean>(ExeampleBean.class) {
            @Override
            public void onSuccess(Response response, ExeampleBean detailBean) {
                // A missing body or data leaves every text view as the layout set it and the video
                // card hidden.
                if (detailBean == null || detailBean.data == null) {
                    return;
                }
                // Appending "" turns a null field into the text "null" instead of passing null to
                // setText.
                nameText.setText(detailBean.data.recommendedName + "");
                addressText.setText(detailBean.data.locationName + "");
                // The organization row is made visible only when the field is non-empty.
                if (!TextUtils.isEmpty(detailBean.data.organization)) {
                    positionText.setVisibility(View.VISIBLE);
                    positionText.setText(detailBean.data.organization + "");
                }

                descriptionText.setText(detailBean.data.reason + "");
                // Name and phone are joined with three spaces, e.g. "A" and "123" give "A   123";
                // without a name only the phone is shown.
                if (!TextUtils.isEmpty(detailBean.data.referrerName)) {
                    phoneText.setText(detailBean.data.referrerName + "   " + detailBean.data.referrerTelphone);
                } else {
                    phoneText.setText(detailBean.data.referrerTelphone);
                }
                // The cover comes from the intent, but it is shown only after a successful
                // response that carries data.
                if (!TextUtils.isEmpty(coverUrl)) {
                    videoCard.setVisibility(View.VISIBLE);
                    Glide.with(ExampleDetailActivity.this).load(coverUrl).into(videoImage);
                }
                ExeampleBean.DataBean.VideoBean videoBean = detailBean.data.video;//视频
                if (videoBean != null && !TextUtils.isEmpty(videoBean.downloadPath)) {
                    videoUrl = detailBean.data.video.downloadPath;
                }

            }

            @Override
            public void onError(int errorCode, String retMsg) {
                super.onError(errorCode, retMsg);
                // retMsg + "" shows a null message as the text "null" instead of passing null.
                ToastUtil.toastShort(retMsg + "");
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back and the toolbar's left button both end in ActivityStack.finishAll, so the two exits
        // behave alike.
        ActivityStack.finishAll();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        setToolbarTitle("推荐详情");
        initView();
        loadDetail();

        // 为空或未在显示时弹出提示框，2秒后关闭
        if (loadingDialog == null || !loadingDialog.isShowing()) {
            // The field starts as null and onCreate runs once per instance, so this branch is
            // always taken here.
            loadingDialog = new com.zcolin.gui.c_2<>(this, R.layout.activity_by_success_dialog);
            loadingDialog.show();
            // nameText's postDelayed already runs the task on the main thread, so the inner
            // runOnUiThread executes immediately.
            nameText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ExampleDetailActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.dismiss();
                        }
                    });
                }
            }, 2000L);
        }

    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        ActivityStack.finishAll();
    }

    @Override
    protected void onDestroy() {
        // Covers leaving the screen within the 2 seconds, while the dialog is still showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

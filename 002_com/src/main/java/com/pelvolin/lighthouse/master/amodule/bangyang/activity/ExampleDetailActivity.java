/*
 * Shows the detail of one recommendation. Its id, an image list, a video address and a thumbnail
 * URL arrive as intent extras, and the text fields are filled from a server request made with that
 * id. Images appear in a grid that opens a photo viewer at the tapped picture, and both the
 * thumbnail and the play icon open the video player. On creation a confirmation dialog is shown
 * for two seconds. Leaving through the back key or the toolbar also runs
 * BangYangActivityUtil.finishAllActivity.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.ImageShowAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ExeampleBean;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ExampleDetailActivity extends BaseActivity {
    private TextView        name;
    private TextView        address;
    private TextView        position;
    private TextView        description;
    private TextView        phone;
    private CardView        image_cradview;
    private ImageShowAdapter      notesImageLoadAdapter;
    private CardView        card_video;
    private ImageView       video_image;
    private MyGridView      by_myGridView;
    List<String> listImage = new ArrayList<>();
    /**
     * Recommendation id from the "Id" extra, appended directly to the detail URL.
     */
    String id_2 = "";
    /**
     * Set from the server's video download path when the response has one.
     */
    String path = "";
    /**
     * Video address from the "url" extra, handed to the player; surl below is the thumbnail image
     * URL.
     */
    String loctionurl = "";
    String surl = "";
    private ImageView play_image;
    /**
     * Confirmation dialog shown on creation; onDestroy dismisses it if the screen closes within
     * the two seconds.
     */
    public ZDialog zConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        setToolbarTitle("推荐详情");

        initView();
        getServerAddressData();
        //         定时显示时间
        if (zConfirm == null || !zConfirm.isShowing()) {
            zConfirm = new ZDialog(this, R.layout.activity_by_success_dialog);
            zConfirm.show();
            name.postDelayed(new Runnable() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            zConfirm.dismiss();
                        }
                    });
                }
            }, 2000);

        }
    }
    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
        // After the usual toolbar back handling, BangYangActivityUtil.finishAllActivity also runs,
        // as it does for the system back key below.
        BangYangActivityUtil.finishAllActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BangYangActivityUtil.finishAllActivity();
    }

    private void initView() {
        Intent intent = getIntent();
        id_2 = intent.getStringExtra("Id");//获取Id
        loctionurl = intent.getStringExtra("url");
        // The listImage extra is required: it replaces the initial empty list and is read below
        // without a null check.
        listImage = intent.getStringArrayListExtra("listImage");
        surl = intent.getStringExtra("surl");
        name = (TextView) getView(R.id.name);
        address = (TextView) getView(R.id.address);
        position = (TextView) getView(R.id.position);
        description = (TextView) getView(R.id.description);
        phone = (TextView) getView(R.id.phone);
        image_cradview = (CardView) getView(R.id.image_cradview);
        card_video = (CardView) getView(R.id.card_video);
        by_myGridView = (MyGridView) getView(R.id.by_myGridView);
        video_image = (ImageView) getView(R.id.video_image);
        play_image = (ImageView) getView(R.id.play_image);

        // The image card and grid are set up only when there is at least one image.
        if (!listImage.isEmpty()) {
            image_cradview.setVisibility(View.VISIBLE);
            notesImageLoadAdapter = new ImageShowAdapter(listImage,mActivity);
            by_myGridView.setAdapter(notesImageLoadAdapter);
            by_myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped cell's index, which shadows the TextView field
                    // of the same name. The viewer gets a copy of the full list and opens at that
                    // index; for example, tapping the third cell opens image 3.
                    if (listImage.size() > 0) {
                        NewsPhotoBean by_photeDetail = new NewsPhotoBean();
                        by_photeDetail.index = position;
                        by_photeDetail.imgarray = new ArrayList<>();
                        by_photeDetail.imgarray.addAll(listImage);
                        ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", by_photeDetail);
                    }
                }
            });
        }

        ///视频播放页面
        video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the thumbnail and the play icon open the player with the same "Url" extra,
                // and do nothing when no video address was passed.
                if (!TextUtils.isEmpty(loctionurl)) {
                    Intent vedio_intent = new Intent(mActivity, PlayVideoActivity.class);
                    vedio_intent.putExtra("Url", loctionurl);
                    startActivity(vedio_intent);
                }
            }
        });

        play_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(loctionurl)) {
                    Intent vedio_intent = new Intent(mActivity, PlayVideoActivity.class);
                    vedio_intent.putExtra("Url", loctionurl);
                    startActivity(vedio_intent);
                }
            }
        });
    }

    //从服务器获取数据
    public void getServerAddressData() {
        // The id is appended to BANGYANG_GET_DATA as is; a null id would append the text null.
        String url = HttpUrlMaster.BANGYANG_GET_DATA + id_2;
        HttpHeaderUtil.get(url, new ZResponse<ExeampleBean>(ExeampleBean.class) {
            @Override
            public void onSuccess(Response response, ExeampleBean resObj) {
                if (null != resObj) {
                    if (null != resObj.data) {
                        // Appending "" turns each value into a string, so a null field shows as
                        // the text null.
                        name.setText(resObj.data.recommendedName + "");
                        address.setText(resObj.data.locationName + "");
                        if (!TextUtils.isEmpty(resObj.data.organization)) {
                            // The organization row is made visible only when the server sends a
                            // non-empty value.
                            position.setVisibility(View.VISIBLE);
                            position.setText(resObj.data.organization + "");
                        }
                        description.setText(resObj.data.reason + "");
                        // Name and phone are joined by three spaces; without a name, only the
                        // phone is shown.
                        if (!TextUtils.isEmpty(resObj.data.referrerName)) {
                            phone.setText(resObj.data.referrerName + "   " + resObj.data.referrerTelphone);
                        } else {
                            phone.setText(resObj.data.referrerTelphone);
                        }
                        // The video card depends only on the surl extra, but it is revealed only
                        // after a successful response.
                        if (!TextUtils.isEmpty(surl)) {
                            card_video.setVisibility(View.VISIBLE);
                            Glide.with(ExampleDetailActivity.this).load(surl).into(video_image);
                        }
                        if (null != resObj.data.video && !TextUtils.isEmpty(resObj.data.video.downloadPath)) {
                            //视频的路径
                            path = resObj.data.video.downloadPath;
                        }
                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                // Prefixing "" keeps the toast text non-null when the error message is missing.
                ToastUtil.toastShort("" + error);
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
        // Dismissing here covers the case where the screen is left before the two-second timer
        // fires.
        if (zConfirm != null && zConfirm.isShowing()) {
            zConfirm.dismiss();
        }
        super.onDestroy();
    }
}

/*
 * Shows a read-only preview of a recommendation gathered on earlier screens and, after a confirm
 * dialog, posts it to the server. initView reads every value from Intent extras into fields, fills
 * the text views, shows the photo grid and the video cover only when there is something to show,
 * and wires the click handlers. getServerAddressData later reads the same fields to build the JSON
 * body. Its success callback passes the saved id and media paths on to ExampleDetailActivity.
 * Tapping the cover or the play icon opens PlayVideoActivity with loctionurl, and close simply
 * finishes.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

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

import com.bumptech.glide.Glide;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.adapter.ImageShowAdapter;
import com.pelvolin.lighthouse.master.amodule.bangyang.util.BangYangActivityUtil;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.FxbyPushDataReplyBean;
import com.zcolin.gui.ZConfirm;
import com.zcolin.gui.ZDialog;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class PreviewActivity extends BaseActivity {
    /**
     * Parcelable photo entries sent in the request body; listImage holds the matching paths or
     * URLs used by the grid and the photo viewer.
     */
    private ArrayList<FxbyBean> images;
    private ArrayList<String> listImage=new ArrayList<>();
    private ImageShowAdapter notesImageLoadAdapter;
    /**
     * Holds the tag returned by ZHttp.postJson for the submit request.
     */
    private String[] requestTag = new String[1];
    /**
     * Video and ScreenShot go into the request body as they are and may be null when no video was
     * passed.
     */
    FxbyBean Video=null;
    String path = "";
    /**
     * loctionurl is the playable video address handed to PlayVideoActivity; surl below is the
     * cover image, either an http(s) URL or a local file path.
     */
    String loctionurl ="";
    String Name="";
    String surl = "";
    FxbyBean ScreenShot;
    String locationId="";
    String Address="";
    String Company="";
    String recommenderPhone="";
    String recommenderName="";
    String Reason="";
    private TextView name,address,position,description,phone;

    /**
     * Kept as a field so a second tap on submit while the dialog is open does not stack another
     * one.
     */
    public ZConfirm zConfirm;

    private CardView image_cradview,card_video;
    private MyGridView by_myGridView;

    private ImageView video_image, play_image;

    private TextView colse_step, submit_step;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        setToolbarTitle("推荐预览");
        initView();
    }

    @Override
    protected void onToolBarLeftBtnClick() {
        super.onToolBarLeftBtnClick();
    }

    private void initView() {
        Intent intent = getIntent();
        Video = (FxbyBean) intent.getParcelableExtra("Video");
        loctionurl = intent.getStringExtra("loctionurl");
        images = getIntent().getParcelableArrayListExtra("Images");
        listImage =getIntent().getStringArrayListExtra("listImage");
        ScreenShot = (FxbyBean) intent.getParcelableExtra("ScreenShot");
        Name=intent.getStringExtra("Name");
        surl = intent.getStringExtra("surl");
        locationId = intent.getStringExtra("locationId");
        Address = intent.getStringExtra("Address");
        Company = intent.getStringExtra("Company");
        recommenderPhone = intent.getStringExtra("recommenderPhone");
        // The recommender name arrives under the key rename, not recommenderName.
        recommenderName = intent.getStringExtra("rename");
        Reason = intent.getStringExtra("Reason");
        name = getView(R.id.name);
        address = getView(R.id.address);
        position = getView(R.id.position);
        description = getView(R.id.description);
        phone = getView(R.id.phone);

        image_cradview = getView(R.id.image_cradview);
        card_video = getView(R.id.card_video);

        by_myGridView = getView(R.id.by_myGridView);

        video_image = getView(R.id.video_image);
        play_image = getView(R.id.play_image);

        colse_step = getView(R.id.colse_step);
        submit_step = getView(R.id.submit_step);

        // The adapter gets the list read from the Intent; the later notifyDataSetChanged redraws
        // it once the card is made visible.
        notesImageLoadAdapter = new ImageShowAdapter(listImage,mActivity);
        by_myGridView.setAdapter(notesImageLoadAdapter);

        by_myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the photo viewer at the tapped index with a copy of all image paths,
                // passed under the key data.
                if (listImage.size() > 0){
                    NewsPhotoBean p = new NewsPhotoBean();
                    p.index = position;
                    p.imgarray = new ArrayList<String>();
                    p.imgarray.addAll(listImage);
                    ActivityUtil.startActivity(mActivity, PhotoDetailActivity.class, "data", p);
                }
            }
        });

        // Concatenating with an empty string turns a missing extra into the text null rather than
        // throwing.
        name.setText(""+Name);
        address.setText(""+Address);
        // The company line is only made visible here when a value was supplied.
        if (!TextUtils.isEmpty(Company)){
            position.setVisibility(View.VISIBLE);
            position.setText(""+Company);
        }
        description.setText(""+Reason);
        // With a name the line reads name, three spaces, then phone; without one only the phone is
        // shown.
        if(!TextUtils.isEmpty(recommenderName)){
            phone.setText(recommenderName + "   "+ recommenderPhone);
        } else {
            phone.setText(recommenderPhone);
        }


        // The photo card appears only when there is at least one image.
        if (listImage != null && listImage.size() > 0){
            image_cradview.setVisibility(View.VISIBLE);
            notesImageLoadAdapter.notifyDataSetChanged();
        }

        // The video card is shown only when a cover value exists.
        if (surl != null && !TextUtils.isEmpty(surl)){
            card_video.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(surl)){

                // Any value starting with http, https included, is loaded remotely by Glide;
                // anything else is treated as a file path and decoded synchronously on this
                // thread.
                if(surl.startsWith("http")){
                    Glide.with(this).load(surl).into(video_image);
                } else {
                    Bitmap bitmap = getLoacalBitmap(surl);
                    video_image.setImageBitmap(bitmap);
                }
            }
        }

        // The cover and the play icon start playback the same way, and both do nothing when no
        // video address was passed.
        video_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(loctionurl)){
                    Intent intent = new Intent(mActivity,PlayVideoActivity.class);
                    intent.putExtra("Url",loctionurl);
                    startActivity(intent);
                }
            }
        });

        play_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                if (!TextUtils.isEmpty(loctionurl)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", loctionurl);
                    startActivity(intent);
                }
            }
        });

        colse_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        submit_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps while the confirm dialog is already showing.
                if (zConfirm != null && zConfirm.isShowing()) {
                    return;
                }
                zConfirm = ZConfirm.instance(mActivity)
                        .setMessage("信息提交后不可修改")
                        .setOKBtnText("确认提交")
                        .addSubmitListener(new ZDialog.ZDialogSubmitInterface() {
                            @Override
                            public boolean submit() {
                                // Submission starts only after the user confirms, because the
                                // message warns the data cannot be edited afterwards.
                                getServerAddressData();
                                return true;
                            }
                        });
                zConfirm.show();
            }
        });



    }

    /**
     * Decodes a local image file into a Bitmap, with try-with-resources closing the stream. It
     * returns null when the file cannot be opened and otherwise whatever
     * BitmapFactory.decodeStream gives, which is null for undecodable data, so the cover then
     * shows no image.
     */
    private Bitmap getLoacalBitmap(String url) {
        try (FileInputStream fis = new FileInputStream(url)) {
            return BitmapFactory.decodeStream(fis);  ///把流转化为Bitmap图片

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 提交推荐信息
     */
    public void getServerAddressData() {
        // Address is only displayed; the location goes to the server as locationId.
        String url = HttpUrlMaster.BANGYANG_SAVE;

        Map<String, Object> map = new HashMap<>();
        map.put("recommendedName", Name);
        map.put("locationId", locationId);
        map.put("organization", Company);
        map.put("reason", Reason);
        map.put("referrerName", recommenderName);
        map.put("referrerTelphone", recommenderPhone);
        // A missing image list is sent as an empty list so the images field stays an array.
        map.put("images", images == null ? new ArrayList<>() : images);
        map.put("video", Video);
        map.put("screenshot", ScreenShot);

        requestTag[0] = ZHttp.postJson(url, map, new ZResponse<FxbyPushDataReplyBean>(FxbyPushDataReplyBean.class) {
            @Override
            public void onSuccess(Response response, FxbyPushDataReplyBean resObj) {
                // A reply without data leaves the user on the preview with nothing shown.
                if (resObj == null || resObj.data == null) {
                    return;
                }

                // Hands the saved id plus the local media paths to the detail screen, with
                // loctionurl sent under the key url.
                Intent intent = new Intent(PreviewActivity.this, ExampleDetailActivity.class);
                intent.putExtra("Id",resObj.data.id);
                intent.putExtra("url",loctionurl);
                intent.putExtra("surl",surl);
                intent.putStringArrayListExtra("listImage",listImage);
                startActivity(intent);
                // This preview is closed explicitly after the shared BangYangActivityUtil call, so
                // back from the detail screen does not land here.
                BangYangActivityUtil.finishAllActivity();
                finish();
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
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
        // The hardware back key takes the same path as the toolbar back button.
        onToolBarLeftBtnClick();
    }
}

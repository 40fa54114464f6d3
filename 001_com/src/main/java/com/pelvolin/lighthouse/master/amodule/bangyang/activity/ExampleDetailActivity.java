/*
 * Detail screen for a recommended clue. It reads the clue id, URLs and image list from the intent,
 * shows the images in a grid when there are any, and requests the clue details from the server
 * with ExampleCallback. On open it also shows a dialog built from
 * R.layout.activity_by_success_dialog and posts DismissDialogRunnable to run 2000 ms later. Both
 * the system back and the toolbar back end in ActivityRegistrar.finishAll, and onDestroy dismisses
 * the dialog if it is still showing.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.feature.modules.example.adapter.ImageGridAdapter;
import com.pelvolin.lighthouse.feature.modules.example.util.ActivityRegistrar;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ExeampleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 榜样详情
 */

public class ExampleDetailActivity extends BaseActivity {

    /**
     * Replaced in initViews by the "listImage" extra.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Filled from the "Id" extra and appended to the request URL in loadClueDetail.
     */
    String clueId = "";
    ImageView videoImage;
    TextView nameText, addressText, positionText, descriptionText, phoneText;
    String emptyValue = "";
    private CardView imageCard;
    CardView videoCard;
    private MyGridView gridView;
    private ImageView playImage;
    String detailUrl = "";
    String shareUrl = "";
    public com.zcolin.gui.e successDialog;
    private ImageGridAdapter imageAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        setToolbarTitle("推荐详情");
        initViews();
        loadClueDetail();

        // On a fresh onCreate the field is still null, so the dialog is created and shown.
        if (successDialog == null || !successDialog.isShowing()) {
            successDialog = new com.zcolin.gui.e<>(this, R.layout.activity_by_success_dialog);
            successDialog.show();
            // nameText serves only as the view that delays the runnable, so it must already be
            // bound; this is why initViews runs first.
            nameText.postDelayed(new DismissDialogRunnable(this), 2000);
        }
    }


    private void initViews() {

        Intent intent = getIntent();
        // Extras are read before any request is made, since loadClueDetail builds its URL from
        // clueId.
        clueId = intent.getStringExtra("Id");

        detailUrl = intent.getStringExtra("url");

        imageList = intent.getStringArrayListExtra("listImage");
        shareUrl = intent.getStringExtra("surl");
        nameText = (TextView) getView(R.id.name);
        addressText = (TextView) getView(R.id.address);
        positionText = (TextView) getView(R.id.position);
        descriptionText = (TextView) getView(R.id.description);
        phoneText = (TextView) getView(R.id.phone);
        imageCard = (CardView) getView(R.id.image_cradview);
        videoCard = (CardView) getView(R.id.card_video);
        gridView = (MyGridView) getView(R.id.by_myGridView);
        videoImage = getView(R.id.video_image);
        playImage = getView(R.id.play_image);
        // The image card and grid adapter are set up only when images exist; otherwise the card
        // keeps its visibility from the layout.
        if (!imageList.isEmpty()) {
            imageCard.setVisibility(View.VISIBLE);
            imageAdapter = new ImageGridAdapter(imageList, mActivity);
            gridView.setAdapter(imageAdapter);
            gridView.setOnItemClickListener(new GridItemClickListener(this));
        }
        // The thumbnail and the play icon each get their own listener bound to this activity.
        videoImage.setOnClickListener(new VideoClickListener(this));
        playImage.setOnClickListener(new PlayClickListener(this));
    }

    public void loadClueDetail() {

        // The clue id is appended to the path as is; string concatenation turns a null id into the
        // text null.
        HttpHeaderUtil.get("http://s.portal.example/wsapi/foundclues/get/" + clueId, new ExampleCallback(this, ExeampleBean.class));
    }

    @Override
    public void onBackPressed() {
        // Default back handling finishes this screen first. finishAll then closes every screen
        // registered with ActivityRegistrar, such as the first-step form and the photo viewer,
        // which register themselves.
        super.onBackPressed();
        ActivityRegistrar.finishAll();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy avoids the window-leak error Android reports for a
        // dialog still attached to a destroyed activity.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onToolbarBackClick() {
        super.onToolbarBackClick();
        // The toolbar back ends the same way as the back key, so both exits close the registered
        // screens.
        ActivityRegistrar.finishAll();
    }

}

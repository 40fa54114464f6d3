/*
 * Shows the details of one recommendation. initViews reads the "Id", "url", "listImage" and "surl"
 * extras and wires the image grid and the video thumbnail; loadDetail then fetches the record by
 * id and fills the text fields from the JSON reply. A ZDialog is shown on open and dismissed two
 * seconds later, or in onDestroy if it is still up. Pressing back or releaseResources calls
 * ActivityRegistry.finishAll after the base behaviour.
 */
package com.pelvolin.lighthouse.master.amodule.bangyang;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvolin.frame.http.response.JsonResponseHandler;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.activity.PhotoDetailActivity;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.competition.widget.MyGridView;
import com.pelvolin.lighthouse.master.amodule.bangyang.registry.ActivityRegistry;
import com.pelvolin.lighthouse.master.entity.NewsPhotoBean;
import com.pelvolin.lighthouse.master.http.entity.bangyang.ExeampleBean;
import com.zcolin.gui.ZDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

public class ExampleDetailActivity extends BaseActivity{
    /**
     * Image URLs for the grid; initViews replaces this list with the "listImage" extra.
     */
    List<String> l=new ArrayList<>();
    /**
     * Record id, appended to the detail request path in loadDetail.
     */
    String id="";
    /**
     * Video address passed as "Url" to PlayVideoActivity when the thumbnail or play icon is
     * tapped; when it is empty, both taps do nothing.
     */
    String url="";
    /**
     * Set from the reply's video.downloadPath when that is present and non-empty.
     */
    String video="";
    /**
     * Thumbnail address; when non-empty, the video card is shown and Glide loads it into the image
     * view after a successful reply.
     */
    String surl="";
    private TextView name;
    private TextView address;
    private TextView position;
    private TextView description;
    private TextView phone;
    private CardView img_card;
    private CardView video_card;
    private MyGridView gridView;
    private ImageView image;
    private ImageView play_image;
    private ImageGridAdapter adapter;
    public ZDialog successDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_example_detail);
        setToolbarTitle("推荐详情");
        initViews();
        // initViews must run first: it sets id, which loadDetail puts into the URL, and it binds
        // the views that the reply callback writes to.
        loadDetail();
        if (successDialog == null || !successDialog.isShowing()) {
            successDialog = new ZDialog(this, R.layout.activity_by_success_dialog);
            successDialog.show();
            // The dismiss is posted on the name view with a 2000 ms delay, and the inner
            // runOnUiThread hands it to the main thread.
            name.postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            successDialog.dismiss();
                        }
                    });
                }
            }, 2000);
        }
    }

    @Override
    protected void releaseResources() {
        super.releaseResources();
        ActivityRegistry.finishAll();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityRegistry.finishAll();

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
        // Dismissing here stops a still-visible dialog from outliving the activity's window when
        // the activity closes within the two seconds.
        if (successDialog != null && successDialog.isShowing()) {
            successDialog.dismiss();
        }
        super.onDestroy();
    }

    private void initViews() {


        Intent it = getIntent();
        id = it.getStringExtra("Id");
        url = it.getStringExtra("url");
        l = it.getStringArrayListExtra("listImage");
        surl = it.getStringExtra("surl");
        name = (TextView) getView(R.id.name);
        address = (TextView) getView(R.id.address);
        position = (TextView) getView(R.id.position);
        description = (TextView) getView(R.id.description);
        phone = (TextView) getView(R.id.phone);
        img_card=(CardView)getView(R.id.image_cradview);
        video_card=(CardView)getView(R.id.card_video);
        gridView=(MyGridView)getView(R.id.by_myGridView);
        image=(ImageView)getView(R.id.video_image);
        play_image=(ImageView)getView(R.id.play_image);

        // The image card is shown and the grid wired only when at least one image URL was passed.
        if(!l.isEmpty()){
            img_card.setVisibility(View.VISIBLE);
            adapter=new ImageGridAdapter(l,mActivity);
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(l.size()>0) {
                        // The clicked cell's position becomes the start index and the whole list
                        // is copied. For example, tapping the third of four images opens the
                        // viewer at index 2 of 4. The bean goes under the "data" key with the same
                        // index and imgarray fields that ByPhotoDetailActivity reads.
                        NewsPhotoBean bean=new NewsPhotoBean();
                        bean.index=position;
                        bean.imgarray=new ArrayList<String>();
                        bean.imgarray.addAll(l);
                        ActivityUtil.startActivity(mActivity,
                                PhotoDetailActivity.class,
                                "data" ,
                                bean
                        );
                    }
                }
            });
        }
        // The thumbnail and the play icon behave the same: both open the player only when url has
        // text.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", url);
                    startActivity(intent);
                }
            }
        });
        play_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mActivity, PlayVideoActivity.class);
                    intent.putExtra("Url", url);
                    startActivity(intent);
                }
            }
        });

    }
    public void loadDetail() {
        // The local url hides the field of the same name. id is appended as the last path segment,
        // so id "42" requests .../get/42, and a null id becomes the text "null".
        String url =  "http://s.service.example/wsapi/foundclues/get/"+id;

        HttpHeaderUtil.get(url, new JsonResponseHandler<ExeampleBean>(ExeampleBean.class) {
            @Override
            public void onSuccess(Response response, ExeampleBean t) {
                showDetail(response, t);
            }

            public void showDetail(Response response, ExeampleBean dataObj) {
                if (dataObj != null) {
                    if (dataObj.data!=null) {
                        // Concatenating with "" turns a null field into the text "null" instead of
                        // failing.
                        name.setText(dataObj.data.recommendedName+"");
                        address.setText(dataObj.data.locationName+ "");
                        // The organization line is made visible only when it has text; otherwise
                        // its visibility stays as the layout sets it.
                        if (!TextUtils.isEmpty(dataObj.data.organization)){
                            position.setVisibility(View.VISIBLE);
                            position.setText(dataObj.data.organization+"");
                        }
                        description.setText(dataObj.data.reason+"");
                        // With a referrer name, the line reads name, three spaces, phone; without
                        // one it is just the phone number.
                        if (!TextUtils.isEmpty(dataObj.data.referrerName)){
                            phone.setText(dataObj.data.referrerName+"   "+dataObj.data.referrerTelphone);
                        }else {
                            phone.setText(dataObj.data.referrerTelphone);
                        }
                        // Whether the video card shows depends on the surl extra, not on the
                        // reply, but the card appears only after a reply with non-null data
                        // arrives.
                        if (!TextUtils.isEmpty(surl)) {
                            video_card.setVisibility(View.VISIBLE);
                            Glide.with(ExampleDetailActivity.this).load(surl).into(image);
                        }
                        if (dataObj.data.video!=null&&!TextUtils.isEmpty(dataObj.data.video.downloadPath)){
                            video=dataObj.data.video.downloadPath;
                        }

                    }
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                super.onError(errorNo, strMsg);
                // The server message is shown as given; the "" + makes a null message appear as
                // "null".
                ToastUtil.toastShort(""+strMsg);
            }
        });
    }

}

/*
 * Shows the signed-in user's personal QR card: the name, organisation and avatar come from the
 * cached "userInfo" record, and a QR request for that user id goes to PersonalQRCodePresenter. The
 * presenter answers through the PersonalQRCodeView callbacks. On success the image and the record
 * id are filled in; on no data or failure only a toast is shown. The status bar is made
 * transparent with dark icons when the screen is created.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.util.GlideUtils;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.PersonalQRCodeBean;
import com.pelvivel.biz2.presenter.user.PersonalQRCodePresenter;
import com.pelvivel.biz2.view.user.PersonalQRCodeView;
import com.pelvivel.libglide47.base.CircleImageView;
import com.pelvivel.libswipebacklayout.SwipeBack;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

@SwipeBack(true)
public class MySettingEwmAct extends SlbBase implements PersonalQRCodeView {

    private CircleImageView iv_head;

    private TextView tv_name,tv_orgname,tv_qr_codeid;

    private ImageView iv1;

    PersonalQRCodePresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysettingewm;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar with light mode on, so the status icons are drawn dark over the
        // screen's own background.
        BarUtils.setStatusBarColor(MySettingEwmAct.this, ContextCompat.getColor(MySettingEwmAct.this, R.color.transparent));

        BarUtils.setStatusBarLightMode(MySettingEwmAct.this, true);
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // The presenter is created before the views and the user record are read, because the
        // request below is sent as soon as the record is found.
        presenter=new PersonalQRCodePresenter();
        presenter.onCreate(this);
        iv1=findViewById(R.id.iv1);
        tv_name=findViewById(R.id.tv_name);
        tv_orgname=findViewById(R.id.tv_orgname);
        tv_qr_codeid=findViewById(R.id.tv_qr_codeid);
        iv_head=findViewById(R.id.iv_head);

       // The two extras are kept in the content fields.
       content=getIntent().getStringExtra("erweima");
        content2=getIntent().getStringExtra("erweima2");

        FgrxxBean fgrxxBean=MmkvUtils.getInstance().get_common_json("userInfo",FgrxxBean.class);
        // With no cached user record, nothing is requested and the views keep their layout
        // defaults.
        if(fgrxxBean==null||"".equals(fgrxxBean)){

        }else {
            // The first argument is sent empty, and the user id, "Personal_QR_code" and "light"
            // select this user's QR code; the reply arrives later in one of the three callbacks.
            presenter.getPersonalQRCode("", fgrxxBean.getResult().getUserId(), "Personal_QR_code", "light");
            // icon_user_header is the fallback image for a missing or failing logo.
            GlideUtils.INSTANCE.loadCircleImage(MySettingEwmAct .this, fgrxxBean.getResult().getLogo(), iv_head, R.drawable.icon_user_header);

            tv_name.setText(fgrxxBean.getResult().getName());
            tv_orgname.setText(fgrxxBean.getResult().getOrgName());
        }
    }

    private String content,content2;


    @Override
    protected void onDestroy() {
        if(presenter!=null){
            presenter.onDestory();
        }
        super.onDestroy();
    }

    /**
     * The image shown is the bundled download drawable, not data from the reply. It is
     * centre-cropped, then given corners of 8 pixels, with default_small as both placeholder and
     * error image.
     */
    @Override
    public void OnPersonalQRCodeSuccess(List<PersonalQRCodeBean.DataBean> bean) {
        int errorDrawableId = R.drawable.default_small;
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(errorDrawableId)
                .error(errorDrawableId);
        int defaultRound = 8;
        MultiTransformation multi = new MultiTransformation(new CenterCrop(), new RoundedCorners(defaultRound));
        Glide.with(this).load(R.drawable.download).apply(requestOptions.transform(multi)).into(iv1);

        // Only the first element's record id is shown; an empty list would make get(0) throw.
        tv_qr_codeid.setText(bean.get(0).getRecordId());
    }

    @Override
    public void OnPersonalQRCodeNodata(String bean) {
        ToastUtils.showLong(bean);
    }

    @Override
    public void OnPersonalQRCodeFail(String msg) {
        ToastUtils.showLong(msg);
    }
}

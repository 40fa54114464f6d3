/*
 * Shows the signed-in user's personal QR code card. During setup it attaches a
 * PersonalQRCodePresenter, binds the views and reads the cached user profile. It then asks the
 * presenter for a QR code keyed by the user's uuid, and fills in the avatar, name and organisation
 * from that profile. The presenter answers through the three PersonalQRCodeView callbacks: success
 * loads the code image and record id, while failure or no data shows a toast. The presenter is
 * released in onDestroy.
 */
package com.pelvivel.appmy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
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
import com.pelvivel.libutils.libmvp.Presenter;

import java.util.List;

@SwipeBack(true)
public class MySettingEwmAct extends SlbBase implements PersonalQRCodeView {



    private TextView tv_name;
    private TextView tv_orgname;
    private CircleImageView iv_head;
    private ImageView iv1;
    private String content;
    private String content2;

    private TextView tv_qr_codeid;

    /**
     * Only the first entry is used, so this relies on the list holding at least one item.
     */
    @Override
    public void OnPersonalQRCodeSuccess(List<PersonalQRCodeBean.DataBean> list) {

        // The default image shows while loading and on error; the center crop runs before the
        // 8-pixel corner rounding, so the corners are cut from the cropped image.
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.default_small)
                .error(R.drawable.default_small)
                .transform(new CenterCrop(), new RoundedCorners(8));

        Glide.with(this)
                .load(list.get(0).getUrl())
                .apply(options).into(iv1);

        tv_qr_codeid.setText(list.get(0).getRecordId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent and turns on BarUtils light mode for it.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent));
        BarUtils.setStatusBarLightMode(this, true);
    }


    PersonalQRCodePresenter presenter;

    @Override
    protected void onDestroy() {
        // The null check covers an activity destroyed before setup created the presenter.
        Presenter presenter = this.presenter;
        if (presenter != null) {
            presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mysettingewm;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        
        presenter = new PersonalQRCodePresenter();
        // Attaching before the request below lets the presenter deliver its callbacks to this
        // activity.
        presenter.onCreate(this);
        

        iv1 = findViewById(R.id.iv1);
        tv_name = findViewById(R.id.tv_name);
        tv_orgname = findViewById(R.id.tv_orgname);
        tv_qr_codeid = findViewById(R.id.tv_qr_codeid);
        iv_head = findViewById(R.id.iv_head);

        content = this.getIntent().getStringExtra("erweima");
        content2 = getIntent().getStringExtra("erweima2");

        // The profile comes from the MMKV "userInfo" entry; if it is missing, no request is made
        // and the views keep their layout defaults.
        FgrxxBean _fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (_fgrxxBean != null && !"".equals(_fgrxxBean)) {

            // Passes an empty first argument, the user's uuid, the code type "Personal_QR_code"
            // and the style "light".
            presenter.getPersonalQRCode("", _fgrxxBean.getResult().getUuid(), "Personal_QR_code", "light");


            GlideUtils.INSTANCE.loadCircleImage(this, _fgrxxBean.getResult().getLogo(), iv_head, R.drawable.icon_user_header);

            tv_name.setText(_fgrxxBean.getResult().getName());
            tv_orgname.setText(_fgrxxBean.getResult().getOrgName());

        }
    }



    @Override
    public void OnPersonalQRCodeFail(String msg) {
        // A failure only shows a toast and leaves the QR image and record id as they were.
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnPersonalQRCodeNodata(String msg) {
        ToastUtils.showLong(msg);
    }
}

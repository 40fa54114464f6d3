/*
 * Screen that loads the user's workbench applications and fills its fragment containers once data
 * arrives. Each onResume reads the cached userInfo and asks FsyyyPresenter for
 * "/api/workbench/v2/myandall"; its success callback caches the result under "省级应用" and builds the
 * fragments, while the no-data and failure paths only make sure an empty record exists under that
 * key. FsxyyPresenter callbacks do the same for "市级应用" and the tv_sxyy11 and rl_sxyy11 views.
 * doNetWork relies on fsyyyPresenter already being created in setup, and both presenters are
 * released in onDestroy.
 */
package com.pelvivel.appcommon.fenlei2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FsxyyPresenter;
import com.pelvivel.biz2.presenter.FsyyyPresenter;
import com.pelvivel.biz2.view.FsxyyView;
import com.pelvivel.biz2.view.FsyyyView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.data.MmkvUtils;
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.galdarix.cellarette.baselibrary.toasts3.config.MDialogConfig;
import com.just.agentweb.geek.hois3.HiosHelperNew;

public class FenleiAct2BjyyAct extends SlbBase implements View.OnClickListener, FsyyyView, FsxyyView {
    private TextView tv_qx, tv_bc;
    private TextView tv_sxyy11;
    private RelativeLayout rl_sxyy11;
    private FsyyyPresenter fsyyyPresenter;
    /**
     * Drives the Onsxyy... callbacks.
     */
    private FsxyyPresenter fsyyy3Presenter;
    private FgrxxBean fgrxxBean;
    /**
     * Last record read by setData2 or setData3; OnsxyySuccess uses a local of the same name
     * instead.
     */
    private BjyyBeanYewu1 data;
    private BjyyActFragment251Bean2 data1;
    /**
     * Built once on the first doNetWork and reused on later resumes.
     */
    private MDialogConfig mDialogConfig;

    @Override
    protected void onDestroy() {
        if (fsyyyPresenter != null) {
            fsyyyPresenter.onDestory();
        }
        if (fsyyy3Presenter != null) {
            fsyyy3Presenter.onDestory();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning to this screen reloads the list and rebuilds the
        // fragments on success.
        doNetWork();
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei2;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclickListener();
        fsyyyPresenter = new FsyyyPresenter();
        fsyyyPresenter.onCreate(this);
        fsyyy3Presenter = new FsxyyPresenter();
        fsyyy3Presenter.onCreate(this);
    }


    private void doNetWork() {
        if (mDialogConfig == null) {
            mDialogConfig = new MDialogConfig.Builder()
                    .build();
            mDialogConfig.canceledOnTouchOutside = true;
            mDialogConfig.cancelable = true;
        }
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // Without cached userInfo, no dialog is shown and no request is sent, so setupFragments is
        // never reached from this path.
        if (fgrxxBean != null) {
            MProgressDialog.showProgress(this, "加载中...", mDialogConfig);
            // Sends the cached user's id, identity and org id; the answer arrives through
            // OnsyyySuccess, OnsyyyNodata or OnsyyyFail.
            fsyyyPresenter.getsyyy("/api/workbench/v2/myandall", fgrxxBean.getResult().getUserId(), fgrxxBean.getResult().getIdentity(), fgrxxBean.getResult().getOrgId());
        }
    }

    private void onclickListener() {

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tv_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the next screen by an implicit action built from the package name, so a
                // matching intent filter must exist or startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(AppUtils.getAppPackageName()
                        + ".hs.act.slbapp.FenleiAct22"));
            }
        });

    }

    @Override
    public void onClick(View v) {
    }

    private void set_loc() {

        // 跳转到地区切换页面
        HiosHelperNew.resolveAd(this, this, "dataability://" + AppUtils.getAppPackageName() + ".hs.act.slbapp.RegionSwitchingAct"
                + "{act}");


    }

    private void findview() {
        tv_qx = findViewById(R.id.tv_qx);
        tv_bc = findViewById(R.id.tv_bc);
        tv_sxyy11 = findViewById(R.id.tv_sxyy11);
        rl_sxyy11 = findViewById(R.id.rl_sxyy11);
        DwCity bean = MmkvUtils.getInstance().get_common_json("city", DwCity.class);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri scheme = intent.getData();
            if (scheme != null) {
                String query1 = scheme.getQueryParameter("query1");
                String query2 = scheme.getQueryParameter("query2");
                String query3 = scheme.getQueryParameter("query3");
            }

        }
        if (getIntent() != null) {
            String query1 = getIntent().getStringExtra("query1");
            String query2 = getIntent().getStringExtra("query2");
            String query3 = getIntent().getStringExtra("query3");
        }
    }

    private void setupFragments() {
        // The loading dialog is closed here because both success callbacks reach it through this
        // method.
        MProgressDialog.dismissProgress();
        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        // Each factory entry maps a container view id to a fragment class; replace swaps out
        // whatever a previous load put there, tagged by class name.
        final SparseArrayCompat<Class<? extends SlbBaseFragment>> fragments = FenleiAct2BjyyActFragmentFactory.get();
        for (int i = 0, size = fragments.size(); i < size; i++) {
            SlbBaseFragment fragment = FragmentHelper.newFragment(fragments.valueAt(i), null);
            ft.replace(fragments.keyAt(i), fragment, fragment.getClass().getName());
        }
        // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws when the
        // callback lands after the activity saved its state.
        ft.commitAllowingStateLoss();

    }

    private void setData2() {
        //为空时保存一份空数据
        data = MmkvUtils.getInstance().get_common_json("省级应用", BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            //存入数据
            MmkvUtils.getInstance().set_common_json2("省级应用", data);
        }

    }

    private void setData3() {
        //为空时保存一份空数据
        data = MmkvUtils.getInstance().get_common_json("市级应用", BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            //存入数据
            MmkvUtils.getInstance().set_common_json2("市级应用", data);
        }

    }

    @Override
    public void OnsyyySuccess(BjyyBeanYewu1 bean) {
        //存入数据
        MmkvUtils.getInstance().set_common_json2("省级应用", bean);
        DwCity bean1 = MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        // Hides tv_sxyy11 and rl_sxyy11 before the fragments are rebuilt from the freshly cached
        // data.
        tv_sxyy11.setVisibility(View.GONE);
        rl_sxyy11.setVisibility(View.GONE);
        setupFragments();

    }

    @Override
    public void OnsyyyNodata(String bean) {
        MProgressDialog.dismissProgress();
        // No-data and failure close the dialog and keep whatever is cached, seeding an empty
        // record only if none exists.
        setData2();
    }

    @Override
    public void OnsyyyFail(String msg) {
        MProgressDialog.dismissProgress();
        setData2();
    }

    @Override
    public void OnsxyySuccess(BjyyBeanYewu11 bean) {
        // A null bean hides rl_sxyy11 and stops; a bean with null data also hides it but still
        // caches an empty-data record and rebuilds the fragments.
        if (bean == null || bean.getData() == null) {
            rl_sxyy11.setVisibility(View.GONE);
            if (bean == null) {
                return;
            }
        }
        tv_sxyy11.setText(bean.getName());
        BjyyBeanYewu1 data = new BjyyBeanYewu1();
        data.setData(bean.getData());
        //存入市级数据
        MmkvUtils.getInstance().set_common_json2("市级应用", data);
        setupFragments();
    }

    @Override
    public void OnsxyyNodata(String bean) {
        // Only tv_sxyy11 is hidden here, unlike the null case in OnsxyySuccess, which hides
        // rl_sxyy11; the loading dialog is not closed on this path.
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }

    @Override
    public void OnsxyyFail(String msg) {
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }
}

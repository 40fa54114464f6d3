/*
 * Shows a screen of app entries that is loaded from a server list on every resume, provided a user
 * record is cached. On resume it shows a loading dialog, reads the cached user info from MMKV and
 * asks FsyyyPresenter for the list, passing the user's id, identity and org id; the activity acts
 * as the view for both presenters. A successful list is filtered by the user's identity
 * permissions, cached in MMKV under a fixed key, and then the tab fragments are built, which also
 * closes the dialog. Failure and no-data results fall back to the cached list, and store an empty
 * one when nothing is cached. Both presenters are bound to this activity in setup and released in
 * onDestroy.
 */
package com.pelvivel.appcommon.fenlei2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import tabs.FragmentTabConfig;

import app.showcase.ShowcaseConfig;

import com.blankj.utilcode.util.AppUtils;
import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FsxyyPresenter;
import com.pelvivel.biz2.presenter.FsyyyPresenter;
import com.pelvivel.biz2.view.FsxyyView;
import com.pelvivel.biz2.view.FsyyyView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.Iterator;

import loading.LoadingDialogUtil;

import com.just.agentweb.geek.hois3.HiosHelperNew;

public class FenleiAct2BjyyAct extends SlbBase implements View.OnClickListener, FsyyyView, FsxyyView {
    private TextView tv_qx;
    private TextView tv_sxyy11,tv_bc;
    private RelativeLayout rl_sxyy11;
    private FsyyyPresenter fsyyyPresenter;
    /**
     * Written only by setData2 and setData3, from the MMKV cache or as a new empty bean. Both
     * methods write this same field, so whichever of them runs last decides its value.
     */
    private BjyyBeanYewu1 data;
    private FsxyyPresenter fsyyy3Presenter;
    private BjyyActFragment251Bean2 data1;
    private FgrxxBean fgrxxBean;
    /**
     * Built once on the first resume and reused by every later doNetWork call, so the loading
     * dialog always keeps the same cancelable and tint settings.
     */
    private ShowcaseConfig mDialogConfig;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei2;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        findview();
        onclickListener();
        fsyyyPresenter = new FsyyyPresenter();
        fsyyyPresenter.onCreate(FenleiAct2BjyyAct.this);
        fsyyy3Presenter = new FsxyyPresenter();
        fsyyy3Presenter.onCreate(FenleiAct2BjyyAct.this);

    }
    /**
     * Shows the loading dialog and requests the list. The dialog is closed later by setupFragments
     * or by a failure callback.
     */
    private void doNetWork() {
        if (mDialogConfig == null) {
            mDialogConfig = new ShowcaseConfig.Builder()
                    .build();
            mDialogConfig.cancelable = true;
            mDialogConfig.tintTarget = true;
        }
        LoadingDialogUtil.show(this,"加载中...",mDialogConfig);
        // Reads the user record cached as JSON under the "userInfo" key. When no record is stored,
        // no request is sent.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if(fgrxxBean!=null) {
            fsyyyPresenter.getsyyy("/api/workbench/v2/myandall", fgrxxBean.getResult().getUserId(), fgrxxBean.getResult().getIdentity(), fgrxxBean.getResult().getOrgId());
        }
    }

    @Override
    protected void onResume() {
        doNetWork();
        super.onResume();
    }

    private void findview() {
        tv_qx = findViewById(R.id.tv_qx);
        tv_bc = findViewById(R.id.tv_bc);
        tv_sxyy11 = findViewById(R.id.tv_sxyy11);
        rl_sxyy11 = findViewById(R.id.rl_sxyy11);
        DwCity sbb =  MmkvUtils.getInstance().get_common_json("city", DwCity.class);

        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri uri = intent.getData();
            if (uri != null) {
                String query1 = uri.getQueryParameter("query1");
                String query2 = uri.getQueryParameter ("query2");
                String query3 = uri.getQueryParameter("query3");
            }
        }
        if (getIntent() != null) {
            String query1 = getIntent().getStringExtra("query1");
            String query2 = getIntent().getStringExtra ("query2");
            String query3 = getIntent().getStringExtra("query3");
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
                // Opens a screen through an implicit intent whose action is the app's package name
                // followed by a fixed suffix. The target component must declare that action in its
                // intent filter.
                startActivity(new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.FenleiAct22"));
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void OnsxyySuccess(BjyyBeanYewu11 beans) {

        if (beans == null||beans.getData()==null) {
            rl_sxyy11.setVisibility(View.GONE);
            return;
        }
        rl_sxyy11.setVisibility(View.VISIBLE);
        tv_sxyy11.setText(beans.getName());
        BjyyBeanYewu1 beans2 = new BjyyBeanYewu1();
        beans2.setData(beans.getData());
        // The list is wrapped in a BjyyBeanYewu1 so it is stored in the same shape that setData3
        // reads back under this key.
        MmkvUtils.getInstance().set_common_json2("市级应用",beans2);
        setupFragments();
    }

    @Override
    public void OnsxyyFail(String s) {
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }

    @Override
    public void OnsxyyNodata(String s) {
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }

    @Override
    public void OnsyyySuccess(BjyyBeanYewu1 beans) {
        for (BjyyBeanYewu2 bjyyBeanYewu2 : beans.getData()) {
            if (bjyyBeanYewu2.getId().equals("3513269396875249369")) {
                Iterator<BjyyBeanYewu3> iterator = bjyyBeanYewu2.getData().iterator();
                // Remove entries the current identity is not allowed to see
                while (iterator.hasNext()) {
                    BjyyBeanYewu3 item = iterator.next();
                    if (item.getId().equals("3513692321759625500") && !IdentityUtils.isSHow("YYFXBY")) {
                        iterator.remove();
                        continue;
                    }
                    // This entry is matched by its display name rather than by its id.
                    if (item.getName().equals("图书馆") && !IdentityUtils.isSHow("YYTSG")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3513452104498816817") && !IdentityUtils.isSHow("YYDTDKT")) {
                        iterator.remove();
                        continue;
                    }

                    if (item.getId().equals("3619453538830123221") && !IdentityUtils.isSHow("YYDYWLXY")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3620001137706411532") && !IdentityUtils.isSHow("YYDTWS")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3513666134144458818") && !IdentityUtils.isSHow("YYDQFUZX")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3519460109468050928") && !IdentityUtils.isSHow("YYZCFGK")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514046722705730989") && !IdentityUtils.isSHow("YYGBWLXY")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3619393217734129001") && !IdentityUtils.isSHow("YYDTYS")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514224316055039188") && !IdentityUtils.isSHow("YYZXDC")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3513664474139594114") && !IdentityUtils.isSHow("YYSZTSG")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3620000757601800858") && !IdentityUtils.isSHow("YYDTTK")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514224316055032697") && !IdentityUtils.isSHow("YYWSBJ")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514224316055035380") && !IdentityUtils.isSHow("YYDYSJXP")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514224316055030448") && !IdentityUtils.isSHow("YYLXXDS")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514224316055032496") && !IdentityUtils.isSHow("YYLYGWY")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3514249334096924553") && !IdentityUtils.isSHow("YYLYXDS")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3619476609246964215") && !IdentityUtils.isSHow("YYYJFK")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3513295484506610918") && !IdentityUtils.isSHow("YYXXQG")) {
                        iterator.remove();
                        continue;
                    }
                    if (item.getId().equals("3519200173752332054") && !IdentityUtils.isSHow("YYSWGK")) {
                        iterator.remove();
                        continue;
                    }
                    // This is the last check, so no continue is needed; the loop moves on to the
                    // next item either way.
                    if (item.getId().equals("3739263413109402154") && !IdentityUtils.isSHow("YYMZPY")) {
                        iterator.remove();
                    }
                }
                // Titles the group with the count left after filtering. For example, a group of 20
                // entries with 3 removed becomes 省级应用(17).
                bjyyBeanYewu2.setName("省级应用(" + bjyyBeanYewu2.getData().size() + ")");
            }
        }
        // The list is cached after filtering, so a later setData2 call reads back the already
        // filtered list.
        MmkvUtils.getInstance().set_common_json2("省级应用",beans);
        DwCity sbb =  MmkvUtils.getInstance().get_common_json("city", DwCity.class);
        // Hides the row that OnsxyySuccess fills, so it does not stay visible next to the freshly
        // loaded list.
        tv_sxyy11.setVisibility(View.GONE);
        rl_sxyy11.setVisibility(View.GONE);
        setupFragments();
    }
    @Override
    public void OnsyyyFail(String s) {
        LoadingDialogUtil.dismiss();
        setData2();
    }

    @Override
    public void OnsyyyNodata(String s) {
        LoadingDialogUtil.dismiss();
        setData2();
    }
    /**
     * Loads the cached "省级应用" list into the data field. When nothing is cached, it stores an empty
     * bean, so later reads of this key return a non-null object.
     */
    private void setData2() {
        data = MmkvUtils.getInstance().get_common_json("省级应用", BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            MmkvUtils.getInstance().set_common_json2("省级应用", data);
        }
    }
    /**
     * Same fallback as setData2 but for the "市级应用" key. It overwrites the same data field.
     */
    private void setData3() {
        data = MmkvUtils.getInstance().get_common_json("市级应用", BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            MmkvUtils.getInstance().set_common_json2("市级应用", data);
        }
    }
     private void set_loc(){
         HiosHelperNew.resolveAd(this,this,"dataability://"+ AppUtils.getAppPackageName()+".hs.act.slbapp.RegionSwitchingAct{act}");

     }

    /**
     * Dismisses the loading dialog first. It then creates one fragment for each tab config entry,
     * in index order, and passes each to the transaction's v call with the entry's key and the
     * fragment's class name as tag, finishing with k. Each successful load runs this again and
     * creates new fragment instances.
     */
    private void setupFragments() {
        LoadingDialogUtil.dismiss();
        FragmentTransaction transaction = getSupportFragmentManager().m();

        FragmentTabConfig tabConfig = FenleiAct2BjyyActFragmentFactory.get();
        int size = tabConfig.size();
        for (int i = 0; i < size; i++) {
            // Each fragment is created from the class stored at that index with null arguments.
            // The cast requires every configured class to extend SlbBaseFragment.
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment((Class) tabConfig.valueAt(i), null);
            transaction.v(tabConfig.keyAt(i), fragment, fragment.getClass().getName());
        }
        transaction.k();
    }
  @Override
    protected void onDestroy() {
        if(this.fsyyyPresenter!=null){
            this.fsyyyPresenter.onDestory();
        }
    if(this.fsyyy3Presenter!=null){
        this.fsyyy3Presenter.onDestory();
    }
        super.onDestroy();
    }
}

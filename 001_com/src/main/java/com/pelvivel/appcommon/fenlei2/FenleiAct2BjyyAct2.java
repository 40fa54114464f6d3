/*
 * Drives the app-arrangement editor screen. On start it reads the cached user info and requests
 * the user's selected apps, and only when that succeeds does it request the full editable app
 * list, so the two responses always come in that order. Each response, or the default used when it
 * fails, is cached in MMKV under TAG_ONE, TAG_TWO or TAG_THREE. The tab fragments listed in
 * FenleiAct2BjyyActFragmentFactory2 are attached after the edit-list or city-list callbacks.
 * Saving sends two local broadcasts, and the back key asks through a confirm dialog until save or
 * the dialog has been used.
 */
package com.pelvivel.appcommon.fenlei2;

import static com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils.TAG_ONE;
import static com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils.TAG_THREE;
import static com.pelvivel.appcommon.fenlei2.FenleiAct2BjyyUtils.TAG_TWO;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import tabs.FragmentTabConfig;

import com.pelvivel.appcommon.SlbBase;
import com.pelvivel.appcommon.base.DwCity;
import com.pelvivel.appcommon.base.IdentityUtils;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean;
import com.pelvivel.biz2.bean.BjyyActFragment251Bean2;
import com.pelvivel.biz2.bean.BjyyBeanYewu1;
import com.pelvivel.biz2.bean.BjyyBeanYewu11;
import com.pelvivel.biz2.bean.BjyyBeanYewu2;
import com.pelvivel.biz2.bean.BjyyBeanYewu3;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.presenter.FsxyyPresenter;
import com.pelvivel.biz2.presenter.Fsyyy2Presenter;
import com.pelvivel.biz2.presenter.FsyyyPresenter;
import com.pelvivel.biz2.view.FsxyyView;
import com.pelvivel.biz2.view.Fsyyy2View;
import com.pelvivel.biz2.view.FsyyyView;
import com.pelvivel.common.R;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.app.FragmentHelper;
import com.pelvivel.libutils.app.LocalBroadcastManagers;
import com.pelvivel.libutils.data.MmkvUtils;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Acts as the view for three presenters, and the callbacks below are the only places in this class
 * that write the caches or attach fragments.
 */
public class FenleiAct2BjyyAct2 extends SlbBase implements View.OnClickListener, FsyyyView, Fsyyy2View, FsxyyView {

    private TextView tv_qx;
    private TextView tv_bc;
    private TextView tv_sxyy11;
    /**
     * Holds the TAG_ONE bean loaded or created by setData1.
     */
    private BjyyActFragment251Bean2 data1;
    /**
     * Shared by setData2 and setData3, so it holds whichever of the two ran last.
     */
    private BjyyBeanYewu1 data;
    private FsyyyPresenter fsyyyPresenter;
    private Fsyyy2Presenter fsyyy2Presenter;
    private FsxyyPresenter fsyyy3Presenter;
    private FgrxxBean fgrxxBean;
    /**
     * Starts false and becomes true once save is pressed or the unsaved-changes dialog is shown;
     * while false, onBackPressed shows the dialog instead of leaving.
     */
    private boolean is_click;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_co_content_fenlei22;
    }

    @Override
    protected void setup(@Nullable Bundle savedInstanceState) {
        super.setup(savedInstanceState);
        // Views and listeners are bound before any callback can touch tv_sxyy11.
        findview();
        onclickListener();
        // All presenters are attached before doNetWork, which uses fsyyy2Presenter right away.
        fsyyyPresenter = new FsyyyPresenter();
        fsyyyPresenter.onCreate(this);
        fsyyy2Presenter = new Fsyyy2Presenter();
        fsyyy2Presenter.onCreate(this);
        fsyyy3Presenter = new FsxyyPresenter();
        fsyyy3Presenter.onCreate(this);

        doNetWork();
    }


    private void doNetWork() {
        // When nothing is cached under "userInfo", no request is sent, none of the callbacks below
        // run, and no fragments are attached.
        fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null) {
            // First request of the chain; its success handler, Onsyyy2Success, issues the second
            // request.
            fsyyy2Presenter.getsyyy2("/api/workbench/select/my/app", fgrxxBean.getResult().getUserId(),
                    fgrxxBean.getResult().getIdentity(),
                    fgrxxBean.getResult().getOrgId());
        }
    }

    private void findview() {
        tv_qx = (TextView) findViewById(R.id.tv_qx);
        tv_bc = (TextView) findViewById(R.id.tv_bc);
        tv_sxyy11 = (TextView) findViewById(R.id.tv_sxyy11);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            Uri data = intent.getData();
            if (data != null) {
                String query1 = data.getQueryParameter("query1");
                String query2 = data.getQueryParameter("query2");
                String query3 = data.getQueryParameter("query3");
            }
        }
        if (getIntent() != null) {
            String tag = getIntent().getStringExtra("query1");
            String parent1 = getIntent().getStringExtra("query2");
            String parent2 = getIntent().getStringExtra("query3");
        }
    }

    private void onclickListener() {
        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel button shows the dialog whatever is_click holds.
                set_pop();
            }
        });

        tv_bc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag first means a later back press leaves at once without asking
                // again.
                is_click = true;
                set_data_save();
            }
        });
    }


    /**
     * Fallback for the selected-apps request: it keeps a cached TAG_ONE value, or stores a bean
     * with an empty list, so later readers of that key get an empty selection.
     */
    private void setData1() {
        data1 = MmkvUtils.getInstance().get_common_json(TAG_ONE, BjyyActFragment251Bean2.class);
        if (data1 == null) {
            data1 = new BjyyActFragment251Bean2();
            List<BjyyActFragment251Bean> mData;
            mData = new ArrayList<>();
            data1.setData(mData);
            MmkvUtils.getInstance().set_common_json2(TAG_ONE, data1);
        }
    }

    /**
     * Fallback for the edit-list request. It keeps the cached TAG_TWO value, or stores a default
     * bean with an empty list under that key, so the tabs built next read a non-null list.
     */
    private void setData2() {
        data = MmkvUtils.getInstance().get_common_json(TAG_TWO, BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            data.setData(new ArrayList<>());
            MmkvUtils.getInstance().set_common_json2(TAG_TWO, data);
        }
    }

    /**
     * Fallback for the city-list callbacks: like setData2 but for TAG_THREE, and the stored
     * default bean's list is never set here.
     */
    private void setData3() {
        data = MmkvUtils.getInstance().get_common_json(TAG_THREE, BjyyBeanYewu1.class);
        if (data == null) {
            data = new BjyyBeanYewu1();
            MmkvUtils.getInstance().set_common_json2(TAG_THREE, data);
        }
    }

    /**
     * Saving sends one local broadcast per cache key, with the keys used as actions and an int
     * extra "query1" of 1. The screen stays open afterwards.
     */
    private void set_data_save() {
        Intent intent = new Intent();
        intent.setAction(TAG_ONE);
        intent.putExtra("query1", 1);
        LocalBroadcastManagers.getInstance(FenleiAct2BjyyAct2.this).sendBroadcast(intent);

        Intent intent3 = new Intent();
        intent3.setAction(TAG_TWO);
        intent3.putExtra("query1", 1);
        LocalBroadcastManagers.getInstance(FenleiAct2BjyyAct2.this).sendBroadcast(intent3);
    }

    @Override
    public void onClick(View v) {


    }

    private void set_pop() {
        // The flag is set before the dialog opens, so the cancel path's onBackPressed call reaches
        // super and closes the screen. Confirm saves and stays; cancel leaves without saving.
        is_click = true;
        new XPopup.Builder(this)
                .asConfirm("", "编辑的内容还未保存，是否要保存", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        set_data_save();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        onBackPressed();
                    }
                })
                .show();
    }

    @Override
    public void onBackPressed() {
        // First back press with nothing saved shows the dialog; with is_click true, the default
        // back handling runs.
        if (!is_click) {
            set_pop();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (null != fsyyyPresenter)
            fsyyyPresenter.onDestory();
        if (null != fsyyy2Presenter)
            fsyyy2Presenter.onDestory();
        if (null != fsyyy3Presenter)
            fsyyy3Presenter.onDestory();
        super.onDestroy();
    }

    /**
     * Creates a fresh instance of each fragment class in Factory2's table and puts it into the
     * container whose view id is the table key. It uses the class name as the tag. Because replace
     * swaps out whatever that container held, calling this again after another response rebuilds
     * the tabs instead of stacking them.
     */
    private void setupFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        FragmentTabConfig<Class<? extends SlbBaseFragment>> fragmentClass = FenleiAct2BjyyActFragmentFactory2.get();
        int size = fragmentClass.size();

        for (int i = 0; i < size; i++) {
            SlbBaseFragment fragment = (SlbBaseFragment) FragmentHelper.newFragment(fragmentClass.valueAt(i), null);
            transaction.replace(fragmentClass.keyAt(i), fragment, fragment.getClass().getName());
        }
        // State loss is allowed because this runs from network callbacks, which can arrive after
        // the activity has saved its state; a plain commit would throw then.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Builds a local sample tree of five disabled categories named "应用分类0" to "应用分类4", each with
     * id "-1" and eight disabled apps.
     */
    public BjyyBeanYewu1 getInitData() {
        BjyyBeanYewu1 mData333 = new BjyyBeanYewu1();
        List<BjyyBeanYewu2> mData3;
        mData3 = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            BjyyBeanYewu2 data = new BjyyBeanYewu2();
            List<BjyyBeanYewu3> mData2;
            mData2 = new ArrayList<>();
            for (int j = 0; j < 8; j++) {
                // Ids are random integers from 0 to 99999, so two apps can share an id. The name
                // is "geek" plus that id, for example "geek4213".
                String id = "" + new Random().nextInt(100000);
                mData2.add(new BjyyBeanYewu3(id, "https://s2.51cto.com//wyfs02/M01/89/BA/wKioL1ga-u7QnnVnAAAfrCiGnBQ946_middle.jpg", "geek" + id, "", "", false));
            }
            data.setId("-1");
            data.setImg("");
            data.setName("应用分类" + i);
            data.setUrl("");
            data.setEnable(false);
            data.setData(mData2);
            mData3.add(data);
        }
        mData333.setData(mData3);
        return mData333;
    }

    /**
     * When the edit-list request fails, tabs are still built from the cached or empty TAG_TWO
     * list.
     */
    @Override
    public void OnsyyyFail(String msg) {
        setData2();
        setupFragments();
    }

    @Override
    public void OnsyyyNodata(String msg) {
        setData2();
        setupFragments();
    }

    /**
     * When the selected-apps request fails, only TAG_ONE gets its default. The edit-list request
     * is never sent, so no fragments are attached on this path.
     */
    @Override
    public void Onsyyy2Fail(String msg) {
        setData1();
    }

    @Override
    public void Onsyyy2Nodata(String msg) {
        setData1();
    }

    @Override
    public void OnsyyySuccess(BjyyBeanYewu1 beanYewu1) {
        for (int i = 0; i < beanYewu1.getData().size(); i++) {
            BjyyBeanYewu2 yewu2 = beanYewu1.getData().get(i);
            if (yewu2.getId().equals("3513269396875249369")) {
                // drop the apps the current identity is not allowed to see
                Iterator<BjyyBeanYewu3> iterator = yewu2.getData().iterator();
                // Items are removed through the iterator so the list can shrink during the loop.
                // Each removal is followed by continue, because a second remove on the same
                // element would throw IllegalStateException.
                while (iterator.hasNext()) {
                    BjyyBeanYewu3 yewu22 = iterator.next();
                    if (yewu22.getId().equals("3513692321759625500") && !IdentityUtils.isSHow("YYFXBY")) {
                        iterator.remove();
                        continue;
                    }


                    // This rule matches by name rather than id.
                    if (yewu22.getName().equals("图书馆") && !IdentityUtils.isSHow("YYTSG")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3513452104498816817") && !IdentityUtils.isSHow("YYDTDKT")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3619453538830123221") && !IdentityUtils.isSHow("YYDYWLXY")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3620001137706411532") && !IdentityUtils.isSHow("YYDTWS")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3513666134144458818") && !IdentityUtils.isSHow("YYDQFUZX")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3519460109468050928") && !IdentityUtils.isSHow("YYZCFGK")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514046722705730989") && !IdentityUtils.isSHow("YYGBWLXY")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3619393217734129001") && !IdentityUtils.isSHow("YYDTYS")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514224316055039188") && !IdentityUtils.isSHow("YYZXDC")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3513664474139594114") && !IdentityUtils.isSHow("YYSZTSG")) {
                        iterator.remove();
                        continue;
                    }

                    if (yewu22.getId().equals("3620000757601800858") && !IdentityUtils.isSHow("YYDTTK")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514224316055032697") && !IdentityUtils.isSHow("YYWSBJ")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514224316055035380") && !IdentityUtils.isSHow("YYDYSJXP")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514224316055030448") && !IdentityUtils.isSHow("YYLXXDS")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514224316055032496") && !IdentityUtils.isSHow("YYLYGWY")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3514249334096924553") && !IdentityUtils.isSHow("YYLYXDS")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3619476609246964215") && !IdentityUtils.isSHow("YYYJFK")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3513295484506610918") && !IdentityUtils.isSHow("YYXXQG")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3519200173752332054") && !IdentityUtils.isSHow("YYSWGK")) {
                        iterator.remove();
                        continue;
                    }
                    if (yewu22.getId().equals("3739263413109402154") && !IdentityUtils.isSHow("YYMZPY")) {
                        iterator.remove();
                    }
                }
                // The label shows how many apps are left after filtering; for example, 12
                // remaining apps give "省级应用(12)".
                yewu2.setName("省级应用" + "(" + yewu2.getData().size() + ")");
            }
        }
        // The filtered tree is what gets cached, so later readers of TAG_TWO never see the removed
        // apps.
        MmkvUtils.getInstance().set_common_json2(TAG_TWO, beanYewu1);
        DwCity city = MmkvUtils.getInstance().get_common_json("city", DwCity.class);

        tv_sxyy11.setVisibility(View.GONE);
        setupFragments();
    }

    @Override
    public void Onsyyy2Success(BjyyActFragment251Bean2 bjyyActFragment2Bean) {
        MmkvUtils.getInstance().set_common_json2(TAG_ONE, bjyyActFragment2Bean);
        if (fgrxxBean != null) {
            fsyyyPresenter.getsyyy("/api/workbench/v2/myapp/edit/all", fgrxxBean.getResult().getUserId(),
                    fgrxxBean.getResult().getIdentity(),
                    fgrxxBean.getResult().getOrgId());
        }
    }

    @Override
    public void OnsxyyFail(String msg) {
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }

    @Override
    public void OnsxyyNodata(String msg) {
        tv_sxyy11.setVisibility(View.GONE);
        setData3();
    }

    @Override
    public void OnsxyySuccess(BjyyBeanYewu11 yewu1) {
        // The response's name becomes the label text. Its list is wrapped in a BjyyBeanYewu1 so
        // TAG_THREE has the same shape as TAG_TWO, and then the tabs are rebuilt.
        tv_sxyy11.setText(yewu1.getName());
        BjyyBeanYewu1 mData333 = new BjyyBeanYewu1();
        mData333.setData(yewu1.getData());
        MmkvUtils.getInstance().set_common_json2(TAG_THREE, mData333);
        setupFragments();
    }

}

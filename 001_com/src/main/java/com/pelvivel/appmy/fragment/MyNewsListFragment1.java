/*
 * Shows the signed-in user's collected items as a one-column list, with an edit mode for deleting
 * several at once. setup binds the views and calls findviewAdd, which creates both presenters and
 * starts the first search. Each successful search builds a fresh adapter, reattaches its listeners
 * through onclickAdd and resets the selection. The adapter, the selection count, the select-all
 * and edit-mode flags and the bottom-bar views are static, so the static bottomStatus can switch
 * edit mode from outside an instance. Deleting sends the selected ids to the delete path, and
 * success runs the search again.
 */
package com.pelvivel.appmy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appmy.R;
import com.pelvivel.appmy.adapter.MyNewsCollectAdapter1;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtDelCollectPresenter;
import com.pelvivel.biz2.presenter.user.CollectPresenter;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.biz2.view.user.FsUnCollectionView;
import com.pelvivel.libbase.base.SlbBaseFragment;
import com.pelvivel.libutils.data.MmkvUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import loading.LoadingDialogUtil;

public class MyNewsListFragment1 extends SlbBaseFragment implements CollectView, FsUnCollectionView, View.OnClickListener {

    private RecyclerView recyclerView1;
    private CollectPresenter mPresenter;
    private DtDelCollectPresenter dtLibraryPresenter;
    /**
     * Replaced by a new instance on every successful search, so anything set on it, such as
     * listeners, must be set again after each load.
     */
    private static MyNewsCollectAdapter1 myNewsCollectAdapter;
    private List<MyCollectYeWu.ResultBean> mList = new ArrayList<>();

    private Button detleall;
    private EditText et_search;
    private static TextView mTvSelectNum;
    private static boolean ischeck;//判断是否要展示多选选择框
    /**
     * Moved by one in the item toggle listener and set to 0 or the list size by selectAllMain, so
     * it tracks how many items have isSelect true.
     */
    private static int index;                               //选择几条数据
    private static CheckBox mSelectAll;
    private static boolean isSelectAll;  // 记录编辑页面是否需要全选
    private static LinearLayout ll_btnidentification;
    private String json;
    List<String> liveLists;
    private boolean isFirst = true;
    /**
     * Stores the edit-mode flag, tells the current adapter to show or hide its check boxes and
     * shows or hides the delete bar. It uses the adapter created by OnCollectSuccess, so a load
     * must have succeeded first.
     */
    public static void bottomStatus(boolean show) {
        ischeck = show;
        myNewsCollectAdapter.ischeck(show);
        if (show) {
            if (ll_btnidentification != null) {
                ll_btnidentification.setVisibility(View.VISIBLE);
            }

        } else {
            if (ll_btnidentification != null) {
                ll_btnidentification.setVisibility(View.GONE);
                // Forcing the flag to true makes selectAllMain take its clearing branch: every
                // item is deselected, index becomes 0, the label reads 全选 and the flag ends false,
                // so leaving edit mode drops any selection.
                isSelectAll = true;
                mSelectAll.setChecked(false);
                selectAllMain();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    private void saveAllMain() {
        liveLists = new ArrayList<>();

        if (myNewsCollectAdapter.getRadioList() == null || "".equals(myNewsCollectAdapter.getRadioList())) {
            ToastUtils.showLong("请选择数据");
            return;
        }

        // Walks the list from the end, so the ids come out reversed: with items A (selected), B, C
        // (selected) the list becomes [C.id, A.id].
        for (int i = myNewsCollectAdapter.getRadioList().size(); i > 0; i--) {
            MyCollectYeWu.ResultBean resultBean = myNewsCollectAdapter.getRadioList().get(i - 1);
            if (resultBean.isSelect()) {
                liveLists.add(resultBean.id);
                json = new Gson().toJson(liveLists);
            }

        }
        Object[] strings = new Object[]{};
        if (liveLists.size() > 0) {
            for (int i = 0; i < liveLists.size(); i++) {
                strings = liveLists.toArray();
            }
            // This dialog is dismissed by OnUnCollectionSuccess or OnUnCollectionFail.
            LoadingDialogUtil.show(requireContext(), MProgressUtil.INSTANCE.get());
            dtLibraryPresenter.uncollect1("/gwapi/personal/api/v1/personal/collect/delete", strings, "1");
        } else {
            ToastUtils.showLong("请勾选数据");
        }

    }

    /**
     * Selects every item when isSelectAll is false and clears every item when it is true, then
     * flips the flag and redraws the list and the count label. Does nothing while no adapter
     * exists.
     */
    private static void selectAllMain() {
        if (myNewsCollectAdapter != null) {
            if (!isSelectAll) {
                for (int i = 0, size = myNewsCollectAdapter.getRadioList().size(); i < size; i++) {
                    myNewsCollectAdapter.getRadioList().get(i).setSelect(true);
                }
                index = myNewsCollectAdapter.getRadioList().size();
                mSelectAll.setText("取消全选");
                isSelectAll = true;
            } else {
                for (int i = 0, size = myNewsCollectAdapter.getRadioList().size(); i < size; i++) {
                    myNewsCollectAdapter.getRadioList().get(i).setSelect(false);
                }
                index = 0;
                mSelectAll.setText("全选");
                isSelectAll = false;
            }
            myNewsCollectAdapter.notifyDataSetChanged();
            mTvSelectNum.setText(String.valueOf(index));
        }
    }

    /**
     * The new adapter discards the previous selection and listeners, so the counter, the flag, the
     * label and the check box are reset to match an empty selection.
     */
    @Override
    public void OnCollectSuccess(MyCollectYeWu resultBean) {
        myNewsCollectAdapter = new MyNewsCollectAdapter1(getActivity());
        recyclerView1.setAdapter(myNewsCollectAdapter);
        onclickAdd();
        mList = resultBean.datalist;
        myNewsCollectAdapter.notifyAdapter(mList, false);
        index = 0;
        isSelectAll = false;
        mSelectAll.setText("全选");
        mSelectAll.setChecked(false);
        mTvSelectNum.setText("0");
        // Edit mode survives a reload: if it was on, the new adapter also shows its check boxes.
        if (ischeck) {
            myNewsCollectAdapter.ischeck(true);
        }
    }

    @Override
    public void OnCollectFail(String errorMessage) {
        ToastUtils.showLong(errorMessage);
        LoadingDialogUtil.dismiss();
    }

    @Override
    public void OnCollectNodata(String msg) {

    }

    /**
     * The count is zeroed at once; the search that follows rebuilds the adapter from the items the
     * server still returns.
     */
    @Override
    public void OnUnCollectionSuccess(String resultBean) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("操作成功");
        index=0;
        mTvSelectNum.setText("0");
        retryDataAdd();
    }

    @Override
    public void OnUnCollectionFail(String errorMessage) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(errorMessage);
    }

    /**
     * The search presenter is created only when absent, but a new delete presenter is created on
     * every call.
     */
    public void findviewAdd() {

        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, RecyclerView.VERTICAL, false));
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
        retryDataAdd();
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.detleall) {
            saveAllMain();

        } else if (i == R.id.select_all) {
            selectAllMain();

        }
    }

    /**
     * The static views are cleared only while they still belong to this instance's view tree, so a
     * newer instance that has already rebound them keeps its references.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }

        if (dtLibraryPresenter != null) {
            dtLibraryPresenter.onDestory();
        }
        if (recyclerView1 != null && mTvSelectNum != null
                && mTvSelectNum.getRootView() == recyclerView1.getRootView()) {
            mTvSelectNum = null;
            mSelectAll = null;
            ll_btnidentification = null;
        }

        super.onDestroyView();
    }

    /**
     * Needs the current adapter, so OnCollectSuccess calls it again after each one it creates.
     */
    protected void onclickAdd() {

        //多选删除
        myNewsCollectAdapter.setOnItemDetleClickListener((positions, datas) -> {
            // Selecting raises index and, once it equals the list size, switches the label to
            // 取消全选; with 3 items the third selection gives index 3. Any deselection clears the
            // select-all flag.
            MyCollectYeWu.ResultBean bean = datas.get(positions);
            if (!bean.isSelect()) {
                index++;
                bean.setSelect(true);
                if (index == datas.size()) {
                    isSelectAll = true;
                    mSelectAll.setText("取消全选");
                }
            } else {
                bean.setSelect(false);
                index--;
                isSelectAll = false;
                mSelectAll.setText("全选");

            }
            mTvSelectNum.setText(String.valueOf(index));
            myNewsCollectAdapter.notifyDataSetChanged();
        });
        // 详情
        myNewsCollectAdapter.setOnItemClickListener((pos, list) -> {
            if (MultiClickUtils.Muitilick()) {
                try {
                    MyCollectYeWu.ResultBean resultBean = list.get(pos);
                    String contentId = String.valueOf(resultBean.contentId);

                    String type = resultBean.clientId;
                    String url = resultBean.commonField;

                    // clientId picks the activity, addressed by an action string built from the
                    // app package name and given contentId. A null clientId makes the switch
                    // throw, and the catch below turns that into the same toast as any failed
                    // start.
                    switch (type) {
                        case "STUDY":
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EzbStudyResourceDetailActivity")
                                    .putExtra("id", contentId)
                                    .putExtra("title", "学习资料详情"));
                            break;

                        case "BRANCH_MEETING":
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity1")
                                    .putExtra("id", contentId)
                                    .putExtra("title", "通知公告详情"));
                            break;
                        case "NOTICE":
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity")
                                    .putExtra("id", contentId)
                                    .putExtra("title", "通知公告详情"));
                            break;
                        case "SHARE":
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity")
                                    .putExtra("id", contentId));
                            break;
                        case "DWGK":
                            startActivity(new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity")
                                    .putExtra("id", contentId)
                                    .putExtra("title", "党务公开详情"));
                            break;
                        // CMS_TEXT and every unknown type both open commonField through
                        // startNewsAct.
                        case "CMS_TEXT":
                            StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), url);
                            break;
                        default:
                            StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), url);
                            break;

                    }
                } catch (Exception e) {
                    ToastUtils.showLong("无法打开该内容");
                }
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//触发的操作（表示按下回车键时触发，按键动作为抬起时触发）
                    //搜索的操作
                    retryDataAdd();
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Uses the trimmed search text and the id card hash of the user stored under userInfo in MMKV.
     * With no stored user, or a user without a result, nothing is requested and the list stays as
     * it was.
     */
    public void retryDataAdd() {
        FgrxxBean userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfo != null) {
            if (userInfo.getResult() != null) {
                mPresenter.getCollect1("/gwapi/personal/api/v1/personal/collect/search", 1, userInfo.getResult().getIdCardHash(), et_search.getText().toString().trim());
            }
        }

    }

    /**
     * ischeck is static, so it is reset here and each new view starts outside edit mode.
     * findviewAdd runs last because the search it starts reads et_search.
     */
    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        ischeck = false;
        recyclerView1 = view.findViewById(R.id.baserecycleview_recycler_view1);
        detleall = view.findViewById(R.id.detleall);
        et_search = view.findViewById(R.id.et_search);
        mTvSelectNum = view.findViewById(R.id.tv_select_num);
        mSelectAll = view.findViewById(R.id.select_all);
        ll_btnidentification = view.findViewById(R.id.ll_btnidentification);

        ll_btnidentification.setVisibility(View.GONE);

        detleall.setOnClickListener(this);
        mSelectAll.setOnClickListener(this);
        findviewAdd();


    }

    @Override
    public void onResume() {
        super.onResume();

    }


}

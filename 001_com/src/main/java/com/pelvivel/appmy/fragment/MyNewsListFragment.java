/*
 * Shows the user's collected articles (collect type 1) in a single-column list with a search box.
 * It opens each item's detail screen according to the item's clientId and removes an item through
 * DtDelCollectPresenter after a long press. Loading follows the base-class pattern: hooks reset
 * the adapter, and retryDataAdd requests page mNextRequestPage of 20 items with the trimmed search
 * text. The CollectView callbacks then pass the list, or the empty or failed state, to the base
 * class. isFirst stays true until the first collect result arrives, so onResume reloads only after
 * that. hasUnCollectChecked reports whether any loaded item is checked.
 */
package com.pelvivel.appmy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appmy.R;
import com.pelvivel.appmy.adapter.MyNewsCollectAdapter;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtDelCollectPresenter;
import com.pelvivel.biz2.presenter.user.CollectPresenter;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.biz2.view.user.FsUnCollectionView;
import com.pelvivel.libutils.data.MmkvUtils;

import java.util.List;

import com.lxj.xpopup.interfaces.OnSelectListener;

import loading.LoadingDialogUtil;

import com.lxj.xpopup.XPopup;

public class MyNewsListFragment extends SlbBaseFragmentViewPageYewuListWithPageNum
        implements
        CollectView,
        FsUnCollectionView {
    private EditText et_search;
    private CollectPresenter mPresenter;
    private MyNewsCollectAdapter myNewsCollectAdapter;
    private DtDelCollectPresenter dtLibraryPresenter;
    /**
     * Cleared only in OnCollectSuccess; the fail and no-data callbacks leave it true.
     */
    private boolean isFirst = true;

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(myNewsCollectAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(myNewsCollectAdapter);
    }

    @Override
    protected void findviewAdd() {
        // One column, so the grid behaves like a vertical list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        myNewsCollectAdapter = new MyNewsCollectAdapter();
        recyclerView1.setAdapter(myNewsCollectAdapter);
        // The null check keeps a single CollectPresenter per fragment instance.
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
    }

    /**
     * Scans only the items loaded in the adapter and stops at the first checked one; an empty list
     * gives false.
     */
    public boolean hasUnCollectChecked() {
        final List<MyCollectYeWu.ResultBean> data = myNewsCollectAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (dtLibraryPresenter != null) {
            dtLibraryPresenter.onDestory();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Until a first collect result has arrived, resume does nothing here. After that, every
        // resume resets the adapter and fetches the list again.
        if (!isFirst) {
            init_adapter(mAdapter1);
            retryDataAdd();
        }
    }

    @Override
    protected void onclickAdd() {
        //跳转到详情
        myNewsCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MultiClickUtils.Muitilick()){
                    // Any exception thrown while looking up or launching the item is caught and
                    // dropped, so the tap has no effect.
                    try {
                        Intent intent = null;
                        // -1 marks an unknown clientId; it keeps -1 and reaches the default
                        // branch, which opens the news screen just as CMS_TEXT does.
                        int clientIdIntType = - 1;
                        final MyCollectYeWu.ResultBean data = myNewsCollectAdapter.getData().get(position);
                        // contentId is the value sent as the "id" extra to every detail screen.
                        String id = String.valueOf(data.contentId);
                        String clientId = data.clientId;
                        String json = data.commonField;
                        // A null clientId makes this string switch throw a NullPointerException,
                        // which the catch below absorbs. For example, "SHARE" maps to 3 and opens
                        // MyShareDetailActivity with an id but no title.
                        switch (clientId) {
                            case "NOTICE":
                                clientIdIntType = 2;
                                break;
                            case "SHARE":
                                clientIdIntType = 3;
                                break;
                            case "DWGK":
                                clientIdIntType = 4;
                                break;
                            case "CMS_TEXT":
                                clientIdIntType = 5;
                                break;
                            case "BRANCH_MEETING":
                                clientIdIntType = 1;
                                break;
                            case "STUDY":
                                clientIdIntType = 0;
                                break;
                            default:
                                break;
                        }
                        switch (clientIdIntType) {
                            case 0:
                                // Each screen is started by an action string made of the app's
                                // package name plus a suffix. If no activity matches,
                                // startActivity throws and the catch drops it.
                                intent=new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.EzbStudyResourceDetailActivity");
                                intent.putExtra("id",id);
                                intent.putExtra("title","学习资料详情");
                                startActivity(intent);
                                break;
                            case 1:
                                // BRANCH_MEETING (1) and NOTICE (2) share the same title but open
                                // activities whose action strings differ.
                                intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.AdvertiseMagDetailActivity1");
                                intent.putExtra("id", id);
                                intent.putExtra("title","通知公告详情");
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.AdvertiseMagDetailActivity");
                                intent.putExtra("id", id);
                                intent.putExtra("title","通知公告详情");
                                startActivity(intent);
                                break;
                            case 3:
                                //分享交流
                                intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.MyShareDetailActivity");
                                intent.putExtra("id",id);
                                startActivity(intent);
                                break;
                            case 4:
                                //党务公开
                                intent = new Intent(AppUtils.getAppPackageName()+".hs.act.slbapp.SwgkArticleDetailActivity");
                                intent.putExtra("id",id);
                                intent.putExtra("title","党务公开详情");
                                startActivity(intent);
                                break;
                            case 5:
                                //新闻
                                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), json);
                                break;
                            default:
                                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), json);
                                break;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        });
        myNewsCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Held as final so the dialog callback can read the item after the long press
                // returns.
                final MyCollectYeWu.ResultBean data = myNewsCollectAdapter.getData().get(position);
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(true)
                        .asBottomList(null, new String[]{"取消收藏"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int which, String label) {
                                // The dialog is closed in OnUnCollectionSuccess or OnUnCollectionFail.
                                LoadingDialogUtil.show(requireContext(), MProgressUtil.INSTANCE.get());
                                // Sends the item's record id, not its contentId, as a one-element
                                // array together with "1".
                                dtLibraryPresenter.uncollect("/gwapi/personal/api/v1/personal/collect/delete", new String[]{data.id}, "1");
                            }
                        })
                        .show();
                // The long press is consumed so the click does not also fire.
                return true;
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter is handled on ACTION_UP only, so each key press runs one search, and the
                // event is consumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    init_adapter(mAdapter1);
                    retryDataAdd();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void retryDataAdd() {
        // Same cached user lookup as in the audio list; no request is sent when there is no cached
        // result.
        FgrxxBean myApplyResult = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (myApplyResult != null && myApplyResult.getResult() != null) {
            // Collect type 1 selects the articles shown here; page size is 20.
            mPresenter.getCollect("/gwapi/personal/api/v1/personal/collect/search", mNextRequestPage, 20, 1, myApplyResult.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // This fragment does not register with EventBus.
        et_search = (EditText) rootView.findViewById(R.id.et_search);
    }

    @Override
    public void OnCollectFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnCollectNodata(String msg) {
        OnOrderNodata();
    }

    @Override
    public void OnCollectSuccess(MyCollectYeWu myCollectYeWu) {
        // Cleared before the null checks, so even an empty reply turns on the reloads in onResume.
        isFirst = false;
        // A null reply or a null datalist shows the no-data state; any non-null list, even an
        // empty one, goes to OnOrderSuccess.
        if (myCollectYeWu == null) {
            OnOrderNodata();
            return;
        }
        List<MyCollectYeWu.ResultBean> task = myCollectYeWu.datalist;
        if (task == null) {
            OnOrderNodata();
            return;
        }
        OnOrderSuccess(task);
    }

    @Override
    public void OnUnCollectionFail(String msg) {
        // Closes the dialog opened in the long-press menu before the server's message is shown.
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnCollectionSuccess(String task) {
        // Closes the dialog, confirms, then resets the adapter and fetches the list again so the
        // removed item disappears.
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("操作成功");
        init_adapter(mAdapter1);
        retryDataAdd();
    }

    @Override
    protected int getLayoutId() {
        // Shared with MyAudioCollectFragment; it has to contain the et_search view.
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void refreshLayoutAdd() {
        // A pull-to-refresh only resets the adapter here.
        init_adapter(myNewsCollectAdapter);
    }
}

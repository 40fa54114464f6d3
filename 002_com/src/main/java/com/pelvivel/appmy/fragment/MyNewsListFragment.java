/*
 * Shows the collected items of the user stored under userInfo in a one-column list run by the
 * paged list base class. Items load through CollectPresenter and are removed one at a time through
 * DtDelCollectPresenter. findviewAdd builds the adapter and both presenters, and onclickAdd wires
 * row taps, long presses and the search box. retryDataAdd sends the search request with the
 * current page, the stored user's id card hash and the search text. Results come back through the
 * CollectView callbacks, which hand the rows, or the empty or failed state, to the base class;
 * after a successful removal the list is reset and requested again.
 */
package com.pelvivel.appmy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

public class MyNewsListFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements CollectView, FsUnCollectionView {
    /**
     * Cleared by the first response that reaches OnCollectSuccess, even an empty one, so onResume
     * reloads the list only after one load has finished.
     */
    private boolean isFirst = true;
    private CollectPresenter mPresenter;
    private MyNewsCollectAdapter myNewsCollectAdapter;
    private EditText et_search;
    private DtDelCollectPresenter dtLibraryPresenter;

    /**
     * @description 判断是否有选中的不收藏的数据
     **/
    public boolean hasUnCollectChecked() {
        // Returns true at the first row whose isChecked flag is set; an empty adapter gives false.
        List<MyCollectYeWu.ResultBean> listData = myNewsCollectAdapter.getData();
        for (MyCollectYeWu.ResultBean newsBean : listData) {
            if (newsBean.isChecked) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void setup(View rootview, Bundle savedInstanceState) {
        super.setup(rootview, savedInstanceState);
        et_search = (EditText) rootview.findViewById(R.id.et_search);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped until the first result arrives; after that, each resume resets the list through
        // init_adapter and fetches it again with the current search text.
        if (!isFirst) {
            init_adapter(mAdapter1);
            retryDataAdd();
        }
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(myNewsCollectAdapter);
    }

    @Override
    protected void retryDataAdd() {
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        // Without stored user info, or with a null result inside it, no request is sent and the
        // list stays as it was. Each request asks for 20 rows of page mNextRequestPage, filtered
        // by the trimmed search text.
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            mPresenter.getCollect("/grzq/api/v1/personal/collect/search", mNextRequestPage, 20, 1,
                    fgrxxBean.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    @Override
    protected void onclickAdd() {
        myNewsCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap opens anything only when MultiClickUtils.Muitilick lets it through.
                if (MultiClickUtils.Muitilick()) {
                    try {
                        MyCollectYeWu.ResultBean resultBean = (MyCollectYeWu.ResultBean) myNewsCollectAdapter.getData().get(position);
                        String id = String.valueOf(resultBean.contentId);
                        String clientId = resultBean.clientId;
                        String description = resultBean.commonField;
                        // clientId picks the target page. Each known type starts an activity by an
                        // action string built from the app package name, passing the content id
                        // and, for all but SHARE, a fixed title. Unknown types open through
                        // StartOldAppUtil with commonField. Any exception, such as a null clientId
                        // or no activity matching the action, ends in the empty catch, so the tap
                        // does nothing.
                        switch (clientId) {
                            //STUDY-学习资料
                            case "STUDY":
                                Intent intent = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.EzbStudyResourceDetailActivity");
                                intent.putExtra("id", id);
                                intent.putExtra("title", "学习资料详情");
                                startActivity(intent);
                                break;
                            //BRANCH_MEETING-通知公告
                            case "BRANCH_MEETING":
                                Intent intent2 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity1");
                                intent2.putExtra("id", id);
                                intent2.putExtra("title", "通知公告详情");
                                startActivity(intent2);
                                break;
                            //NOTICE-通知公告
                            case "NOTICE":
                                Intent intent5 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.AdvertiseMagDetailActivity");
                                intent5.putExtra("id", id);
                                intent5.putExtra("title", "通知公告详情");
                                startActivity(intent5);
                                break;
                            //SHARE-分享
                            case "SHARE":
                                Intent intent3 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.MyShareDetailActivity");
                                intent3.putExtra("id", id);
                                startActivity(intent3);
                                break;
                            //DWGK-党务公开
                            case "DWGK":
                                Intent intent4 = new Intent(AppUtils.getAppPackageName() + ".hs.act.slbapp.SwgkArticleDetailActivity");
                                intent4.putExtra("id", id);
                                intent4.putExtra("title", "党务公开详情");
                                startActivity(intent4);
                                break;
                            default:
                                StartOldAppUtil.INSTANCE.startNewsAct(requireContext(), description);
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
                // The row is read before the popup opens and is captured by the listener, so the
                // delete uses the long-pressed row's id; the inner position parameter only refers
                // to the one-item menu.
                MyCollectYeWu.ResultBean data = ( MyCollectYeWu.ResultBean) myNewsCollectAdapter.getData().get(position);
                new XPopup.Builder(getActivity()).autoDismiss(true).asBottomList(null, new String[]{"取消收藏"},
                        new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                                // Sends a single id, and either uncollect callback closes the
                                // progress dialog.
                                dtLibraryPresenter.uncollect("/grzq/api/v1/personal/collect/delete", new String[]{data.id}, "1");
                            }
                        })
                        .show();
                // Returning true consumes the long press, so it is not also handled as a tap.
                return true;
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //事件处理
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // Only the release of Enter starts a search, so one press sends one request,
                    // and the list is reset first so the results replace the current rows. Other
                    // keys return false, so the EditText still handles them.
                    init_adapter(mAdapter1);
                    retryDataAdd();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void findviewAdd() {
        // A vertical GridLayoutManager with one span lays the rows out as a plain list.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.VERTICAL, false));
        myNewsCollectAdapter = new MyNewsCollectAdapter();
        recyclerView1.setAdapter(myNewsCollectAdapter);
        // The collect presenter is kept if it already exists, while the delete presenter is built
        // again on each call.
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
    }


    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(myNewsCollectAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(myNewsCollectAdapter);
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
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    public void OnCollectSuccess(MyCollectYeWu bean) {
        isFirst = false;
        // A null bean and a null datalist are both treated as no data. isFirst is cleared before
        // that check, so even an empty result lets later resumes reload.
        if (bean == null) {
            OnOrderNodata();
        } else {
            if (bean.datalist == null) {
                OnOrderNodata();
            } else {
                OnOrderSuccess(bean.datalist);
            }
        }
    }

    @Override
    public void OnCollectNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnCollectFail(String msg) {
        OnOrderFail();
    }

    @Override
    public void OnUnCollectionSuccess(String type) {
        MProgressDialog.dismissProgress();
        com.blankj.utilcode.util.ToastUtils.showLong("操作成功");
        // The removed row is not dropped from the adapter locally; the list is reset and fetched
        // again, so the refreshed rows reflect the delete.
        init_adapter(mAdapter1);
        retryDataAdd();
    }

    @Override
    public void OnUnCollectionFail(String msg) {
        MProgressDialog.dismissProgress();
        com.blankj.utilcode.util.ToastUtils.showLong(msg);
    }

}

/*
 * Shows the signed-in user's saved reader items in a three-column grid and lets the user search,
 * open or remove them. findviewAdd creates the adapter and both presenters. onclickAdd and
 * retryDataAdd dereference them, so findviewAdd must run first, and setup must bind et_search
 * before retryDataAdd reads it. retryDataAdd asks CollectPresenter for one page, and the
 * CollectView callbacks pass the outcome to the base class's OnOrderSuccess, OnOrderNodata or
 * OnOrderFail. Removal, an ENTER in the search box and a matching EventBus event all reset the
 * list with init_adapter and then call retryDataAdd again.
 */
package com.pelvivel.appmy.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
import com.pelvolin.lighthouse.reader.http.entity.ReaderCollectStateReply;
import com.pelvolin.lighthouse.reader.http.entity.ReaderOperateCollectStateApply;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartUtil;
import com.pelvivel.appmy.R;
import com.pelvivel.appmy.adapter.MyReaderCollectAdapter;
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

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类名： MyReaderCollectListFragment
 * @描述： 我的收藏列表
 */

public class MyReaderCollectListFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements CollectView, FsUnCollectionView {
    /**
     * Created once in findviewAdd and reused; it reports back through the CollectView callbacks
     * below.
     */
    private CollectPresenter mPresenter;
    private MyReaderCollectAdapter myReaderCollectAdapter;
    private EditText et_search;
    /**
     * Its results arrive through the FsUnCollectionView callbacks OnUnCollectionSuccess and
     * OnUnCollectionFail.
     */
    private DtDelCollectPresenter dtLibraryPresenter;
    /**
     * Holds the row last opened by a tap; the long-press handler uses its own local copy instead.
     */
    private MyCollectYeWu.ResultBean data;
    /**
     * Read from the arguments in findviewAdd and stays 0 if none were set; the value 1 turns off
     * long-press removal.
     */
    private int type;

    /**
     * Keeps type in the arguments Bundle rather than a field, so Android restores it when it
     * recreates the fragment.
     */
    public static MyReaderCollectListFragment newInstance(int type) {
        MyReaderCollectListFragment fragment = new MyReaderCollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // The check prevents a second registration when setup runs again, because EventBus throws
        // if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        et_search = rootView.findViewById(R.id.et_search);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(myReaderCollectAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // Reads the cached user record stored in MMKV under "userInfo". If it or its result is
        // missing, no request is sent and no view callback follows.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            // Sends the base class's current page number, a fixed 20, the constant 2, the user's
            // idCardHash and the trimmed search text, which may be empty.
            mPresenter.getCollect("/grzq/api/v1/personal/collect/search", mNextRequestPage, 20, 2, fgrxxBean.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    @Override
    protected void onclickAdd() {
        myReaderCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is acted on only when MultiClickUtils.Muitilick() returns true.
                if (MultiClickUtils.Muitilick()) {
                    data = (MyCollectYeWu.ResultBean) myReaderCollectAdapter.getData().get(position);
                    // Adding "" turns the numeric contentId into the string that startDtLibrary
                    // takes.
                    StartUtil.INSTANCE.startDtLibrary(getActivity(), data.contentId + "");
                }
            }
        });
        myReaderCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Returning false leaves the long press unconsumed, so no removal menu appears for
                // type 1.
                if (type == 1) return false;
                // This local captures the pressed row for the popup callback and leaves the field
                // of the same name untouched.
                MyCollectYeWu.ResultBean data = (MyCollectYeWu.ResultBean) myReaderCollectAdapter.getData().get(position);
                new XPopup.Builder(getActivity()).autoDismiss(true)
                        .asBottomList(null, new String[]{"取消收藏"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The progress dialog opened here is closed in onFinished
                                        // of the request below.
                                        MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                                        ReaderOperateCollectStateApply apply = new ReaderOperateCollectStateApply();
                                        apply.id = data.contentId;
                                        // Sends the row's contentId with operate set to 0.
                                        apply.operate = 0;
                                        HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2, apply, new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                                            @Override
                                            public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                                                // After a successful removal, the list is cleared
                                                // and page loading restarts so the removed item
                                                // disappears.
                                                ToastUtils.showLong("操作成功");
                                                init_adapter(mAdapter1);
                                                retryDataAdd();
                                            }

                                            @Override
                                            public void onError(int code, String error) {
                                                super.onError(code, error);
                                                ToastUtil.toastShort("操作失败");
                                            }

                                            @Override
                                            public void onFinished() {
                                                super.onFinished();
                                                MProgressDialog.dismissProgress();
                                            }
                                        });
                                    }
                                })
                        .show();
                return true;
            }
        });
        // Reacts only to ENTER on key-up, so one press starts one search instead of two.
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 在这里处理你的搜索逻辑
                    KeyboardUtils.hideSoftInput(v);
                    // 如果keyCode是ENTER，并且动作是抬起，则进行搜索
                    init_adapter(mAdapter1);
                    retryDataAdd();
                    return true; // 表示事件已被此监听器消费
                }
                return false; // 表示事件未被消费，继续传递
            }
        });
    }

    @Override
    protected void findviewAdd() {
        // Three columns per row, scrolling vertically.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false));
        myReaderCollectAdapter = new MyReaderCollectAdapter();
        recyclerView1.setAdapter(myReaderCollectAdapter);
        // The null check keeps an existing presenter if findviewAdd runs again, but
        // dtLibraryPresenter is replaced each time.
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(myReaderCollectAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(myReaderCollectAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null)
            mPresenter.onDestory();
        if (dtLibraryPresenter != null)
            dtLibraryPresenter.onDestory();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    /**
     * A null reply and a reply with a null datalist both take the same empty-list path.
     */
    @Override
    public void OnCollectSuccess(MyCollectYeWu bean) {
        if (bean == null) {
            OnOrderNodata();
            return;
        }
        if (bean.datalist == null) {
            OnOrderNodata();
            return;
        }
        OnOrderSuccess(bean.datalist);
    }

    @Override
    public void OnCollectNodata(String bean) {
        OnOrderNodata();
    }

    @Override
    public void OnCollectFail(String msg) {
        OnOrderFail();
    }

    /**
     * Performs the same reset-and-reload as a direct successful removal; the type argument is not
     * used.
     */
    @Override
    public void OnUnCollectionSuccess(String type) {
        MProgressDialog.dismissProgress();
        ToastUtils.showLong("操作成功");
        init_adapter(mAdapter1);
        retryDataAdd();
    }

    @Override
    public void OnUnCollectionFail(String msg) {
        ToastUtils.showLong(msg);
    }

    //更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(CollectUpdateEvent event) {
        /**
         * 实现取消点赞或收藏列表，触发刷新
         */
        if (event.type == 7788) {
            // Only events whose type is 7788 reload this list; the video fragment listens for 9900
            // instead, so each event refreshes just one list.
            init_adapter(mAdapter1);
            retryDataAdd();
        }


    }
}

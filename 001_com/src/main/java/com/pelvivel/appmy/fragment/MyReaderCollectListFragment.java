/*
 * Lists the user's collected reader items in a three-column grid on top of a paging base class,
 * which receives results through OnOrderSuccess, OnOrderNodata and OnOrderFail. retryDataAdd
 * requests the page in mNextRequestPage for the current search text. A tap opens an item by its
 * contentId, and a long press, unless the fragment was created with type 1, offers to cancel the
 * collection through a direct HTTP call. A successful cancel, an Enter in the search box and an
 * IntPair event whose first value is 7788 each call init_adapter(mAdapter1) and then retryDataAdd.
 * The fragment registers with EventBus in setup and unregisters in onDestroy.
 */
package com.pelvivel.appmy.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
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

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

import loading.LoadingDialogUtil;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;

import com.pelvolin.frame.util.ToastUtil;

import url.ApiUrls;


import app.model3.IntPair;

import com.pelvolin.frame.http.response.ZResponse;

public class MyReaderCollectListFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements CollectView, FsUnCollectionView {

    private CollectPresenter mPresenter;

    private MyReaderCollectAdapter myReaderCollectAdapter;
    private EditText et_search;
    private DtDelCollectPresenter dtLibraryPresenter;
    private MyCollectYeWu.ResultBean data;

    /**
     * Read from the arguments in findviewAdd and left at 0 when none were set; the value 1 turns
     * off the long-press menu.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }


    /**
     * A null reply or a null datalist is reported to the base class as no data; any other list,
     * empty or not, is passed on as a page.
     */
    @Override
    public void OnCollectSuccess(MyCollectYeWu resultBean) {
        if (resultBean != null) {
            List<MyCollectYeWu.ResultBean> lieDatas = resultBean.datalist;
            if (lieDatas != null) {
                OnOrderSuccess(lieDatas);
            } else {
                OnOrderNodata();
            }
        } else {
            OnOrderNodata();
        }
    }

    /**
     * The type travels in the arguments bundle, so it is kept when the system recreates the
     * fragment and is read back in findviewAdd.
     */
    public static MyReaderCollectListFragment newInstance(int type) {
        MyReaderCollectListFragment fragment = new MyReaderCollectListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void OnCollectFail(String errorMessage) {
        OnOrderFail();
    }

    @Override
    public void OnCollectNodata(String msg) {
        OnOrderNodata();
    }

    /**
     * Dismisses the dialog, then reloads with the same init_adapter and retryDataAdd pair used
     * after a search.
     */
    @Override
    public void OnUnCollectionSuccess(String resultBean) {
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("操作成功");
        init_adapter(mAdapter1);
        retryDataAdd();

    }

    @Override
    public void OnUnCollectionFail(String errorMessage) {
        ToastUtils.showLong(errorMessage);
    }


    /**
     * emptyviewAdd, refreshLayoutAdd and donetworkAdd are base-class hooks. All three pass this
     * fragment's adapter to init_adapter, and the first and last also set the empty view to
     * loading.
     */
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
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(myReaderCollectAdapter);
    }

    /**
     * The search presenter is created only when absent; a new delete presenter is created on every
     * call.
     */
    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false));
        myReaderCollectAdapter = new MyReaderCollectAdapter();
        recyclerView1.setAdapter(myReaderCollectAdapter);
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

    /**
     * Undoes the EventBus registration made in setup. The isRegistered check means nothing is
     * unregistered when no registration exists.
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
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroyView();
    }

    @Override
    protected void onclickAdd() {
        myReaderCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Opens the item through StartUtil only when MultiClickUtils.Muitilick() returns
                // true, passing contentId as a string.
                if (MultiClickUtils.Muitilick()) {
                    data = myReaderCollectAdapter.getData().get(position);
                    StartUtil.INSTANCE.startDtLibrary(getActivity(), "" + data.contentId);
                }
            }
        });

        myReaderCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Returning false for type 1 leaves the long press unconsumed and shows no menu.
                if (type == 1) {
                    return false;
                }
                // A local copy of the pressed item, captured by the dialog callback below; the
                // field data is not touched here.
                MyCollectYeWu.ResultBean data = myReaderCollectAdapter.getData().get(position);
                new XPopup.Builder(getActivity())
                        .autoDismiss(true)
                        .asBottomList(null, new String[]{"取消收藏"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // The menu has a single entry, so the selected position is not
                                // checked. The request sends the item's contentId with operate 0
                                // to ApiUrls.addColBookV2Url.
                                LoadingDialogUtil.show(requireContext(), MProgressUtil.INSTANCE.get());
                                ReaderOperateCollectStateApply nowForm = new ReaderOperateCollectStateApply();
                                nowForm.id = data.contentId;
                                nowForm.operate = 0;
                                HttpHeaderUtil.get(ApiUrls.addColBookV2Url, nowForm,
                                        new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {


                                            @Override
                                            public void onError(int errorStatusCode, String errorMessage) {
                                                super.onError(errorStatusCode, errorMessage);
                                                ToastUtil.toastShort("操作失败");
                                            }

                                            // The loading dialog is dismissed here instead of in
                                            // the success or error branch.
                                            @Override
                                            public void onFinished() {
                                                super.onFinished();
                                                LoadingDialogUtil.dismiss();
                                            }

                                            // Success reloads the list the same way a search does.
                                            @Override
                                            public void onSuccess(Response response, ReaderCollectStateReply resultBean) {
                                                ToastUtils.showLong("操作成功");
                                                init_adapter(mAdapter1);
                                                retryDataAdd();
                                            }
                                        });
                            }
                        })
                        .show();

                // The long press is reported as consumed once the dialog is shown.
                return true;
            }
        });

        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//触发的操作（表示按下回车键时触发，按键动作为抬起时触发）
                    //搜索的操作
                    KeyboardUtils.hideSoftInput(v);
                    // The keyboard is hidden first, then the list is reset and reloaded with the
                    // new search text.
                    init_adapter(mAdapter1);
                    retryDataAdd();
                    return true;
                }
                return false;
            }

        });

    }

    /**
     * Nothing is requested when MMKV holds no user under userInfo or that user has no result.
     * Otherwise the trimmed search text and the user's id card hash are sent.
     */
    @Override
    protected void retryDataAdd() {
        FgrxxBean userInfo = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (userInfo != null) {
            if (userInfo.getResult() != null) {
                mPresenter.getCollect("/gwapi/personal/api/v1/personal/collect/search", mNextRequestPage, 20, 2, userInfo.getResult().getIdCardHash(), et_search.getText().toString().trim());
            }
        }

    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);
        // EventBus throws when the same subscriber is registered twice, so registration happens
        // only if it has not been done yet.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        et_search = view.findViewById(R.id.et_search);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Delivered on the main thread, so it can reload the list directly; pairs whose first value is
     * not 7788 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(IntPair pair) {
        if (pair.first == 7788) {
            init_adapter(mAdapter1);
            retryDataAdd();
        }

    }
}

/*
 * Lists the user's collected video items in a two-column grid with a search box, opens an item on
 * tap, and removes it from the collection after a long press. The base class drives paging and
 * list state. Its hooks call init_adapter, and retryDataAdd asks CollectPresenter for page
 * mNextRequestPage (20 per page, type 3) filtered by the trimmed search text. Results come back
 * through the CollectView callbacks and go to OnOrderSuccess, OnOrderNodata or OnOrderFail.
 * Removal picks one of two HTTP calls from the item's content type, and on success it runs
 * init_adapter and retryDataAdd again. An EventBus IntPair whose first value is 9900 triggers the
 * same reload; the fragment registers in setup and unregisters in onDestroy.
 */
package com.pelvivel.appmy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.pelvolin.frame.http.response.ZResponse;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse10.reader.http.entity.ReaderCollectStateReply;
import com.pelvivel.appcommon.SlbBaseFragmentViewPageYewuListWithPageNum;
import com.pelvivel.appcommon.base.MultiClickUtils;
import com.pelvivel.appcommon.util.MProgressUtil;
import com.pelvivel.appcommon.util.StartOldAppUtil;
import com.pelvivel.appmy.R;
import com.pelvivel.appmy.adapter.MyVideoCollectAdapter;
import com.pelvivel.biz2.bean.user.FgrxxBean;
import com.pelvivel.biz2.bean.user.MyCollectYeWu;
import com.pelvivel.biz2.presenter.propaganda.DtDelCollectPresenter;
import com.pelvivel.biz2.presenter.user.CollectPresenter;
import com.pelvivel.biz2.view.user.CollectView;
import com.pelvivel.biz2.view.user.FsUnCollectionView;
import com.pelvivel.libutils.data.MmkvUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import loading.LoadingDialogUtil;

import com.pelvolin.lighthouse.master.http.HttpUrlMaster;

import app.model3.IntPair;

import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


import com.pelvolin.lighthouse.reader.http.HttpUrlReader;

import app.launch.UserSession;

import com.pelvolin.frame.util.ToastUtil;

/**
 * 音频
 */
public class MyAudioCollectFragment extends SlbBaseFragmentViewPageYewuListWithPageNum
        implements
        CollectView,
        FsUnCollectionView {
    /**
     * Assigned in setup; retryDataAdd and the Enter-key listener read it, so both need setup to
     * have run first.
     */
    private EditText et_search;
    /**
     * Created in findviewAdd and dereferenced without a check in retryDataAdd.
     */
    private CollectPresenter mPresenter;
    private MyVideoCollectAdapter myVideoCollectAdapter;
    /**
     * Attached with this fragment as its view, so its results arrive in OnUnCollectionSuccess and
     * OnUnCollectionFail.
     */
    private DtDelCollectPresenter dtLibraryPresenter;

    @Override
    protected void donetworkAdd() {
        // Shows the loading state on the empty view before the adapter is reset.
        emptyview1.loading();
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void findviewAdd() {
        // Two columns, scrolling vertically.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        myVideoCollectAdapter = new MyVideoCollectAdapter();
        recyclerView1.setAdapter(myVideoCollectAdapter);
        // The null check keeps a single CollectPresenter per fragment instance even if findviewAdd
        // runs again.
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(this);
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
        // The check pairs with the one in setup, so the fragment is unregistered only if it was
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    protected void onclickAdd() {
        //跳转到详情
        myVideoCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen opens only when MultiClickUtils.Muitilick returns true.
                if (MultiClickUtils.Muitilick()) {
                    StartOldAppUtil.INSTANCE.startSmallVideoTj(requireActivity(), 0, myVideoCollectAdapter.getItem(position));
                }
            }
        });
        myVideoCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // commonField holds the item's JSON. When it is empty, returning false leaves the
                // press unconsumed and no menu is shown.
                final MyCollectYeWu.ResultBean data = myVideoCollectAdapter.getData().get(position);
                String replyData = data.commonField;
                if (TextUtils.isEmpty(replyData)) {
                    return false;
                }
                // Parsed only to read contentType, which decides below which removal request is
                // sent.
                final SmallVideoListReply.DatalistBean smallVideoData = GsonUtils.fromJson(replyData, SmallVideoListReply.DatalistBean.class);
                new XPopup.Builder(getActivity())
                        .dismissOnTouchOutside(true)
                        .asBottomList(null, new String[]{"取消收藏"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int which, String label) {
                                // The dialog shown here is dismissed in each request's onFinished.
                                LoadingDialogUtil.show(requireContext(), MProgressUtil.INSTANCE.get());
                                // Only contentType "cms_video" takes the GET branch, and a null or
                                // empty type falls through to the POST branch. For example,
                                // contentId 42 gives the query
                                // "?id=42&operate=0&clientId=MIRCO_VIDEO".
                                if (!TextUtils.isEmpty(smallVideoData.contentType) && smallVideoData.contentType.equals("cms_video")) {
                                    //微视频
                                    HttpHeaderUtil.get(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2 + "?id=" + data.contentId + "&operate=" + 0 + "&clientId=MIRCO_VIDEO", new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                                                @Override
                                                public void onFinished() {
                                                    super.onFinished();
                                                    LoadingDialogUtil.dismiss();
                                                }

                                                @Override
                                                public void onSuccess(Response call, ReaderCollectStateReply response) {
                                                    ToastUtils.showLong("操作成功");
                                                    // Resets the adapter and fetches the list again so
                                                    // the removed item disappears.
                                                    init_adapter(mAdapter1);
                                                    retryDataAdd();
                                                }
                                            });
                                } else {
                                    //视频
                                    Map<String, String> params = new HashMap<>();
                                    // The user id and idCardHash come from UserSession, contentId
                                    // is sent as the courseId string, and flag "0" is sent with
                                    // them.
                                    params.put("userId", UserSession.getUserId());
                                    params.put("idCardHash", UserSession.getIdCardHash());
                                    params.put("courseId", String.valueOf(data.contentId));
                                    params.put("flag", "0");
                                    HttpHeaderUtil.post(HttpUrlMaster.SMALL_VIDEO_DETAIL_COLLECTION, params, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                                        @Override
                                        public void onError(int errCode, String errMsg) {
                                            super.onError(errCode, errMsg);
                                            ToastUtil.toastShort("操作失败");
                                        }

                                        @Override
                                        public void onFinished() {
                                            super.onFinished();
                                            LoadingDialogUtil.dismiss();
                                        }

                                        @Override
                                        public void onSuccess(Response call, BaseReplyBeanMaster2 response) {
                                            // An HTTP success whose body has success false is
                                            // still reported as a failure.
                                            if (response.success) {
                                                ToastUtils.showLong("操作成功");
                                                init_adapter(mAdapter1);
                                                retryDataAdd();
                                            } else {
                                                ToastUtil.toastShort("操作失败");
                                            }
                                        }
                                    });
                                }
                            }
                        })
                        .show();
                // Returning true consumes the long press, so the item click listener does not
                // run when the finger lifts.
                return true;
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Both the down and the up event of Enter reach this listener; acting only on
                // ACTION_UP runs one search per key press, and returning true consumes the key.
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
        // Reads the cached "userInfo" JSON from MMKV. If it or its result is missing, no request
        // is sent at all.
        FgrxxBean myApplyResult = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (myApplyResult != null && myApplyResult.getResult() != null) {
            // Page size is 20 and collect type is 3. The search text is trimmed, so " abc " is
            // sent as "abc".
            mPresenter.getCollect("/gwapi/personal/api/v1/personal/collect/search", mNextRequestPage, 20, 3, myApplyResult.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    @Override
    protected void setup(View rootView, @Nullable Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        et_search = (EditText) rootView.findViewById(R.id.et_search);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(IntPair event) {
        // Only an IntPair whose first value is 9900 reloads the list; any other value is ignored.
        // ThreadMode.MAIN delivers it on the main thread, so the UI calls are made on that thread.
        if (event.first == 9900) {
            init_adapter(mAdapter1);
            retryDataAdd();
        }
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
    public void OnCollectSuccess(MyCollectYeWu task) {
        // Only the datalist of the reply is handed to the base class.
        OnOrderSuccess(task.datalist);
    }

    @Override
    public void OnUnCollectionFail(String msg) {
        ToastUtils.showLong(msg);
    }

    @Override
    public void OnUnCollectionSuccess(String task) {
        // Closes the loading dialog, then reloads the list the same way the removal requests do.
        LoadingDialogUtil.dismiss();
        ToastUtils.showLong("操作成功");
        init_adapter(mAdapter1);
        retryDataAdd();
    }

    @Override
    protected int getLayoutId() {
        // Uses the same layout as MyNewsListFragment, which supplies et_search and the base
        // class's list views.
        return R.layout.fragment_my_collection;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void refreshLayoutAdd() {
        // A pull-to-refresh only resets the adapter here.
        init_adapter(myVideoCollectAdapter);
    }
}

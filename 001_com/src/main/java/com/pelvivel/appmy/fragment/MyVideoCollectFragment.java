/*
 * Shows the signed-in user's collected small videos in a paged two-column grid with a search box,
 * and lets the user remove an item from the collection. Page loads go out through CollectPresenter
 * in retryDataAdd. Its callbacks pass the list, an empty state or a failure to the base class
 * through OnOrderSuccess, OnOrderNodata and OnOrderFail. A successful removal, Enter in the search
 * box, or an EventHub event whose first value is 9900 calls init_adapter(mAdapter1) and then
 * retryDataAdd to reload. The fragment registers on EventHub in setup and unregisters in
 * onDestroy.
 */
package com.pelvivel.appmy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse10.master.http.entity.SmallVideoListReply;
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

import course.CourseUrls;
import reader.ReaderUrls;
import app.launch.UserSession;
import app.model3.IntPair;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import listener.OnItemSelectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import loading.LoadingDialogUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import bus.EventHub;

import popup.PopupDialog;

/**
 * CollectView receives list results and FsUnCollectionView receives uncollect results; the
 * long-press removal in onclickAdd calls HttpHeaderUtil directly and does not go through these
 * callbacks.
 */
public class MyVideoCollectFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements CollectView, FsUnCollectionView {

    private MyVideoCollectAdapter myVideoCollectAdapter;
    private DtDelCollectPresenter dtLibraryPresenter;
    /**
     * Created once in findviewAdd, and retryDataAdd uses it without a null check, so findviewAdd
     * must run before any load.
     */
    private CollectPresenter mPresenter;
    /**
     * Assigned only in setup, while onclickAdd and retryDataAdd read it, so setup must run first.
     */
    private EditText et_search;
    @Override
    public void OnCollectSuccess(MyCollectYeWu myCollectYeWu) {
        // A null reply and a null datalist both become the no-data state, but an empty non-null
        // list still goes to OnOrderSuccess.
        if(myCollectYeWu==null){
            OnOrderNodata();
            return;
        }
        List<MyCollectYeWu.ResultBean> list= myCollectYeWu.datalist;
        if(list==null){
            OnOrderNodata();
            return;
        }
            OnOrderSuccess(list);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void OnCollectFail(String err_msg) {
        OnOrderFail();
    }

    @Override
    public void OnCollectNodata(String err_msg) {
        OnOrderNodata();
    }

    @Override
    public void OnUnCollectionSuccess(String s) {
        // Hides the loading dialog, then reloads with the same init_adapter(mAdapter1) and
        // retryDataAdd pair used after the long-press removals.
        LoadingDialogUtil.hide();
        ToastUtils.showLong("操作成功");
        init_adapter(mAdapter1);
        retryDataAdd();
    }

    @Override
    public void OnUnCollectionFail(String message) {
        ToastUtils.showLong(message);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_collection;
    }

    @Override
    protected void findviewAdd() {
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        myVideoCollectAdapter = new MyVideoCollectAdapter();
        recyclerView1.setAdapter(myVideoCollectAdapter);
        // The guard keeps an existing CollectPresenter if findviewAdd runs again;
        // dtLibraryPresenter below is replaced on every call.
        if (mPresenter == null) {
            mPresenter = new CollectPresenter();
            mPresenter.onCreate(MyVideoCollectFragment.this);
        }
        dtLibraryPresenter = new DtDelCollectPresenter();
        dtLibraryPresenter.onCreate(MyVideoCollectFragment.this);
    }

    @Override
    protected void onclickAdd() {

        myVideoCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // The item opens only when MultiClickUtils.Muitilick() returns true, and the
                // tapped bean is passed with 0 to startSmallVideoTj.
                if (MultiClickUtils.Muitilick()) {
                    MyCollectYeWu.ResultBean temp = myVideoCollectAdapter.getItem(position);
                    StartOldAppUtil.INSTANCE.startSmallVideoTj(requireActivity(), 0, temp);
                }
            }
        });

        myVideoCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

                // Returning false when commonField is empty leaves the long press unconsumed and
                // shows no menu.
                MyCollectYeWu.ResultBean data = myVideoCollectAdapter.getData().get(position);
                String commonField = data.commonField;
                if (TextUtils.isEmpty(commonField)) {
                    return false;
                }
                // commonField holds a JSON SmallVideoListReply.DatalistBean, and its contentType
                // picks which endpoint cancels the collection.
                SmallVideoListReply.DatalistBean dataa = GsonUtils.fromJson(commonField, SmallVideoListReply.DatalistBean.class);


                // The dialog has a single option, so onSelect ignores index and msg; choosing it
                // shows a loading dialog that the request's onFinished hides.
                new PopupDialog.ConfirmDialogBuilder(getActivity()).setCancelable(true).asList(null, new String[]{"取消收藏"},
                        new OnItemSelectListener() {
                            @Override
                            public void onSelect(int index, String msg) {
                                LoadingDialogUtil.show(requireContext(), MProgressUtil.INSTANCE.get());
                                // Only a contentType of exactly "cms_video" uses the reader GET
                                // with operate=0 and clientId MIRCO_VIDEO; any other or missing
                                // type falls through to the course cancel POST.
                                if (!TextUtils.isEmpty(dataa.contentType) && dataa.contentType.equals("cms_video")) {
                                    HttpHeaderUtil.get(ReaderUrls.addColBookV2Url + "?id=" + data.contentId + "&operate=0&clientId="
                                            + "MIRCO_VIDEO", new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {

                                        @Override
                                        public void onSuccess(okhttp3.Response response, ReaderCollectStateReply readerCollectStateReply) {
                                            ToastUtils.showLong("操作成功");
                                            init_adapter(mAdapter1);
                                            retryDataAdd();

                                        }

                                        @Override
                                        public void onFinished() {
                                            super.onFinished();
                                            LoadingDialogUtil.hide();
                                        }
                                    });
                                } else {
                                    // The course cancel form sends the user id and idCardHash from
                                    // UserSession, the item's contentId as courseId, and flag 0.
                                    Map<String, String> map = new HashMap<>();
                                    map.put("userId", UserSession.getUserId());
                                    map.put("idCardHash", UserSession.getIdCardHash());
                                    map.put("courseId", String.valueOf(data.contentId));
                                    map.put("flag", "0");
                                    HttpHeaderUtil.post(CourseUrls.cancelCollectUrl, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {

                                        @Override
                                        public void onError(int code, String errorMsg) {
                                            super.onError(code, errorMsg);
                                            ToastUtil.toastShort("操作失败");
                                        }

                                        @Override
                                        public void onSuccess(okhttp3.Response response, BaseReplyBeanMaster2 baseReplyBeanMaster) {

                                            // A reply can arrive and still be refused: only
                                            // success == true reloads, otherwise it shows the same
                                            // toast as onError.
                                            if (baseReplyBeanMaster.success) {

                                                ToastUtils.showLong("操作成功");

                                                init_adapter(mAdapter1);
                                                retryDataAdd();
                                            } else {
                                                ToastUtil.toastShort("操作失败");
                                            }


                                        }

                                        @Override
                                        public void onFinished() {
                                            super.onFinished();
                                            LoadingDialogUtil.hide();
                                        }
                                    });

                                }
                            }

                        }).show();
                return true;

            }
        });


        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Both key-down and key-up report KEYCODE_ENTER, so acting only on ACTION_UP runs
                // one search per press; returning true consumes the key.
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
    protected void donetworkAdd() {
        // donetworkAdd and emptyviewAdd put emptyview1 into its loading state before init_adapter;
        // refreshLayoutAdd does the same without it.
        emptyview1.loading();
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void emptyviewAdd() {
        emptyview1.loading();
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each presenter is released only if it was created, and the isRegistered check skips
        // unregistering a fragment that never registered.
        if (mPresenter != null) {
            mPresenter.onDestory();
        }
        if (dtLibraryPresenter != null) {
            dtLibraryPresenter.onDestory();
        }
        if (EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().unregister(this);
        }
        super.onDestroyView();
    }


    @Override
    protected void retryDataAdd() {
        // Nothing is requested when no "userInfo" JSON is stored in MMKV or it has no result, so
        // the list keeps its current content.
        FgrxxBean FgrxxBean =   MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);

        if (FgrxxBean != null&& FgrxxBean.getResult()!=null) {
            // Requests page mNextRequestPage with 20 items, the user's idCardHash and the trimmed
            // search text; for example, typing " cat " sends "cat".
            mPresenter.getCollect("/gwapi/personal/api/v1/personal/collect/search", mNextRequestPage, 20,3,FgrxxBean.getResult().getIdCardHash(),et_search.getText().toString().trim());
        }

    }

    @Override
    protected void setup(View view, @Nullable Bundle savedInstanceState) {
        super.setup(view, savedInstanceState);

        // The guard stops a repeated setup from registering twice.
        if (!EventHub.getDefault().isRegistered(this)) {
            EventHub.getDefault().register(this);
        }

        et_search = view.findViewById(R.id.et_search);
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(IntPair intPair) {

        // Only events whose first value is 9900 cause a reload; other IntPair events are ignored.
        if (intPair.first == 9900) {
            init_adapter(mAdapter1);
            retryDataAdd();
        }
    }



}

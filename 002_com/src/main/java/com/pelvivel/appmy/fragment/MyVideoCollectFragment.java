/*
 * Shows the signed-in user's saved short videos in a two-column grid and lets the user search,
 * open or remove them. The flow matches the reader list. findviewAdd builds the adapter and
 * presenters, retryDataAdd asks CollectPresenter for one page, and the CollectView callbacks hand
 * the outcome to the base class. Removal decides between two backends by parsing the row's
 * commonField JSON. A contentType of "cms_video" sends a GET with a hand-built query string, and
 * any other value sends a form POST with the user's identity. Successful removal, an ENTER in the
 * search box and an EventBus event of type 9900 all clear the list and request it again.
 */
package com.pelvivel.appmy.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.http.entity.BaseReplyBeanMaster2;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.master.http.HttpUrlMaster;
import com.pelvolin.lighthouse.master.http.entity.SmallVideoListReply;
import com.pelvolin.lighthouse.reader.entity.CollectUpdateEvent;
import com.pelvolin.lighthouse.reader.http.HttpUrlReader;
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
import com.galdarix.cellarette.baselibrary.toasts3.MProgressDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @类名： MyVideoCollectFragment
 * @描述： 我的收藏列表
 */

public class MyVideoCollectFragment extends SlbBaseFragmentViewPageYewuListWithPageNum implements CollectView, FsUnCollectionView {
    /**
     * Created once in findviewAdd and reused; its replies arrive through the CollectView
     * callbacks.
     */
    private CollectPresenter mPresenter;
    private MyVideoCollectAdapter myVideoCollectAdapter;
    /**
     * Bound in setup and read by retryDataAdd, so setup must run before any request.
     */
    private EditText et_search;
    /**
     * Created in findviewAdd; its outcome comes back through OnUnCollectionSuccess and
     * OnUnCollectionFail.
     */
    private DtDelCollectPresenter dtLibraryPresenter;


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setup(View rootView, Bundle savedInstanceState) {
        super.setup(rootView, savedInstanceState);
        // The check prevents a second registration when setup repeats, because EventBus throws on
        // a duplicate register.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        et_search = rootView.findViewById(R.id.et_search);

    }

    @Override
    protected void donetworkAdd() {
        emptyview1.loading();
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void retryDataAdd() {
        // Reads the cached user record stored in MMKV under "userInfo". Without it, no request is
        // made and no view callback fires.
        FgrxxBean fgrxxBean = MmkvUtils.getInstance().get_common_json("userInfo", FgrxxBean.class);
        if (fgrxxBean != null && fgrxxBean.getResult() != null) {
            // Sends the same query shape as the reader list, but with the constant 3, the base
            // class's current page number, a fixed 20, the idCardHash and the trimmed search text.
            mPresenter.getCollect("/grzq/api/v1/personal/collect/search", mNextRequestPage, 20, 3, fgrxxBean.getResult().getIdCardHash(), et_search.getText().toString().trim());
        }
    }

    @Override
    protected void onclickAdd() {
        myVideoCollectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is acted on only when MultiClickUtils.Muitilick() returns true.
                if (MultiClickUtils.Muitilick()) {
                    // Hands the tapped item itself, with the value 0, to startSmallVideoTj.
                    StartOldAppUtil.INSTANCE.startSmallVideoTj(requireActivity(), 0, myVideoCollectAdapter.getItem(position));
                }
            }
        });
        myVideoCollectAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                MyCollectYeWu.ResultBean data = (MyCollectYeWu.ResultBean) myVideoCollectAdapter.getData().get(position);
                // commonField carries the video's details as JSON. When it is null or empty, the
                // long press returns false and no menu appears.
                String json = data.commonField;
                if (TextUtils.isEmpty(json)) return false;
                // The JSON is parsed once, before the popup opens, and the resulting object is
                // captured by the selection callback.
                SmallVideoListReply.DatalistBean commonField = GsonUtils.fromJson(json, SmallVideoListReply.DatalistBean.class);
                new XPopup.Builder(getActivity()).autoDismiss(true)
                        .asBottomList(null, new String[]{"取消收藏"},
                                new OnSelectListener() {
                                    @Override
                                    public void onSelect(int position, String text) {
                                        // The dialog opened here is closed in onFinished of
                                        // whichever request branch runs.
                                        MProgressDialog.showProgress(requireContext(), MProgressUtil.INSTANCE.get());
                                        // An empty or different contentType goes to the POST
                                        // branch, and only the exact string "cms_video" uses the
                                        // GET branch.
                                        if (!TextUtils.isEmpty(commonField.contentType) && commonField.contentType.equals("cms_video")) {
                                            StringBuilder builder = new StringBuilder();
                                            // Builds the URL by hand. For contentId 42 it becomes
                                            // READER_OPERATE_COLLECT_STATE_V2 followed by
                                            // "?id=42&operate=0&clientId=MIRCO_VIDEO".
                                            builder.append(HttpUrlReader.READER_OPERATE_COLLECT_STATE_V2)
                                                    .append("?")
                                                    .append("id=").append(data.contentId)
                                                    .append("&").append("operate=").append(0)
                                                    .append("&").append("clientId=").append("MIRCO_VIDEO");
                                            // Handles only success and onFinished. A failed GET
                                            // closes the dialog, leaves the list as it is and
                                            // shows no failure toast.
                                            HttpHeaderUtil.get(builder.toString(), new ZResponse<ReaderCollectStateReply>(ReaderCollectStateReply.class) {
                                                @Override
                                                public void onSuccess(Response response, ReaderCollectStateReply resObj) {
                                                    ToastUtils.showLong("操作成功");
                                                    init_adapter(mAdapter1);
                                                    retryDataAdd();
                                                }


                                                @Override
                                                public void onFinished() {
                                                    super.onFinished();
                                                    MProgressDialog.dismissProgress();
                                                }
                                            });
                                        } else {
                                            Map<String, String> map = new HashMap<String, String>();
                                            // This branch takes the user name and idCardHash from
                                            // UserMgr, while the list query reads idCardHash from
                                            // the MMKV record.
                                            map.put("userId", UserMgr.getUserName());
                                            map.put("idCardHash", UserMgr.getIdCardHash());
                                            // The contentId goes out as courseId, with flag "0"
                                            // and the user fields.
                                            map.put("courseId", String.valueOf(data.contentId));
                                            map.put("flag", "0");
                                            HttpHeaderUtil.post(HttpUrlMaster.SMALL_VIDEO_DETAIL_COLLECTION, map, new ZResponse<BaseReplyBeanMaster2>(BaseReplyBeanMaster2.class) {
                                                @Override
                                                public void onSuccess(Response response, BaseReplyBeanMaster2 resObj) {
                                                    // An HTTP success still counts as a failure when the
                                                    // reply's success flag is false, and in that case
                                                    // the list is not reloaded.
                                                    if (resObj.success) {
                                                        ToastUtils.showLong("操作成功");
                                                        init_adapter(mAdapter1);
                                                        retryDataAdd();
                                                    } else {
                                                        ToastUtil.toastShort("操作失败");
                                                    }
                                                }

                                                @Override
                                                public void onError(int code, String error) {
                                                    super.onError(code, error);
                                                    // Network or server errors show the same failure
                                                    // toast as a reply whose success flag is false.
                                                    ToastUtil.toastShort("操作失败");
                                                }

                                                @Override
                                                public void onFinished() {
                                                    super.onFinished();
                                                    MProgressDialog.dismissProgress();
                                                }
                                            });
                                        }
                                    }
                                })
                        .show();
                return true;
            }
        });
        et_search.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to ENTER on key-up, so one press runs one search; the keyboard stays
                // open here.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    // 在这里处理你的搜索逻辑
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
        // Two columns per row, scrolling vertically.
        recyclerView1.setLayoutManager(new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false));
        myVideoCollectAdapter = new MyVideoCollectAdapter();
        recyclerView1.setAdapter(myVideoCollectAdapter);
        // The null check keeps the first CollectPresenter, while dtLibraryPresenter is created
        // anew on every call.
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
        init_adapter(myVideoCollectAdapter);
    }

    @Override
    protected void refreshLayoutAdd() {
        init_adapter(myVideoCollectAdapter);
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
     * A null reply and a reply whose datalist is null are both shown as an empty list.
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
        // The string argument is ignored, and the base class's empty state is shown.
        OnOrderNodata();
    }

    @Override
    public void OnCollectFail(String msg) {
        // The message is dropped, and only the base class's failure handling runs.
        OnOrderFail();
    }

    /**
     * Closes the progress dialog, then clears and reloads the list just as a direct successful
     * removal does.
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
        // Shows the failure message as given.
        ToastUtils.showLong(msg);
    }

    //更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateState(CollectUpdateEvent event) {
        /**
         * 实现取消点赞或收藏列表，触发刷新
         */
        if (event.type == 9900) {
            // Only events with type 9900 reload this list, so events of type 7788 meant for the
            // reader list leave it alone.
            init_adapter(mAdapter1);
            retryDataAdd();
        }


    }
}

/*
 * Chat screen for either a private conversation or the branch forum, chosen by which parcelable
 * arrives in the bundle. History is requested with the time of the newest message already
 * received. This happens on pull refresh and every 10 seconds while the screen is started.
 * Incoming messages are deduplicated by chatId, appended, and the list scrolls to the end. Text is
 * split into 2000-character chunks sent one after another, and isSending blocks new sends until
 * that chain ends. A picked image is copied to a cache file, checked against a 5 MB limit,
 * uploaded, and the returned address is sent as a picture message.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.app.ActivityResultHelper;
import com.pelvolin.frame.http.ZHttp;
import com.pelvolin.frame.http.response.ZResponse;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.pelvolin.lighthouse.master.biz.UserMgr;
import com.pelvolin.lighthouse.newebranch.amodule.adapter.NewBrisaNixChatAdapter;
import com.pelvolin.lighthouse.newebranch.biz.NewBrisaNixApiMgr;
import com.pelvolin.lighthouse.newebranch.http.NewBrisaNixHttpUrl;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatPicUploadFileReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

/**
 * 聊天界面
 */
public class NewBrisaNixChatActivity extends BaseActivity implements View.OnClickListener {
    private ZRecyclerView recyclerView;
    private NewBrisaNixChatAdapter mChatAdapter;

    private ImageView ivAddPic;
    private EditText etInput;
    private Button btnSend;

    private boolean isSending;//是否发送标志位-防止重复点击
    /**
     * One slot per request kind: 0 for history, 1 for text, 2 for image upload, 3 for picture
     * send. A new request of the same kind overwrites its slot, and onDestroy cancels all four.
     */
    private String[] requestTag = new String[4];

    private int msgType;//消息类型：0-普通聊天消息，1-支部论坛消息
    private String receiveId;//消息接收者id
    private String contactName;//联系人名称

    /**
     * Starts at 0 and is set to the createTime of the newest message received. It is passed to
     * every history request, and setDataToRecyclerView compares against it to decide whether to
     * scroll.
     */
    private long lastMessageTime;//上次消息时间
    private ContactListReply.UsersBean data;
    private ContactListReply chatObj;
    private SlideBackUtils slideBackUtils = new SlideBackUtils();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_chat_history);

        /**
         * msgType=0
         * 单独聊天，data 传参联系人
         *
         * msgType=1
         * 支部论坛
         */
        chatObj = mBundle.getParcelable("chatObj");
        data = mBundle.getParcelable("data");
        // With neither object there is no receiver, so the screen closes. The return keeps the
        // views and polling from being set up on a finishing activity.
        if (chatObj == null && data == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }
        if (chatObj != null) {
            //如果是支部论坛
            msgType = 1;
            //联系人为支部 获取id
            receiveId = UserMgr.getOrgId();
            //联系人为支部 获取名称
            contactName = UserMgr.getBranchName();
            //修改标题
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle("支部论坛");
        } else {
            //如果是私聊
            msgType = 0;
            //联系人姓名
            contactName = data.userName;
            //联系人id
            receiveId = data.id;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(contactName);
        }
        //初始化布局
        initRes();
        //初始化数据
        initData();
    }

    /**
     * Drives the polling loop. The runnable re-posts itself every 10 seconds until the activity is
     * finishing or onStop removes it.
     */
    private Handler handler = new Handler();
    //每10秒刷新一次消息
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Once the activity is finishing the runnable stops re-posting itself, which ends the
            // loop.
            if (!mActivity.isFinishing()) {
                if (recyclerView != null) {
                    recyclerView.refresh();
                }
                handler.postDelayed(runnable, 10 * 1000);
            }
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first ensures a restart does not leave two polling loops running.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }


    @Override
    public void onStop() {
        recyclerView.setPullLoadMoreCompleted();
        handler.removeCallbacks(runnable);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        ZHttp.cancelRequest(requestTag);
        super.onDestroy();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        if (chatObj != null) {
            //如果是支部论坛
            ActivityUtil.startActivity(mActivity, NewBrisaNixChatHisActivity.class, "chatObj", chatObj);
        } else {
            //私聊
            ActivityUtil.startActivity(mActivity, NewBrisaNixChatHisActivity.class, "data", data);
        }
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        ivAddPic = (ImageView) getView(R.id.iv_add);
        etInput = (EditText) getView(R.id.et_input);
        btnSend = (Button) getView(R.id.btn_send);
        ivAddPic.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    private void initData() {
        // Only pull refresh is used to fetch new messages; load-more is turned off.
        recyclerView.setIsShowNoMore(false);
        recyclerView.setIsLoadMoreEnabled(false);
        recyclerView.setOnPullLoadMoreListener(new ZRecyclerView.PullLoadMoreListener() {

            @Override
            public void onRefresh() {
                requestCourseResources();
            }

            @Override
            public void onLoadMore() {
            }
        });
        recyclerView.refreshWithPull();
    }

    public void requestCourseResources() {
        requestTag[0] = NewBrisaNixApiMgr.getHistoryChatMessage(msgType, 30, receiveId, 0L, lastMessageTime, 0, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {

            @Override
            public void onSuccess(Response response, ChatHistoryMessageReply resObj) {
                // The list is updated before lastMessageTime changes, because
                // setDataToRecyclerView compares the last new item with the previous time to
                // decide whether to scroll.
                setDataToRecyclerView(resObj.data);
                if (resObj.data != null && resObj.data.size() > 0) {
                    //设置上次消息时间
                    lastMessageTime = resObj.data.get(resObj.data.size() - 1).createTime;
                }
            }

            @Override
            public void onError(int code, String error) {
                // A 204 code skips the base error handling. The adapter is still set up through
                // the null call below.
                if (code != 204) {
                    super.onError(code, error);
                }
                setDataToRecyclerView(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.setPullLoadMoreCompleted();
            }
        });
    }

    public void setDataToRecyclerView(List<ChatHistoryMessageReply.DataBean> list) {
        if (mChatAdapter == null) {
            // The adapter is built once, from the forum object or the contact's logo depending on
            // the conversation type.
            if (chatObj != null) {
                //如果是支部论坛 传参是支部
                mChatAdapter = new NewBrisaNixChatAdapter(chatObj, false);
            } else {
                //普通聊天消息，传参是个人
                mChatAdapter = new NewBrisaNixChatAdapter(data.logo, false);
            }
            recyclerView.setAdapter(mChatAdapter);
        }
        if (list != null && list.size() > 0) {
            //去重，当接收到的消息id和已经存在的消息id重复时，将接收到的消息移除
            removeRepetition(mChatAdapter.getDatas(), list);
            //加入
            mChatAdapter.addDatas(list);
        }
        /**
         * 当新增消息存在时，将列表定位到最后一条
         */
        if (list != null && list.size() != 0) {
            // Scrolls only when the newest incoming time differs from the previous
            // lastMessageTime. Example: previous 1000 and a batch ending at 1500 scrolls; a batch
            // whose last item is still 1000 leaves the position alone.
            if (lastMessageTime != list.get(list.size() - 1).createTime && recyclerView.getRecyclerView() != null) {
                recyclerView.getRecyclerView().scrollToPosition(recyclerView.getLayoutManager().getItemCount() - 1);
            }
        }
    }

    /**
     * 去重
     */
    private void removeRepetition(List<ChatHistoryMessageReply.DataBean> existList, List<ChatHistoryMessageReply.DataBean> recList) {
        // For each existing message, at most one incoming entry with the same chatId is removed,
        // then the inner loop breaks. Existing messages with a null chatId never match. The
        // removal changes recList in place.
        for (ChatHistoryMessageReply.DataBean dataBean : existList) {
            for (int i = 0; i < recList.size(); i++) {
                if (dataBean.chatId != null && dataBean.chatId.equals(recList.get(i).chatId)) {
                    recList.remove(i);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            //发送图片
            openPicSelectPage();
        } else if (id == R.id.btn_send) {//发送
            sendMessage();
        }
    }


    private void sendMessage() {
        // Ignores taps while a chunk chain is still being sent.
        if (isSending) {
            return;
        }
        String message = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            isSending = true;
            List<String> listString = new ArrayList<String>();
            //聊天消息最多发送2000个字符；如果大于2000，则需要分批发送；
            getMessageList(listString, new StringBuilder(message));
            postSendMsg(listString);
        }
    }


    private void getMessageList(List<String> listStr, StringBuilder stringBuilder) {
        // Example: 4500 characters give chunks of 2000, 2000 and 500. Exactly 2000 gives one
        // chunk, then the empty remainder adds nothing.
        if (stringBuilder.length() >= 2000) {
            listStr.add(stringBuilder.substring(0, 2000));
            stringBuilder.delete(0, 2000);
            getMessageList(listStr, stringBuilder);
        } else {
            if (stringBuilder.length() > 0) {
                listStr.add(stringBuilder.toString());
            }
        }
    }

    //消息上传
    private void postSendMsg(final List<String> listMsg) {
        // Sends the first chunk; on success it is removed and the method recurses, so chunks go
        // out in order, one at a time. On error the remaining chunks are not sent, the input text
        // stays, and isSending is cleared.
        if (listMsg.size() > 0) {
            requestTag[1] = NewBrisaNixApiMgr.setChatMessage(listMsg.get(0), msgType, receiveId, contactName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {

                @Override
                public void onSuccess(Response response, ChatSendMessageReply resObj) {
                    listMsg.remove(0);
                    postSendMsg(listMsg);
                }

                @Override
                public void onError(int code, String error) {
                    super.onError(code, error);
                    isSending = false;
                }
            });
        } else {
            // All chunks were sent: clear the input, reload history and release the send flag.
            etInput.getText().clear();
            recyclerView.refresh();
            recyclerView.getRecyclerView().scrollToPosition(mChatAdapter.getItemCount() - 1);
            isSending = false;
        }
    }

    private void openPicSelectPage() {
        PhotoSelectedUtil.selectPhoto(mActivity, new ActivityResultHelper.ResultCallback() {

            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> mSelectPath = Matisse.obtainPathResult(data);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        savePicPortrait(mSelectPath);
                    }
                }
            }
        });
    }

    /**
     * 保存聊天图片缩略图
     */
    private void savePicPortrait(List<String> mSelectPath) {
        List<String> listNewPath = new ArrayList<String>();
        for (String s : mSelectPath) {
            // Each selected picture is copied to a cache file with a random name, with 1080 and
            // 720 passed as size arguments.
            String path = PathConst.CACHE + UUID.randomUUID().toString() + "_chatpicture.jpg";
            BitmapUtil.copyPic(s, path, 1080, 720);
            listNewPath.add(path);
        }
        // Only the first copied picture is checked and uploaded.
        if (listNewPath.size() >= 1) {
            File file = new File(listNewPath.get(0));
            if (file.exists()) {
                if (file.isFile()) {
                    long length = file.length();
                    String formatSizeToMega = getFormatSizeToMega(length);
                    //对比文件是否大于5M
                    if (Double.parseDouble(formatSizeToMega) < 5) {
                        postPicPortraitToServer(listNewPath.get(0));
                    } else {
                        ToastUtil.toastShort("图片过大，上传失败！");
                    }
                }
            }
        }
    }

    private void postPicPortraitToServer(String path) {
        requestTag[2] = HttpHeaderUtil.uploadFile(NewBrisaNixHttpUrl.EBRAND_CHAT_UPLOAD_PICTURE, "file", new File(path), new ZResponse<ChatPicUploadFileReply>(ChatPicUploadFileReply.class, this) {

            @Override
            public void onSuccess(Response response, ChatPicUploadFileReply resObj) {
                // The picture message is sent only when the reply reports success and its first
                // file has an address; otherwise nothing further happens.
                if (resObj.success && resObj.files != null && resObj.files.size() >= 1 && resObj.files.get(0).address != null) {
                    sendPic(resObj.files.get(0).address);
                }
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
            }
        });
    }

    private void sendPic(String address) {
        requestTag[3] = NewBrisaNixApiMgr.setChatPic(address, msgType, receiveId, contactName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {

            @Override
            public void onSuccess(Response response, ChatSendMessageReply resObj) {
                // The sent picture appears through a history refresh rather than being added
                // locally.
                recyclerView.refresh();
                recyclerView.getRecyclerView().scrollToPosition(mChatAdapter.getItemCount() - 1);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                ToastUtil.toastShort("发送失败，稍后请重新发送");
            }
        });
    }

    /**
     * 将Byte转换为M，保留两位小数
     */
    private String getFormatSizeToMega(double size) {
        // Divides by 1024 twice. Example: 3,145,728 bytes gives 3072, then 3.0, returned as "3.00"
        // after half-up rounding to two decimals.
        double result1 = (size / 1024);
        double result2 = (result1 / 1024);
        String temp = Double.toString(result2);
        BigDecimal bd = new BigDecimal(temp);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.toPlainString();
    }
}

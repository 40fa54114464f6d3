/*
 * Runs a branch chat screen in one of two modes, chosen by which extra arrives: a group chat when
 * "chatObj" is present, otherwise a one-to-one chat with the contact in "data". Messages load
 * through ZRecyclerView's refresh. That refresh runs on opening, from a 10-second poll that is
 * active between onStart and onStop, and after each send. Every reply is deduplicated by chatId
 * and appended. Text is split into 2000-character chunks that are sent one after another under the
 * isSending lock. A picked image is copied into the cache, size-checked and uploaded, and its
 * returned address is sent as a picture message; onDestroy cancels all four request tags.
 */
package com.pelvolin.lighthouse.beijing.amodule.activity;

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
import com.pelvolin.lighthouse.beijing.amodule.adapter.BJEBranchChatAdapter;
import com.pelvolin.lighthouse.beijing.biz.BJEBranchApiMgr;
import com.pelvolin.lighthouse.beijing.biz.BJUserMgr;
import com.pelvolin.lighthouse.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatPicUploadFileReply;
import com.pelvolin.lighthouse.beijing.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.consts.PathConst;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.common.util.PhotoSelectedUtil;
import com.pelvolin.lighthouse.common.util.SlideBackUtils;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

/**
 * 线上党支部 - 聊天页面
 */

public class BJEBranchChatActivity extends BaseActivity implements View.OnClickListener {
    private ImageView   ivAddPic;
    private EditText    etInput;
    private Button      btnSend;
    /**
     * Set before the first chunk of a text is sent and cleared when every chunk is sent or one
     * fails; sendMessage ignores taps while it is true.
     */
    private boolean     isSending;          //是否正在发送消息
    /**
     * Posted in onStart and removed in onStop; each run refreshes the list and reposts itself 10
     * seconds later until the activity is finishing.
     */
    private Runnable    runnable;           //用于轮询的runnable
    private SlideBackUtils slideBackUtils = new SlideBackUtils();
    private Handler   handler = new Handler();
    private ZRecyclerView      recyclerView;
    private BJEBranchChatAdapter mChatAdapter;
    private String          receiveId;       // 接收方的ID
    private String          contactName;     // 联系人名字
    private ContactListReply.UsersBean data;             // 联系人信息
    private int             msgType;         // 消息类型，0：一对一聊天；1群组聊天
    /**
     * Starts at 0, then holds the createTime of the last message in the most recent page that
     * still had new messages; every history request passes it.
     */
    private long            lastMessageTime; //最后一条消息的时间
    /**
     * Slots: 0 for the history request, 1 for a text send, 2 for the picture upload, 3 for the
     * picture send; onDestroy cancels all of them.
     */
    private String[]        requestTag = new String[4];
    private ContactListReply chatObj; //群聊天对象，用于图片地址或者群的id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_chat_history);
        chatObj = mBundle.getParcelable("chatObj");
        data = mBundle.getParcelable("data");

        // The local copy shadows the field; the mode check and both branches below read the same
        // value.
        final ContactListReply chatObj = this.chatObj;
        if (chatObj == null && data == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        // Group mode takes the receiver and display name from the current user's organisation
        // rather than from chatObj, and every request sends msgType 1.
        if (chatObj != null) {
            receiveId = BJUserMgr.getOrgId();
            contactName = BJUserMgr.getBranchName();
            msgType = 1;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle("支部论坛");
        } else {
            contactName = data.userName;
            receiveId = data.id;
            msgType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(contactName);
        }

        initRes();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps a repeated onStart from running two polling loops; post makes the
        // first poll refresh at once.
        handler.removeCallbacks(runnable);
        handler.post(runnable);
    }

    @Override
    public void onStop() {
        recyclerView.setPullLoadMoreCompleted();
        // Stops polling while the page is hidden; onStart resumes it.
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
        // Passes the same extra key this page was opened with, so the history page picks the same
        // group or one-to-one mode.
        if (chatObj != null) {
            ActivityUtil.startActivity(mActivity, BJEBranchChatHisActivity.class, "chatObj", chatObj);
        } else {
            ActivityUtil.startActivity(mActivity, BJEBranchChatHisActivity.class, "data", data);
        }
    }

    private void initRes() {
        recyclerView = getView(R.id.zrecyclerview);
        ivAddPic = getView(R.id.iv_add);
        etInput = getView(R.id.et_input);
        btnSend = getView(R.id.btn_send);
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!mActivity.isFinishing()) {
                    if (recyclerView != null) {
                        recyclerView.refresh();
                    }
                    // The runnable reposts itself, so one post keeps polling every 10 seconds;
                    // once the activity is finishing it stops rescheduling.
                    handler.postDelayed(runnable, 10 * 1000);
                }
            }
        };
        ivAddPic.setOnClickListener(this);
        btnSend.setOnClickListener(this);
    }

    private void initData() {

        recyclerView.setIsShowNoMore(false);
        // Load-more is off, so new messages arrive only through refresh, which the poll and both
        // send paths trigger.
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

    /*===================   数据请求和处理   ========================*/
    public void requestCourseResources() {
        // Asks for up to 30 messages. This page passes 0 where the history page passes its
        // earliest time, and lastMessageTime where that page passes 0; the last argument is 0 here
        // and 1 there.
        requestTag[0] = BJEBranchApiMgr.getHistoryChatMessage(msgType, 30, receiveId, 0, lastMessageTime,
                0, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
                    @Override
                    public void onSuccess(Response response, ChatHistoryMessageReply resObj) {
                        // setDataToRecyclerView removes duplicates from resObj.data in place, so
                        // the size check below sees only new messages, and a page of messages
                        // already shown leaves lastMessageTime as it was. The update comes after
                        // the call so the scroll check inside still compares against the previous
                        // value.
                        setDataToRecyclerView(resObj.data);
                        if (resObj.data != null && resObj.data.size() > 0) {
                            lastMessageTime = resObj.data.get(resObj.data.size() - 1).createTime;
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // A 204 reply skips the shared error handling; setDataToRecyclerView(null)
                        // still creates and attaches the adapter on the first load without adding
                        // rows.
                        if (code != 204) {
                            super.onError(code, error);//无网络和服务器异常统一处理
                        }
                        setDataToRecyclerView(null);
                    }

                    @Override
                    public void onFinished() {
                        super.onFinished();
                        // Runs after success and after error, so the pull indicator ends either
                        // way.
                        recyclerView.setPullLoadMoreCompleted();
                    }
                });
    }

    /**
     * Builds the adapter lazily on the first reply, from chatObj in a group chat or from the
     * contact's logo in a one-to-one chat; the history page passes true where this passes false.
     */
    public void setDataToRecyclerView(List<ChatHistoryMessageReply.DataBean> list) {
        if (mChatAdapter == null) {
            if (chatObj != null) {
                mChatAdapter = new BJEBranchChatAdapter(chatObj, false);
            } else {
                mChatAdapter = new BJEBranchChatAdapter(data.logo, false);
            }
            recyclerView.setAdapter(mChatAdapter);
        }
        if (list != null && list.size() > 0) {
            //去除重复数据
            removeRepetition(mChatAdapter.getDatas(), list);
            // The list may be empty after deduplication, and then nothing is added.
            mChatAdapter.addDatas(list);
        }
        if (list != null && list.size() != 0) {
            // Scrolls only when the page ends at a time other than the previous lastMessageTime.
            // For example, a stored 1000 and a page ending at 1500 scrolls, while a page still
            // ending at 1000 does not; the caller updates lastMessageTime afterwards.
            if (lastMessageTime != list.get(list.size() - 1).createTime) {
                if (recyclerView.getRecyclerView() != null) {
                    // Targets the last row of the whole list, not of the new page.
                    recyclerView.getRecyclerView().scrollToPosition(recyclerView.getLayoutManager()
                                                                                .getItemCount() - 1);
                }
            }
        }

    }

    //去除与用户现在存在列表重复的数据
    private void removeRepetition(List<ChatHistoryMessageReply.DataBean> existList,
                                  List<ChatHistoryMessageReply.DataBean> recList) {
        // For each shown message, removes the first received message with the same non-null
        // chatId; for example, shown A and B with received B and C leaves only C. Shown messages
        // without a chatId never match, and a chatId repeated in the received list loses only one
        // copy per shown match.
        for (ChatHistoryMessageReply.DataBean dataBean : existList) {
            for (int i = 0; i < recList.size(); i++) {
                if (dataBean.chatId != null && dataBean.chatId.equals(recList.get(i).chatId)) {
                    recList.remove(i);
                    break;
                }
            }
        }

    }

    /*===================   消息发送   ========================*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add:
                openPicSelectPage();
                break;
            case R.id.btn_send:
                sendMessage();
                break;
        }
    }

    private void sendMessage() {
        if (isSending) {
            return;
        }
        // The text is trimmed; blank input sends nothing and leaves isSending false.
        String message = etInput.getText().toString().trim();
        if (!TextUtils.isEmpty(message)) {
            // Set before the request goes out, so a second tap during the send is ignored.
            isSending = true;
            List<String> listString = new ArrayList<>();
            getMessageList(listString, new StringBuilder(message));
            postSendMsg(listString);
        }
    }

    //防止数据太长出错所以切割一下
    private void getMessageList(List<String> listStr, StringBuilder stringBuilder) {
        // Splits the text into 2000-character chunks by recursion. For example, 4500 characters
        // become 2000, 2000 and 500, while exactly 2000 gives one chunk because the remainder is
        // empty.
        if (stringBuilder.length() >= 2000) {
            listStr.add(stringBuilder.substring(0, 2000));
            stringBuilder.delete(0, 2000);
            getMessageList(listStr, stringBuilder);
        } else if (stringBuilder.length() > 0) {
            listStr.add(stringBuilder.toString());
        }
    }

    private void postSendMsg(final List<String> listMsg) {
        // Sends only the head chunk; its success removes it and recurses, so chunks go out one at
        // a time and in order.
        if (listMsg.size() > 0) {
            requestTag[1] = BJEBranchApiMgr.setChatMessage(listMsg.get(0), msgType, receiveId,
                    contactName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
                        @Override
                        public void onSuccess(Response response, ChatSendMessageReply resObj) {
                            listMsg.remove(0);
                            postSendMsg(listMsg);
                        }

                        @Override
                        public void onError(int code, String error) {
                            super.onError(code, error);
                            // A failure stops the chain and later chunks are not sent. The input
                            // keeps its text because only the finished branch clears it, and
                            // resetting the flag allows a retry, which starts again from the whole
                            // text.
                            isSending = false;
                        }
                    });
        } else {
            // Every chunk was accepted: the input is cleared, the list reloads to fetch the sent
            // messages and the send lock is released.
            etInput.getText().clear();
            recyclerView.refresh();
            if (mChatAdapter != null) {
                // Scrolls to the end of the rows already shown; the refresh reply scrolls again if
                // it brings a newer message.
                recyclerView.getRecyclerView().scrollToPosition(mChatAdapter.getItemCount() - 1);
            }
            isSending = false;
        }
    }

    /*===================   上传图片   ========================*/
    //调用图库选择图片
    private void openPicSelectPage() {
        PhotoSelectedUtil.selectPhoto(mActivity, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A cancelled pick or a missing result Intent does nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> mSelectPath = Matisse.obtainPathResult(data);
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        savePicPortrait(mSelectPath);
                    }
                }
            }
        });
    }

    private void savePicPortrait(List<String> mSelectPath) {
        List<String> listNewPath = new ArrayList<>();
        for (String s : mSelectPath) {
            // Each pick is copied into the cache under a random UUID name, so copies never
            // overwrite each other; only the first copy is checked and uploaded below.
            String path = PathConst.CACHE + UUID.randomUUID().toString() + "_chatpicture.jpg";
            BitmapUtil.copyPic(s, path, 1080, 720);
            listNewPath.add(path);
        }
        if (listNewPath.size() >= 1) {
            File file = new File(listNewPath.get(0));
            if (file.exists() && file.isFile()) {
                long length = file.length();
                String formatSize = getFormatSizeToMega(length);
                // The size is compared after rounding to two decimals. For example, 5,238,000
                // bytes is about 4.995 MB, rounds to 5.00 and is rejected. A missing copy shows no
                // message at all.
                if (Double.parseDouble(formatSize) < 5) {
                    postPicPortraitToServer(listNewPath.get(0));
                } else {
                    ToastUtil.toastShort("图片过大，上传失败！");
                }
            }
        }
    }

    private void postPicPortraitToServer(String path) {
        requestTag[2] = HttpHeaderUtil
                .uploadFile(BJHttpUrl.EBRAND_CHAT_UPLOAD_PICTURE, "file", new File(path),
                        new ZResponse<ChatPicUploadFileReply>(ChatPicUploadFileReply.class, this) {
                            @Override
                            public void onSuccess(Response response, ChatPicUploadFileReply resObj) {
                                // Sends the picture message only when the reply reports success
                                // and its first file has a non-null address; otherwise nothing
                                // further happens.
                                if (resObj.success && resObj.files != null &&
                                        resObj.files.size() >= 1 &&
                                        resObj.files.get(0).address != null) {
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
        // Sends the uploaded address as a message; on success the list reloads and scrolls the
        // same way as on the text path.
        requestTag[3] = BJEBranchApiMgr.setChatPic(address, msgType, receiveId, contactName,
                new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
                    @Override
                    public void onSuccess(Response response, ChatSendMessageReply resObj) {
                        recyclerView.refresh();
                        if (mChatAdapter != null) {
                            recyclerView.getRecyclerView()
                                        .scrollToPosition(mChatAdapter.getItemCount() - 1);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        super.onError(code, error);
                        ToastUtil.toastShort("发送失败，稍后请重新发送");
                    }
                });
    }

    private String getFormatSizeToMega(double size) {
        // Converts bytes to megabytes at 1024 × 1024 bytes per MB.
        double mb = size / 1024 / 1024;
        String result1 = Double.toString(mb);
        // Going through Double.toString gives BigDecimal the short decimal form rather than the
        // exact binary value. setScale then rounds half up to two places, and toPlainString avoids
        // exponent form; for example, 1,500,000 bytes is 1.4305… MB and returns "1.43".
        BigDecimal result2 = new BigDecimal(result1);
        return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}

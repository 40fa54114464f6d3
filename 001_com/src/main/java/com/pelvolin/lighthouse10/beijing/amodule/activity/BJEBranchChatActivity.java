/*
 * Runs a chat screen for either a group conversation or a one-to-one conversation, with text and
 * single-picture sending. onCreate picks the target from the Bundle: a "chatObj" contact selects
 * the group under the organisation's id and name, and a "data" user selects a private chat with
 * that user. loadHistory passes lastMessageTime, and showHistory appends the reply after dropping
 * duplicates, while pollRunnable reschedules itself every 10 seconds between onStart and onStop.
 * Text goes through sendText, splitText and sendNextChunk in that order, and pictures go through
 * pickPictures, compressPictures, uploadPicture and sendPicture. requestHandles keeps one slot per
 * request kind so onDestroy can cancel all of them.
 */
package com.pelvolin.lighthouse10.beijing.amodule.activity;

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
import com.pelvolin.lighthouse10.R;
import com.pelvolin.lighthouse10.beijing.http.BJHttpUrl;
import com.pelvolin.lighthouse10.beijing.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ChatPicUploadFileReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse10.beijing.http.entity.ContactListReply;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zhihu.matisse.Matisse;

import config.AppConfig2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import adapter.ChatMessageAdapter;
import app.brisanix.api.BrisaNixApi;
import app.brisanix.api.UserInfoHolder;
import app.http.RequestHelper;
import app.util.GridPosition;
import app.util.MediaPicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import okhttp3.Response;

public class BJEBranchChatActivity extends BaseActivity implements View.OnClickListener {

    private ZRecyclerView              recyclerView;
    private ChatMessageAdapter         adapter;
    private Button                     sendButton;
    private ImageView                  addButton;
    private EditText                   inputEdit;
    /**
     * Holds the createTime of the newest message shown so far and stays 0 until the first
     * non-empty history reply. loadHistory sends it, and showHistory compares against it to decide
     * whether to scroll.
     */
    private long                       lastMessageTime;
    private GridPosition               chatHelper     = new GridPosition();
    private ContactListReply           chatContact;
    private ContactListReply.UsersBean peerUser;
    private Handler                    handler        = new Handler();
    /**
     * Slot 0 is the history load, 1 a text chunk send, 2 the picture upload and 3 the picture
     * message send. Each new request of a kind overwrites its slot.
     */
    private String[]                   requestHandles = new String[4];
    /**
     * Stays true while a text message is being sent in chunks, blocking a second send until the
     * last chunk succeeds or one chunk fails.
     */
    private boolean                    sending;

    private String targetName;
    private String targetId;
    private int    chatType; // 0-私聊, 1-群聊

    //轮询推送消息
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling stops once the activity is finishing; otherwise the runnable posts
            // itself again after 10 seconds.
            if (!mActivity.isFinishing()) {
                if (recyclerView != null) {
                    recyclerView.z();
                }
                handler.postDelayed(pollRunnable, 10 * 1000);
            }
        }
    };

    private void initData() {
        recyclerView.L(false);
        recyclerView.J(false);
        recyclerView.V(new ZRecyclerView.d_2() {
            @Override
            public void onRefresh() {
                loadHistory();
            }

            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.A();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);
        addButton = (ImageView) getView(R.id.iv_add);
        inputEdit = (EditText) getView(R.id.et_input);
        sendButton = (Button) getView(R.id.btn_send);

        addButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_chat_history);

        chatContact = mBundle.getParcelable("chatObj");
        peerUser = mBundle.getParcelable("data");
        // At least one of the two extras is required. With neither, the screen closes and returns
        // before any view is set up.
        if (chatContact == null && peerUser == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        // A group contact wins if both extras are present, and the target is then the current
        // organisation rather than the contact itself.
        if (chatContact != null) {
            targetId = UserInfoHolder.getOrgId();
            targetName = UserInfoHolder.getOrgName();
            chatType = 1;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle("支部论坛");
        } else {
            targetName = peerUser.userName;
            targetId = peerUser.id;
            chatType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(targetName);
        }

        initRes();
        initData();
    }

    @Override
    public void onDestroy() {
        RequestHelper.cancelRequests(requestHandles);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing first keeps only one pending poll, even if onStart runs again before onStop.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStop() {
        recyclerView.W();
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    protected void onToolBarRightBtnClick() {
        // Passes on the same extra this screen was started with, so the history screen resolves
        // the same conversation.
        if (chatContact != null) {
            ActivityUtil.startActivity(mActivity, BJEBranchChatHisActivity.class, "chatObj", chatContact);
        } else {
            ActivityUtil.startActivity(mActivity, BJEBranchChatHisActivity.class, "data", peerUser);
        }
    }

    /**
     * 显示数据
     */
    public void showHistory(List<ChatHistoryMessageReply.DataBean> beans) {
        // The adapter is built on the first reply, using the group contact for group chats or only
        // the peer's logo for private chats. This screen passes false, whereas the history screen
        // passes true.
        if (adapter == null) {
            if (chatContact != null) {
                adapter = new ChatMessageAdapter(chatContact, false);
            } else {
                adapter = new ChatMessageAdapter(peerUser.logo, false);
            }
            recyclerView.setAdapter(adapter);
        }
        if (beans != null && beans.size() > 0) {
            removeDuplicates(adapter.getDatas(), beans);
            adapter.addDatas(beans);
        }
        // lastMessageTime still holds the previous batch's value here, because loadHistory updates
        // it only after this call. Example: if the last message shown had time 1000 and the new
        // batch also ends at 1000, nothing scrolls, whereas a batch ending at 1200 scrolls to the
        // bottom.
        if (beans != null && beans.size() != 0
                && lastMessageTime != beans.get(beans.size() - 1).createTime) {
            //滚动到底部
            if (recyclerView.getRecyclerView() != null) {
                recyclerView.getRecyclerView().scrollToPosition(recyclerView.getLayoutManager().getItemCount() - 1);
            }
        }

    }

    /**
     * 加载聊天记录
     */
    public void loadHistory() {
        // lastMessageTime is 0 on the first load and later holds the newest createTime received.
        requestHandles[0] = BrisaNixApi.getChatHistoryMessage(chatType, 30, targetId, 0, lastMessageTime, 0, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
            @Override
            public void onSuccess(Response call, ChatHistoryMessageReply response) {
                showHistory(response.data);

                if (response.data != null && response.data.size() > 0) {
                    // The newest createTime is taken from the last element of the batch.
                    lastMessageTime = response.data.get(response.data.size() - 1).createTime;
                }
            }

            @Override
            public void onError(int code, String msg) {
                // HTTP 204 (no content) is treated as an empty result and skips the base class's
                // error handling, while any other code goes through it. showHistory(null) still
                // runs so the adapter gets created.
                if (code != 204) {
                    super.onError(code, msg);
                }
                showHistory(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    //去重
    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> src, List<ChatHistoryMessageReply.DataBean> newList) {
        // Removes from newList, in place, the first entry whose chatId equals a non-null chatId
        // already in src. Only one entry is removed per existing message, so if newList holds the
        // same id twice and src holds it once, one copy survives. Entries in src with a null
        // chatId never match anything.
        for (ChatHistoryMessageReply.DataBean chatid : src) {
            for (int i = 0; i < newList.size(); i++) {
                if (chatid.chatId != null && chatid.chatId.equals(newList.get(i).chatId)) {
                    newList.remove(i);
                    break;
                }
            }
        }
    }

    private void pickPictures() {
        MediaPicker.pickSingleImage(mActivity, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent data) {
                // A cancelled pick or an empty result does nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    List<String> strings = Matisse.obtainPathResult(data);
                    if (strings != null && strings.size() > 0) {
                        compressPictures(strings);
                    }
                }
            }
        });
    }

    //压缩图片
    private void compressPictures(List<String> strings) {
        ArrayList<String> list = new ArrayList<>();
        for (String str : strings) {
            // Each copy gets a random UUID name under the configured picture folder, so repeated
            // sends do not overwrite earlier files.
            String outFilePath = AppConfig2.picturePath + UUID.randomUUID().toString() + "_chatpicture.jpg";
            BitmapUtil.copyPic(str, outFilePath, 1080, 720);
            list.add(outFilePath);
        }
        // Only the first copied file is checked and uploaded, and the limit compares its size in
        // megabytes rounded to two decimals. Example: 5,237,000 bytes gives 4.99 and is uploaded,
        // while 5,240,000 bytes gives 4.997…, which rounds to 5.00 and is rejected with a toast.
        if (list.size() >= 1) {
            File file = new File(list.get(0));
            // If the copy produced no file, nothing is uploaded and no message is shown.
            if (file.exists() && file.isFile()) {
                double length = file.length();
                double v = Double.parseDouble(formatMegabytes(length));
                if (v < 5) {
                    uploadPicture(list.get(0));
                } else {
                    ToastUtil.toastShort("图片过大，上传失败！");
                }
            }
        }
    }

    private String formatMegabytes(double length) {
        // Dividing the byte count by 1024 twice gives mebibytes. Converting the double's string
        // form to BigDecimal and rounding half up to two places yields text such as "4.99".
        String s = Double.toString(length / 1024 / 1024);
        BigDecimal oz = new BigDecimal(s);
        return oz.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    //上传图片
    private void uploadPicture(String url) {
        requestHandles[2] = HttpHeaderUtil.uploadFile(BJHttpUrl.EBRAND_CHAT_UPLOAD_PICTURE, "file", new File(url), new ZResponse<ChatPicUploadFileReply>(ChatPicUploadFileReply.class, this) {
            @Override
            public void onSuccess(Response call, ChatPicUploadFileReply response) {
                if (response.success) {
                    // The picture message is sent only when the upload reports success and returns
                    // a first file with an address; otherwise nothing more happens.
                    if (response.files != null && response.files.size() >= 1 && response.files.get(0).address != null) {
                        //发送消息
                        sendPicture(response.files.get(0).address);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
            }
        });
    }

    /**
     * 发送图片消息
     */
    private void sendPicture(String url) {
        requestHandles[3] = BrisaNixApi.sendAttachmentMessage(url, chatType, targetId, targetName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
            @Override
            public void onSuccess(Response call, ChatSendMessageReply response) {
                recyclerView.z();
                //滚动到底部
                if (adapter != null) {
                    // Scrolls to the adapter's last item when an adapter exists. On failure a
                    // toast asks the user to send again.
                    recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
                }
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                ToastUtil.toastShort("发送失败，稍后请重新发送");
            }
        });
    }

    //加工数据 发送消息
    private void sendNextChunk(final List<String> chunkList) {
        // Chunks are sent one at a time and in order. Each success removes the head and recurses,
        // so a chunk goes out only after the one before it succeeded.
        if (chunkList.size() > 0) {
            requestHandles[1] = BrisaNixApi.sendChatMessage(chunkList.get(0), chatType, targetId, targetName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
                @Override
                public void onSuccess(Response call, ChatSendMessageReply response) {
                    chunkList.remove(0);
                    sendNextChunk(chunkList);
                }

                @Override
                public void onError(int code, String msg) {
                    super.onError(code, msg);
                    // On failure the remaining chunks are dropped, the input text is kept and
                    // sending is cleared so the user can retry. Chunks already sent stay sent.
                    sending = false;
                }
            });
        } else {
            // With all chunks sent, the input is cleared, the list scrolls to the last item and
            // the next send is allowed.
            inputEdit.getText().clear();
            recyclerView.z();
            if (adapter != null) {
                recyclerView.getRecyclerView().scrollToPosition(adapter.getItemCount() - 1);
            }
            sending = false;
        }
    }

    //分割 发送文本消息
    private void sendText() {
        // Taps are ignored while a previous send is in progress. Blank or whitespace-only input
        // sends nothing and leaves sending false.
        if (sending) return;
        String mInputStr = inputEdit.getText().toString().trim();
        if (!TextUtils.isEmpty(mInputStr)) {
            sending = true;
            ArrayList<String> chunkList = new ArrayList<>();
            splitText(chunkList, new StringBuilder(mInputStr));
            sendNextChunk(chunkList);
        }
    }

    //分割超过2000字的文本
    private void splitText(List<String> textList, StringBuilder textBuilder) {
        // Cuts the text into 2000-character pieces from the front and recurses on the remainder.
        // Example: 4500 characters give pieces of 2000, 2000 and 500, and exactly 4000 gives two
        // pieces because the empty rest adds nothing.
        if (textBuilder.length() >= 2000) {
            textList.add(textBuilder.substring(0, 2000));
            textBuilder.delete(0, 2000);
            splitText(textList, textBuilder);
        } else if (textBuilder.length() > 0) {
            textList.add(textBuilder.toString());
        }
    }

    @Override
    public void onClick(View v) {
        // The view id decides the action: the add icon starts a picture pick and the send button
        // sends the typed text.
        int i1 = v.getId();
        if (i1 == R.id.iv_add) {
            pickPictures();
        } else if (i1 == R.id.btn_send) {
            sendText();
        }
    }
}

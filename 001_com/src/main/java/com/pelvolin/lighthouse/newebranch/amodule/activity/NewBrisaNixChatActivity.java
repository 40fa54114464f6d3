/*
 * Runs a chat screen for either the branch group or one contact, chosen from the launch arguments.
 * Typed text is split into 2000-character pieces and sent through BrisaNixApi one piece at a time.
 * sendPictures copies, size-checks and uploads images, and loadHistory fetches messages while a
 * poll task runs on a handler during the started state. Pending request ids sit in one array with
 * a slot per kind, so that onDestroy can cancel them. A sending flag blocks a new send until the
 * current batch is done.
 */
package com.pelvolin.lighthouse.newebranch.amodule.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.pelvolin.frame.http.RequestCanceller;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.lighthouse.R;
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse.core.config.AppDirs;
import com.pelvolin.lighthouse.core.helper.ChatInputHelper;
import com.pelvolin.lighthouse.core.helper.ImagePicker;
import com.pelvolin.lighthouse.brisanix.api.BrisaNixApi;
import com.pelvolin.lighthouse.brisanix.module.adapter.ChatMessageAdapter;
import com.pelvolin.lighthouse.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ChatPicUploadFileReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse.newebranch.http.entity.ContactListReply;
import com.pelvolin.lighthouse.user.session.UserSession;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 党员聊天页面
 */

public class NewBrisaNixChatActivity extends BaseActivity implements View.OnClickListener {
    ZRecyclerView recyclerView;
    ChatMessageAdapter adapter;
    private EditText inputEdit;
    private Button sendButton;
    private ImageView addButton;

    /**
     * Slot 0 holds the history request, 1 the text send, 2 the picture upload and 3 the single
     * message send.
     */
    private String[] requests = new String[4];
    private ChatInputHelper chatInputHelper = new ChatInputHelper();
    private ContactListReply.UsersBean contact;
    private ContactListReply group;
    private String targetId;
    private String chatName;
    private int chatType;

    /**
     * Passed to the history request; setMessages compares it with the newest loaded item to decide
     * whether to scroll.
     */
    long lastMessageTime;
    /**
     * True from the moment a text batch starts until sendTexts is reached with an empty list.
     */
    boolean sending;


    Handler handler = new Handler();
    /**
     * Posted in onStart and removed in onStop, so polling only runs while the screen is started.
     */
    Runnable pollTask = new ChatPollTask(this);

    private void initRecycler() {
        recyclerView.c(false);
        recyclerView.a(false);
        recyclerView.a(new ChatLoadMoreListener(this));

        recyclerView.h();
    }

    private void initViews() {
        recyclerView = findView(R.id.zrecyclerview);
        addButton = findView(R.id.iv_add);
        inputEdit = findView(R.id.et_input);
        sendButton = findView(R.id.btn_send);
        addButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    private void showAttachmentPicker() {
        ImagePicker.pickImages(activity, new ChatPickerCallback(this));
    }

    //发送输入的消息
    private void sendInput() {
        // Presses of the send button while a batch is in flight are ignored, so a second batch
        // does not start alongside the first.
        if (sending) {
            return;
        }
        String content = inputEdit.getText().toString().trim();
        // Input made only of whitespace trims to empty and sends nothing, leaving sending false.
        if (!TextUtils.isEmpty(content)) {
            sending = true;
            List<String> texts = new ArrayList<>();
            splitText(texts, new StringBuilder(content));
            sendTexts(texts);
        }
    }

    private void sendMessage(final String content) {
        requests[3] = BrisaNixApi.sendChatMessage(content, chatType, targetId, chatName, new ChatSendTextCallback(this, ChatSendMessageReply.class));
    }

    // 打开历史记录的聊天界面
    @Override
    protected void openHistory() {
        // The chat's own extra is passed on under the same key, and a group takes precedence over
        // a contact.
        if (group != null) {
            ActivityUtil.startActivity(activity, NewBrisaNixChatHisActivity.class, "chatObj", group);
        } else {
            ActivityUtil.startActivity(activity, NewBrisaNixChatHisActivity.class, "data", contact);
        }

    }

    public void loadHistory() {
        requests[0] = BrisaNixApi.getChatHistory(chatType, 30, targetId, 0, lastMessageTime, 0, new ChatHistoryCallback(this, ChatHistoryMessageReply.class));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendInput();
                break;
            case R.id.iv_add:
                showAttachmentPicker();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        setRightIcon(R.drawable.icon_chat_history);
        // Both extras are read; if both exist the group wins, and if neither exists the screen
        // closes right after a toast.
        group = arguments.getParcelable("chatObj");

        contact = arguments.getParcelable("data");
        if (group == null && contact == null) {
            ToastUtil.show("数据传递错误");
            activity.finish();
            return;
        }
        if (group != null) {
            // In group chat the target id and name are the current user's own, with chatType 1; a
            // private chat uses the contact's id and name with chatType 0.
            targetId = UserSession.getUserId();
            chatName = UserSession.getUserName();
            chatType = 1;
            getTitleView().setTextSize(16);
            setTitle("支部论坛");
        } else {
            chatName = contact.userName;
            targetId = contact.id;
            chatType = 0;

            getTitleView().setTextSize(16);
            setTitle(chatName);
        }

        initViews();
        initRecycler();
    }

    @Override
    public void onDestroy() {
        RequestCanceller.cancel(requests);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing the task before posting it means it is never queued twice.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }

    @Override
    public void onStop() {
        recyclerView.k();
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    //发送图片
    private void sendPictures(List<String> paths) {
        List<String> mPics = new ArrayList<>();

        for (String path : paths) {
            // Each picked path is copied by BitmapUtil.copyPic, with 1080 and 720 as arguments, to
            // a new name in the app image folder that a random UUID makes unique.
            String name = AppDirs.imageDir + UUID.randomUUID().toString() + "_chatpicture.jpg";
            BitmapUtil.copyPic(path, name, 1080, 720);
            mPics.add(name);
        }

        if (mPics.size() >= 1) {
            File file1 = new File(mPics.get(0));

            if (file1.exists() && file1.isFile()) {
                // The size of the first copy goes through formatMegabytes and back to a double; a
                // 5,242,000-byte file rounds to 5.00 and is refused, since only values under 5 are
                // uploaded.
                double sizeMb = Double.parseDouble(formatMegabytes(file1.length()));

                if (sizeMb < 5) {
                    uploadPicture(mPics.get(0));
                } else {
                    ToastUtil.show("图片过大，上传失败！");
                }
            }
        }
    }

    //上传图片
    private void uploadPicture(String filePath) {
        requests[2] = HttpHeaderUtil.uploadFile("https://api.example/app-brisanix/native/app/uploadFiles", "file", new File(filePath), new ChatUploadCallback(this, ChatPicUploadFileReply.class, this));
    }

    //发送文字到服务器
    private void sendTexts(List<String> texts) {
        if (texts.size() > 0) {
            // Only the head of the list is sent, and the callback receives the whole list; the
            // empty-list branch below is where a finished batch clears the input, scrolls to the
            // last item and releases the sending flag.
            requests[1] = BrisaNixApi.sendChatText(texts.get(0), chatType, targetId, chatName, new ChatSendCallback(this, ChatSendMessageReply.class, texts));
        } else {
            inputEdit.getText().clear();
            recyclerView.g();
            recyclerView.getRecyclerView().i(adapter.getItemCount() - 1);
            sending = false;
        }
    }

    public void setMessages(List<ChatHistoryMessageReply.DataBean> mItems) {
        // The adapter is built on the first delivery, with the group object for group chat or the
        // contact's logo for a private one.
        if (adapter == null) {
            if (group != null) {
                adapter = new ChatMessageAdapter(group, false);
            } else {
                adapter = new ChatMessageAdapter(contact.logo, false);
            }

            recyclerView.setAdapter(adapter);
        }
        if (mItems != null && mItems.size() > 0) {
            // Messages already listed are dropped from the new batch before appending, so a poll
            // that overlaps earlier results does not add them again.
            removeDuplicates(adapter.getData(), mItems);
            adapter.addData(mItems);
        }
        // Scrolls to the end only when the newest item in the batch has a createTime different
        // from lastMessageTime.
        if (mItems != null && mItems.size() != 0 && (lastMessageTime != mItems.get(mItems.size() - 1).createTime) && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().i(recyclerView.getLayoutManager().j() - 1);

        }
    }

    //格式化经字节转化为兆。
    private String formatMegabytes(double b) {
        b = b / 1024.0 / 1024.0;
        String formatB = Double.toString(b);
        // Building the BigDecimal from the decimal string, not from the double, keeps the short
        // decimal form, so half-up rounding to two places works on the digits shown.
        BigDecimal bigDecimal = new BigDecimal(formatB);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> oldMessages, List<ChatHistoryMessageReply.DataBean> newMessages) {
        // For each shown message with a non-null chatId, at most the first new message sharing
        // that id is removed; new messages with a null chatId are never matched.
        for (ChatHistoryMessageReply.DataBean t : oldMessages) {
            for (int i = 0; i < newMessages.size(); i++) {
                String oldId = t.chatId;
                if (oldId == null) {
                    continue;
                }
                if (oldId.equals(newMessages.get(i).chatId)) {
                    newMessages.remove(i);
                    break;
                }
            }
        }
    }

    private void splitText(List<String> texts, StringBuilder input) {
        // Example: 4,500 characters become pieces of 2000, 2000 and 500; exactly 2000 gives one
        // piece, since the empty remainder adds nothing.
        if (input.length() >= 2000) {
            texts.add(input.substring(0, 2000));
            input.delete(0, 2000);
            splitText(texts, input);
        } else if (input.length() > 0) {
            texts.add(input.toString());
        }
    }
}

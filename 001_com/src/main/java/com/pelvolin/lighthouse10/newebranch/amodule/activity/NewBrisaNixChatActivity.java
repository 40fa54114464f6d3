/*
 * Chat screen for either the branch forum (a "chatObj" extra, chatType 1, id and name taken from
 * UserSession) or a one-to-one conversation (a "data" user extra, chatType 0). History comes from
 * loadHistory, which the recycler's refresh callback calls, and pollTask pokes the recycler every
 * 10 seconds while the screen is started. Text is split into chunks of at most 2000 characters and
 * sent one request at a time, with the sending flag blocking a second send. An image is picked,
 * copied into the cache, checked against a 5 MB limit, uploaded, and its returned address is then
 * sent as an attachment message. All four request slots are cancelled in onDestroy.
 */
package com.pelvolin.lighthouse10.newebranch.amodule.activity;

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
import com.pelvolin.lighthouse.common.base.BaseActivity;
import com.pelvolin.lighthouse10.common.http.HttpHeaderUtil;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatHistoryMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatPicUploadFileReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ChatSendMessageReply;
import com.pelvolin.lighthouse10.newebranch.http.entity.ContactListReply;
import com.zcolin.gui.zrecyclerview.ZRecyclerView;
import com.zhihu.matisse.Matisse;

import app.adapter3.ChatMessageAdapter;
import api.ApiUrls;
import app.branch.http.BranchRequests;
import app.http.RequestHelper;
import app.launch.UserSession;
import app.util.GridPosition;
import app.util.MediaPicker;
import com.pelvolin.frame.util.ActivityUtil;
import com.pelvolin.frame.util.BitmapUtil;
import com.pelvolin.frame.util.ToastUtil;
import com.pelvolin.frame.http.response.ZResponse;

import config.AppConfig2;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

public class NewBrisaNixChatActivity extends BaseActivity implements View.OnClickListener {
    private EditText inputEditText;
    private ImageView addButton;
    private Button sendButton;

    private ChatMessageAdapter chatAdapter;
    private ZRecyclerView recyclerView;
    /**
     * Request slots: 0 for history, 1 for text sends, 2 for image upload, 3 for attachment
     * messages. Each new request overwrites its slot.
     */
    private String[] requestHandles = new String[4];
    private GridPosition sessionHelper = new GridPosition();
    private String chatId, chatName;
    private int chatType;
    private ContactListReply contacts;
    private ContactListReply.UsersBean user;
    /**
     * The createTime of the last message in the most recent non-empty history page. It starts at 0
     * and is passed back into each getChatHistory call.
     */
    private long lastCreateTime;
    /**
     * True while a chain of text chunks is being sent; it is cleared when the chain ends or when
     * any chunk fails.
     */
    private boolean sending;
    private Handler handler = new Handler();
    /**
     * Reschedules itself every 10000 ms until the activity is finishing; onStart and onStop add
     * and remove it on the handler.
     */
    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (!mActivity.isFinishing()) {
                if (recyclerView != null) {
                    recyclerView.z();
                }
                handler.postDelayed(pollTask, 10000);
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

            // No paging; history is only loaded through the refresh callback.
            @Override
            public void onLoadMore() {

            }
        });
        recyclerView.A();
    }

    private void initRes() {
        recyclerView = (ZRecyclerView) getView(R.id.zrecyclerview);

        addButton = (ImageView) getView(R.id.iv_add);
        inputEditText = (EditText) getView(R.id.et_input);
        sendButton = (Button) getView(R.id.btn_send);

        addButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brisanix_chat);
        setToolbarRightBtnCompoundDrawableRight(R.drawable.icon_chat_history);
        contacts = mBundle.getParcelable("chatObj");
        user = mBundle.getParcelable("data");

        // With neither extra, the screen finishes and returns before any view is wired.
        if (contacts == null && user == null) {
            ToastUtil.toastShort("数据传递错误");
            mActivity.finish();
            return;
        }

        // If both extras are present, the forum branch wins.
        if (contacts != null) {
            chatId = UserSession.getBranchId();
            chatName = UserSession.getBranchName();
            chatType = 1;//支部
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle("支部论坛");
        } else {
            chatName = user.userName;
            chatId = user.id;
            chatType = 0;
            getToolBarTitleView().setTextSize(16);
            setToolbarTitle(chatName);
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
        // Removing the task first keeps a single polling chain even if onStart runs again without
        // a matching onStop.
        handler.removeCallbacks(pollTask);
        handler.post(pollTask);
    }

    @Override
    public void onStop() {
        recyclerView.W();
        // Stops polling while the screen is not visible.
        handler.removeCallbacks(pollTask);
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_add) {
            //从相册选择添加图片
            pickImages();

        } else if (id == R.id.btn_send) {
            //文字消息发送
            sendText();
        }
    }

    /**
     * Cuts the text recursively into 2000-character chunks. Example: 4500 characters give 2000,
     * 2000 and 500. Exactly 2000 gives one chunk, and empty text gives none.
     */
    private void splitMessage(List<String> textList, StringBuilder text) {
        if (text.length() >= 2000) {
            textList.add(text.substring(0, 2000));
            text.delete(0, 2000);
            splitMessage(textList,text);
        } else if (text.length() > 0) {
            textList.add(text.toString());
        }
    }

    /**
     * Text that is empty after trimming is ignored, and sending is not set in that case.
     */
    private void sendText() {
        if (sending) {
            return;
        }
        String text = inputEditText.getText().toString().trim();
        if (!TextUtils.isEmpty(text)) {
            sending = true;
            ArrayList<String> textList = new ArrayList<>();
            StringBuilder content = new StringBuilder(text);
            //分解消息，将超过2000字的消息分多次发送
            splitMessage(textList, content);
            sendMessages(textList);
        }

    }

    /**
     * Sends messages.get(0), and on success removes it from the same list and recurses, so chunks
     * go out in order. A failure stops the chain, leaving the remaining chunks unsent and the
     * input text in place. Only when the list is empty is the input cleared and the view scrolled
     * to the last item.
     */
    private void sendMessages(List<String> messages) {
        if (messages.size() > 0) {
            requestHandles[1] = BranchRequests.sendChatMessage(messages.get(0), chatType, chatId, chatName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
                @Override
                public void onSuccess(Response call, ChatSendMessageReply reply) {
                    messages.remove(0);
                    sendMessages(messages);
                }

                @Override
                public void onError(int responseCode, String msg) {
                    super.onError(responseCode, msg);
                    sending = false;
                }
            });
        } else {
            inputEditText.getText().clear();

            recyclerView.z();
            recyclerView.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);
            sending = false;
        }
    }

    @Override
    protected void onToolBarRightBtnClick() {
        if (contacts != null) {
            // The history screen receives the same extra key and object that this screen was
            // opened with.
            ActivityUtil.startActivity(mActivity,NewBrisaNixChatHisActivity.class,"chatObj",contacts);
        } else {
            ActivityUtil.startActivity(mActivity,NewBrisaNixChatHisActivity.class,"data",user);
        }
    }

    private void pickImages() {
        MediaPicker.pickSingleImage(mActivity, new ActivityResultHelper.ResultCallback() {
            @Override
            public void onResult(int resultCode, Intent intent) {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    List<String> imageItems = Matisse.obtainPathResult(intent);

                    if (imageItems != null && imageItems.size() > 0) {
                        handlePickedImages(imageItems);
                    }
                }
            }
        });
    }

    /**
     * Copies each picked path to a new uniquely named jpg in the cache through copyPic with 1080
     * and 720. Only the first copy is size-checked and uploaded.
     */
    private void handlePickedImages(List<String> paths) {
        List<String> images = new ArrayList<String>();
        for (String path : paths) {
            String compressPath = AppConfig2.CACHE_PATH + UUID.randomUUID().toString() + "_chatpicture.jpg";
            BitmapUtil.copyPic(path, compressPath, 1080, 720);

            images.add(compressPath);
        }

        if (images.size() >= 1) {
            File file = new File(images.get(0));
            if (file.exists() && file.isFile()) {

                long oraginSize = file.length();
                // 小于5M才上传
                if (Double.parseDouble(formatMegabytes(oraginSize)) < 5.0) {
                    uploadImage(images.get(0));
                } else {
                    ToastUtil.toastShort("图片过大，上传失败！");
                }
            }

        }

    }

    /**
     * Divides bytes by 1024 twice, then rounds half-up to two decimals through BigDecimal.
     * Example: 1,572,864 bytes gives "1.50".
     */
    private String formatMegabytes(double size) {
        String orginSize = Double.toString((size / 1024) / 1024);
        BigDecimal decimal = new BigDecimal(orginSize);
        return decimal.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    private void uploadImage(String path) {
        // Sends the file as the multipart field "file". On success, with reply.success set and a
        // first file that has an address, that address is sent as an attachment message.
        requestHandles[2] = HttpHeaderUtil.uploadFile(ApiUrls.CHAT_PICTURE_UPLOAD, "file", new File(path), new ZResponse<ChatPicUploadFileReply>(ChatPicUploadFileReply.class, this) {
            @Override
            public void onSuccess(Response call, ChatPicUploadFileReply reply) {
                if (reply.success) {
                    List<ChatPicUploadFileReply.FilesBean> files = reply.files;
                    if (files != null && files.size() >= 1 && reply.files.get(0).address != null) {
                        sendImageMessage(reply.files.get(0).address);
                    }
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
            }
        });
    }

    private void sendImageMessage(String filePath) {
        requestHandles[3] = BranchRequests.sendAttachmentMessage(filePath, chatType, chatId, chatName, new ZResponse<ChatSendMessageReply>(ChatSendMessageReply.class) {
            @Override
            public void onSuccess(Response call, ChatSendMessageReply reply) {

                recyclerView.z();
                recyclerView.getRecyclerView().scrollToPosition(chatAdapter.getItemCount() - 1);

            }

            @Override
            public void onError(int responseCode, String msg) {
                super.onError(responseCode, msg);
                ToastUtil.toastShort("发送失败，稍后请重新发送");
            }
        });
    }

    public void loadHistory() {
        // Requests up to 30 messages for this chat type and id, passing lastCreateTime.
        requestHandles[0] = BranchRequests.getChatHistory(chatType, 30, chatId, 0L, lastCreateTime, 0, new ZResponse<ChatHistoryMessageReply>(ChatHistoryMessageReply.class) {
            @Override
            public void onSuccess(Response call, ChatHistoryMessageReply messageReply) {
                // showMessages runs before lastCreateTime is updated, so its scroll check compares
                // against the previous value.
                showMessages(messageReply.data);
                if (messageReply.data != null && messageReply.data.size() > 0) {
                    lastCreateTime = messageReply.data.get(messageReply.data.size() - 1).createTime;
                }
            }

            @Override
            public void onError(int responseCode, String msg) {
                // 204 skips the default error handling; showMessages(null) still runs so the
                // adapter gets created.
                if (responseCode != 204) {
                    super.onError(responseCode, msg);
                }
                showMessages(null);
            }

            @Override
            public void onFinished() {
                super.onFinished();
                recyclerView.W();
            }
        });
    }

    /**
     * Creates the adapter once: the forum version uses contacts and the private version uses
     * user.logo. It then drops duplicates and appends the rest.
     */
    public void showMessages(List<ChatHistoryMessageReply.DataBean> list) {
        if (chatAdapter == null) {
            if (contacts != null) {
                chatAdapter = new ChatMessageAdapter(contacts, false);
            } else {
                chatAdapter = new ChatMessageAdapter(user.logo, false);
            }
            recyclerView.setAdapter(chatAdapter);
        }

        if (list != null && list.size() > 0) {
            removeDuplicates(chatAdapter.getDatas(), list);
            chatAdapter.addDatas(list);
        }

        // Scrolls to the bottom only when the page's last createTime differs from the stored
        // lastCreateTime. Example: a poll whose last message matches the stored time does not
        // scroll.
        if (list != null && list.size() != 0 && lastCreateTime != list.get(list.size() - 1).createTime
                && recyclerView.getRecyclerView() != null) {
            recyclerView.getRecyclerView().scrollToPosition(recyclerView.getLayoutManager().getItemCount() - 1);
        }
    }


    /**
     * For each message already shown, removes from toAdd the first incoming message with the same
     * chatId. Shown messages with a null chatId never match. The work is the existing count times
     * the incoming count.
     */
    private void removeDuplicates(List<ChatHistoryMessageReply.DataBean> list, List<ChatHistoryMessageReply.DataBean> toAdd) {
        for (ChatHistoryMessageReply.DataBean item : list) {
            for (int j = 0; j < toAdd.size(); j++) {
                if (item.chatId != null && item.chatId.equals(toAdd.get(j).chatId)) {
                    toAdd.remove(j);
                    break;
                }
            }
        }
    }
}

/*
 * Draws IM pages natively inside a FlutterBoost fragment: a conversation list, or one peer's
 * message thread with an input bar, chosen at start from the URL params "action" and "groupId".
 * The peer field is the state all paths share; null means the list shows, otherwise it names the
 * open thread. Every asynchronous ImClient reply checks isAdded() and peer before touching views,
 * so replies for a page already left are dropped. An unread-count callback reloads the current
 * page while the view exists, and leaving the page asks ImClient to fetch the count again.
 */
package com.mideto.im.wrapper.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.FlutterBoostFragment;
import com.mideto.base.http.callable.JsonRequestCallable;
import com.mideto.im.wrapper.core.ImClient;

/**
 * The IM pages of the Flutter module (the chat list "home", a branch forum opened with
 * action "jump2Group"). Reading or sending messages there changes the unread count, so the count
 * is fetched again whenever the page is left.
 * <p>
 * The Flutter engine is not part of the build, so the pages are drawn here on the IM server's
 * data through ImClient: "home" lists the account's conversations, a tapped conversation shows its
 * messages with an input to send one; "jump2Group" with a groupId opens that group's messages
 * directly. A changed unread count (a new message) reloads what is shown.
 */
public class MyFlutterBoostFragment extends FlutterBoostFragment {

    private static final String ACTION_JUMP_TO_GROUP = "jump2Group";

    private TextView titleView;
    private LinearLayout rowsView;
    private View inputBar;
    private EditText inputView;
    /** The peer whose messages are shown, or null while the conversation list shows. */
    private String peer;
    /**
     * Starts at -1 so the first count reported, even 0, differs and causes one reload; for
     * example, 0 reloads once, and a later 0 is ignored.
     */
    private int lastUnreadCount = -1;

    private final ImClient.ImEventCallback unreadCallback = new ImClient.ImEventCallback() {
        @Override
        public void onUnreadMessageCount(int unreadMessageCount) {
            if (unreadMessageCount != lastUnreadCount) {
                lastUnreadCount = unreadMessageCount;
                reload();
            }
        }
    };

    public MyFlutterBoostFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(inflater.getContext());
        titleView.setPadding(24, 24, 24, 24);
        titleView.setOnClickListener(v -> {
            // Tapping the title goes back to the list only from a thread opened from the list; a
            // group opened directly through jump2Group has no list to go back to.
            if (peer != null && !ACTION_JUMP_TO_GROUP.equals(getUrlParams().get("action"))) {
                showConversations();
            }
        });
        root.addView(titleView);

        ScrollView scroll = new ScrollView(inflater.getContext());
        rowsView = new LinearLayout(inflater.getContext());
        rowsView.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rowsView);
        // Height 0 with weight 1 gives the scroll area all the space left between the title and
        // the input bar.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(inflater.getContext());
        inputView = new EditText(inflater.getContext());
        inputView.setHint("请输入消息");
        bar.addView(inputView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        Button send = new Button(inflater.getContext());
        send.setText("发送");
        send.setOnClickListener(v -> send());
        bar.addView(send);
        inputBar = bar;
        root.addView(bar);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The param is an Object, so its string form is checked for emptiness; the name "" hides
        // the title.
        Object groupId = getUrlParams().get("groupId");
        if (ACTION_JUMP_TO_GROUP.equals(getUrlParams().get("action")) && groupId != null
                && !TextUtils.isEmpty(groupId.toString())) {
            showMessages(groupId.toString(), "");
        } else {
            showConversations();
        }
        // Loads again once the IM login has fetched the unread count, and on every new message.
        ImClient.instance().addImEventCallback(unreadCallback);
    }

    @Override
    public void onDestroyView() {
        // Removed before the view goes away, so a later count change cannot reload into views that
        // no longer exist.
        ImClient.instance().removeImEventCallback(unreadCallback);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reading or sending here may have changed the count, so it is fetched again whenever the
        // page pauses.
        ImClient.instance().refreshUnreadCount();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            ImClient.instance().refreshUnreadCount();
        }
    }

    private void reload() {
        if (peer == null) {
            showConversations();
        } else {
            // A null name keeps the current title while the thread reloads.
            showMessages(peer, null);
        }
    }

    private void showConversations() {
        // Cleared before the request, so a reply that arrives after a thread was opened sees a
        // non-null peer and is discarded.
        peer = null;
        titleView.setText("聊天");
        titleView.setVisibility(View.VISIBLE);
        inputBar.setVisibility(View.GONE);
        ImClient.instance().listConversations(new JsonRequestCallable<JsonArray>() {
            @Override
            public void onSuccess(JsonArray conversations) {
                if (!isAdded() || peer != null) {
                    return;
                }
                rowsView.removeAllViews();
                // An empty list gets one placeholder row; the loop below then adds nothing.
                if (conversations.size() == 0) {
                    addRow("暂无会话", null, null);
                }
                for (JsonElement e : conversations) {
                    final JsonObject c = e.getAsJsonObject();
                    int unread = c.get("unread").getAsInt();
                    String name = c.get("name").getAsString();
                    // The third line is shown only for unread messages, for example 3 gives "3条未读"
                    // and 0 leaves the line out; lastText goes through text(), so a missing or
                    // null value drops that line.
                    View row = addRow(name, text(c, "lastText"), unread > 0 ? unread + "条未读" : null);
                    row.setOnClickListener(v -> showMessages(c.get("peer").getAsString(), name));
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAdded() && peer == null) {
                    rowsView.removeAllViews();
                    addRow(errorMsg, null, null);
                }
            }
        });
    }

    /** Shows peer's messages; name titles the page (null keeps the title, "" shows none). */
    private void showMessages(final String peer, String name) {
        this.peer = peer;
        if (name != null) {
            // A group opened directly (the branch forum) is titled by its host screen.
            titleView.setText(name);
            // The title is hidden for "" and shown for any other name.
            titleView.setVisibility(name.isEmpty() ? View.GONE : View.VISIBLE);
        }
        inputBar.setVisibility(View.VISIBLE);
        ImClient.instance().listMessages(peer, new JsonRequestCallable<JsonArray>() {
            @Override
            public void onSuccess(JsonArray messages) {
                // The parameter peer shadows the field; comparing the two drops a reply for thread
                // A that arrives after the user switched to thread B.
                if (!isAdded() || !peer.equals(MyFlutterBoostFragment.this.peer)) {
                    return;
                }
                rowsView.removeAllViews();
                for (JsonElement e : messages) {
                    JsonObject m = e.getAsJsonObject();
                    View row = addRow(text(m, "fromName"), text(m, "text"), text(m, "time"));
                    // Lines of the user's own messages are aligned to the end of the row.
                    if (m.get("mine").getAsBoolean()) {
                        ((LinearLayout) row).setGravity(Gravity.END);
                    }
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                // A failed load only shows a toast; the rows already shown stay as they are.
                if (isAdded()) {
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void send() {
        final String text = inputView.getText().toString().trim();
        // With the list showing there is no recipient, and the input bar is hidden anyway.
        if (peer == null) {
            return;
        }
        if (text.isEmpty()) {
            Toast.makeText(requireContext(), "请输入消息内容", Toast.LENGTH_SHORT).show();
            return;
        }
        // The recipient is captured so the reply can check whether the same thread is still open
        // before it clears the input.
        final String to = peer;
        ImClient.instance().sendMessage(to, text, new JsonRequestCallable<JsonObject>() {
            @Override
            public void onSuccess(JsonObject message) {
                if (isAdded() && to.equals(peer)) {
                    inputView.setText("");
                    // Reloads the thread so the sent message appears; null keeps the title.
                    showMessages(to, null);
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                if (isAdded()) {
                    Toast.makeText(requireContext(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** Adds a row of up to three lines (null lines are left out). */
    private View addRow(String first, String second, String third) {
        // Lines are added in the order first, second, third; the row is added even when all three
        // are null.
        LinearLayout row = new LinearLayout(rowsView.getContext());
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(24, 16, 24, 16);
        for (String line : new String[]{first, second, third}) {
            if (line != null) {
                TextView view = new TextView(rowsView.getContext());
                view.setText(line);
                row.addView(view);
            }
        }
        rowsView.addView(row);
        return row;
    }

    private static String text(JsonObject o, String key) {
        // Gives null for a missing key or a JSON null, which addRow then leaves out.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /**
     * Builds MyFlutterBoostFragment pages on the cached engine.
     */
    public static class MyCachedEngineFragmentBuilder extends FlutterBoostFragment.CachedEngineFragmentBuilder {

        public MyCachedEngineFragmentBuilder() {
            // Passing this class makes the builder create MyFlutterBoostFragment instances and not
            // the plain FlutterBoost fragment.
            super(MyFlutterBoostFragment.class);
        }
    }
}

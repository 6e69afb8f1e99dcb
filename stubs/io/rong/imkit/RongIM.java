// Stand-in for RongCloud IMKit's io.rong.imkit.RongIM (the IM host can't be reached here): it keeps what the
// app registers, "connects" with any non-empty token, opens the chat screen with the intent IMKit fires and
// answers latest-message queries from an in-memory per-conversation store.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static ConversationBehaviorListener behaviorListener;
    private static UserInfoProvider userInfoProvider;
    private static String connectedToken;

    private UserInfo currentUserInfo;
    private boolean messageAttachedUserInfo;
    // "<type>/<targetId>" -> messages, oldest first
    private final Map<String, List<Message>> messages = new HashMap<>();

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        // nothing to set up: there is no IM service process to bind to
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        behaviorListener = listener;
    }

    public static ConversationBehaviorListener getConversationBehaviorListener() {
        return behaviorListener;
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        userInfoProvider = provider;
    }

    /**
     * Succeeds with any non-empty token (no IM host can check it); an empty or null token is
     * reported as incorrect. The callback runs on the main thread.
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    connectedToken = null;
                    callback.onTokenIncorrect();
                } else {
                    connectedToken = token;
                    // Without the IM host the token can't be resolved to a user id, so the token
                    // itself names the connection.
                    callback.onSuccess(token);
                }
            }
        });
    }

    /** The token of the last successful connect, or null. */
    public static String getConnectedToken() {
        return connectedToken;
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
    }

    public UserInfo getCurrentUserInfo() {
        return currentUserInfo;
    }

    public void setMessageAttachedUserInfo(boolean attached) {
        messageAttachedUserInfo = attached;
    }

    /**
     * Opens the conversation screen the way IMKit does: ACTION_VIEW on
     * rong://&lt;package&gt;/conversation/private?targetId=..&amp;title=..
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Uri uri = Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Answers, on the main thread, with at most count messages of the conversation, newest first.
     */
    public void getLatestMessages(final Conversation.ConversationType type, final String targetId, final int count,
                                  final RongIMClient.ResultCallback<List<Message>> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                List<Message> latest = new ArrayList<>();
                synchronized (messages) {
                    List<Message> stored = messages.get(key(type, targetId));
                    if (stored != null) {
                        for (int i = stored.size() - 1; i >= 0 && latest.size() < count; i--) {
                            latest.add(stored.get(i));
                        }
                    }
                }
                callback.onSuccess(latest);
            }
        });
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.getName() + "/" + targetId;
    }

    public interface ConversationBehaviorListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }
}

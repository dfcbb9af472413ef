/*
 * Stand-in for NetEase NIM UIKit's business.session.module.list.MessageListPanelEx (not served; it
 * sits on the NIM SDK): the message list of one conversation, in the first RecyclerView under
 * rootView (one is added to rootView if there is none). It starts with the conversation's stored
 * history (from the local IM store whether or not remote is asked, as there is no server) and then
 * shows what the screen hands it. Rows are built in code: sender name over the message summary,
 * outgoing to the right, tips centred; tapping a name asks the screen's ModuleProxy to show that
 * person.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.helper.MessageHelper;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Unlike the kit's panel, which pages older messages in as the list is pulled and also follows
 * attachment progress and revoked messages, this one fetches a single batch of at most
 * HISTORY_LIMIT messages, keeps items free of repeats by uuid, and follows only status changes and
 * cleared histories.
 */
public class MessageListPanelEx {
    private static final int HISTORY_LIMIT = 100;

    protected Container container;
    private final RecyclerView listView;
    private final List<IMMessage> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new MessageAdapter();

    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            int index = indexOf(message);
            if (index >= 0) {
                items.set(index, message);
                adapter.notifyItemChanged(index);
            }
        }
    };

    private final MessageListPanelHelper.LocalMessageObserver clearObserver = new MessageListPanelHelper.LocalMessageObserver() {
        @Override
        public void onClearMessages(String account) {
            if (container.account != null && container.account.equals(account)) {
                items.clear();
                adapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * recordOnly is ignored here, while the kit's panel keeps it and runs as a read-only history
     * list when it is true.
     */
    public MessageListPanelEx(Container container, View rootView, IMMessage anchor, boolean recordOnly, boolean remote) {
        this.container = container;
        listView = findOrAddList(rootView);
        listView.setLayoutManager(new LinearLayoutManager(listView.getContext()));
        listView.setAdapter(adapter);
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, true);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, true);
        loadHistory(anchor);
    }

    private static RecyclerView findOrAddList(View root) {
        RecyclerView found = findList(root);
        if (found != null) {
            return found;
        }
        if (!(root instanceof ViewGroup)) {
            throw new IllegalArgumentException("no place for a message list in " + root);
        }
        RecyclerView list = new RecyclerView(root.getContext());
        ((ViewGroup) root).addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return list;
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void loadHistory(final IMMessage anchor) {
        final Container asked = container;
        NIMClient.getService(MsgService.class)
                .queryMessageList(asked.account, asked.sessionType, 0, HISTORY_LIMIT)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> history, Throwable exception) {
                        if (asked != container || history == null) {
                            return;
                        }
                        add(history);
                        Collections.sort(items, new Comparator<IMMessage>() {
                            @Override
                            public int compare(IMMessage a, IMMessage b) {
                                return Long.compare(a.getTime(), b.getTime());
                            }
                        });
                        adapter.notifyDataSetChanged();
                        // The anchor only sets the scroll position when it falls inside the loaded
                        // batch, whereas the kit's panel queries its history starting from the
                        // anchor itself.
                        int at = anchor == null ? -1 : indexOf(anchor);
                        if (at >= 0) {
                            listView.scrollToPosition(at);
                        } else {
                            scrollToBottom();
                        }
                    }
                });
    }

    /** Switches to another conversation (or reloads this one) and shows its stored history. */
    public void reload(Container container, IMMessage anchor) {
        this.container = container;
        items.clear();
        adapter.notifyDataSetChanged();
        loadHistory(anchor);
    }

    public boolean isMyMessage(IMMessage message) {
        return message != null && message.getSessionType() == container.sessionType
                && container.account != null && container.account.equals(message.getSessionId());
    }

    /** Appends a message the screen has just sent (or shows as its own). */
    public void onMsgSend(IMMessage message) {
        List<IMMessage> one = new ArrayList<>();
        one.add(message);
        onIncomingMessage(one, true);
    }

    /** Appends the messages not shown yet; scrolls to the newest if scroll. */
    public void onIncomingMessage(List<IMMessage> messages, boolean scroll) {
        if (add(messages) > 0) {
            adapter.notifyDataSetChanged();
        }
        if (scroll) {
            scrollToBottom();
        }
    }

    private int add(List<IMMessage> messages) {
        int added = 0;
        for (IMMessage m : messages) {
            if (m != null && indexOf(m) < 0) {
                items.add(m);
                added++;
            }
        }
        return added;
    }

    private int indexOf(IMMessage message) {
        for (int i = 0; i < items.size(); i++) {
            String uuid = items.get(i).getUuid();
            if (uuid != null && uuid.equals(message.getUuid())) {
                return i;
            }
        }
        return -1;
    }

    public void refreshMessageList() {
        adapter.notifyDataSetChanged();
    }

    public void scrollToBottom() {
        if (!items.isEmpty()) {
            listView.scrollToPosition(items.size() - 1);
        }
    }

    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeMsgStatus(statusObserver, false);
        MessageListPanelHelper.getInstance().registerObserver(clearObserver, false);
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 12, 24, 12);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView name = new TextView(context);
            name.setTextColor(Color.GRAY);
            name.setTextSize(12);
            TextView body = new TextView(context);
            body.setTextSize(15);
            row.addView(name);
            row.addView(body);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final IMMessage message = items.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            TextView name = (TextView) row.getChildAt(0);
            TextView body = (TextView) row.getChildAt(1);
            boolean tip = message.getMsgType() == MsgTypeEnum.tip;
            row.setGravity(tip ? Gravity.CENTER_HORIZONTAL
                    : message.getDirect() == MsgDirectionEnum.Out ? Gravity.END : Gravity.START);
            name.setVisibility(tip ? View.GONE : View.VISIBLE);
            name.setText(TeamHelper.getTeamMemberDisplayName(message.getSessionId(), message.getFromAccount()));
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (container.proxy != null && message.getFromAccount() != null) {
                        container.proxy.showPersonalInfo(message.getFromAccount());
                    }
                }
            });
            body.setText(MessageHelper.getInstance().getDefaultDigest(message, row.getContext()));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

/*
 * Stand-in for NetEase NIM UIKit's business.recent.RecentContactsFragment (not served; it sits on
 * the NIM SDK): the conversation list, newest first, from MsgService.queryRecentContacts and kept
 * current through observeRecentContact. A row (built in code) shows the name, the last message's
 * summary, the time and the unread count; a tap goes to the callback. After each change the
 * callback gets the total unread count. While hidden the rows are not redrawn.
 */
package com.netease.nim.uikit.business.recent;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentContactsFragment extends Fragment {
    private RecentContactsCallback callback;
    private final List<RecentContact> items = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecentAdapter();
    private boolean hidden;
    private boolean loaded;

    private final Observer<List<RecentContact>> recentObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> changed) {
            for (RecentContact r : changed) {
                int at = indexOf(r);
                if (at >= 0) {
                    items.set(at, r);
                } else {
                    items.add(r);
                }
            }
            Collections.sort(items, new Comparator<RecentContact>() {
                @Override
                public int compare(RecentContact a, RecentContact b) {
                    // Order here is by time alone, newest first; the UIKit fragment's comparator
                    // also puts conversations tagged as sticky on top, which this stub does not
                    // do.
                    return Long.compare(b.getTime(), a.getTime());
                }
            });
            refresh();
        }
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, true);
        load();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The list is a bare RecyclerView built in code with text-only rows; the UIKit fragment
        // inflates its own layout, and its rows show avatars, which this stub leaves out.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        return list;
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentObserver, false);
        super.onDestroy();
    }

    private void load() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        if (result == null) {
                            return;
                        }
                        items.clear();
                        items.addAll(result);
                        refresh();
                        if (!loaded) {
                            loaded = true;
                            if (callback != null) {
                                callback.onRecentContactsLoaded();
                            }
                        }
                    }
                });
    }

    private int indexOf(RecentContact recent) {
        for (int i = 0; i < items.size(); i++) {
            RecentContact r = items.get(i);
            if (r.getSessionType() == recent.getSessionType() && TextUtils.equals(r.getContactId(), recent.getContactId())) {
                return i;
            }
        }
        return -1;
    }

    private void refresh() {
        if (!hidden) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            int unread = 0;
            for (RecentContact r : items) {
                unread += r.getUnreadCount();
            }
            callback.onUnreadCountChange(unread);
        }
    }

    /** The conversations shown, newest first. */
    public List<RecentContact> getRecentContactItem() {
        return new ArrayList<>(items);
    }

    public void setHiddenType(boolean hidden) {
        this.hidden = hidden;
        if (!hidden) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Reloads the list (its cached state went stale). */
    public void onReplyHelloResult() {
        load();
    }

    /** The newest conversation with unread messages, or null. */
    public String getUnReadNear() {
        for (RecentContact r : items) {
            if (r.getUnreadCount() > 0) {
                return r.getContactId();
            }
        }
        return null;
    }

    private String nameOf(RecentContact recent) {
        String id = recent.getContactId();
        if (recent.getSessionType() == SessionTypeEnum.Team) {
            Team team = NIMClient.getService(TeamService.class).queryTeamBlock(id);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
        }
        UserInfo info = NimUIKitImpl.getUserInfoProvider().getUserInfo(id);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : id;
    }

    private String digestOf(RecentContact recent) {
        String digest = null;
        if (callback != null && recent.getMsgType() == MsgTypeEnum.tip) {
            digest = callback.getDigestOfTipMsg(recent);
        } else if (callback != null && recent.getMsgType() == MsgTypeEnum.custom) {
            digest = callback.getDigestOfAttachment(recent, recent.getAttachment());
        }
        return digest != null ? digest : NimUIKitImpl.getRecentCustomization().getDefaultDigest(recent);
    }

    private class RecentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(24, 16, 24, 16);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView title = new TextView(context);
            title.setTextSize(16);
            TextView digest = new TextView(context);
            digest.setTextColor(Color.GRAY);
            digest.setSingleLine(true);
            row.addView(title);
            row.addView(digest);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final RecentContact recent = items.get(position);
            LinearLayout row = (LinearLayout) holder.itemView;
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(recent.getTime()));
            String unread = recent.getUnreadCount() > 0 ? "  (" + recent.getUnreadCount() + ")" : "";
            ((TextView) row.getChildAt(0)).setText(nameOf(recent) + "  " + time + unread);
            ((TextView) row.getChildAt(1)).setText(digestOf(recent));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onItemClick(recent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}

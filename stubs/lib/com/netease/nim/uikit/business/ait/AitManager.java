/*
 * Stand-in for NetEase NIM UIKit's business.ait.AitManager (not served): "@" mentions in a team
 * chat's input box, watched as a TextWatcher. Typing "@" asks the screen to pick a member
 * (AitJumpListener); a pick (an Intent with "userid" and "nick") inserts "nickname " after that
 * "@", or "@nickname " at the end when no "@" is waiting. Deleting a character of a mention
 * removes the whole mention. getAllAitUserInfo lists the members still mentioned in the text.
 */
package com.netease.nim.uikit.business.ait;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;

import java.util.ArrayList;
import java.util.List;

public class AitManager implements TextWatcher {

    public interface AitJumpListener {
        void goAitActivity();
    }

    private final AitJumpListener jumpListener;
    private AitTextChangeListener textChangeListener;
    private final List<AitUserInfo> members = new ArrayList<>();
    private String text = "";
    private String textBefore = "";
    /** Just after an "@" the user typed, while a pick is awaited; else -1. */
    private int aitPosition = -1;
    private boolean jumpPending;
    private int deleteStart = -1;
    private int deleteLength;
    private boolean editing;

    public AitManager(Context context, String teamId, boolean robot, AitJumpListener listener) {
        this.jumpListener = listener;
    }

    public void setTextChangeListener(AitTextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public List<AitUserInfo> getAllAitUserInfo() {
        List<AitUserInfo> result = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        for (AitUserInfo u : members) {
            if (!ids.contains(u.userid) && text.contains("@" + u.nickname)) {
                ids.add(u.userid);
                result.add(u);
            }
        }
        return result;
    }

    /** Forgets the mentions (after a send). */
    public void reset() {
        members.clear();
        aitPosition = -1;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String userid = data.getStringExtra("userid");
        String nick = data.getStringExtra("nick");
        if (userid == null || nick == null) {
            return;
        }
        members.add(new AitUserInfo(userid, nick));
        boolean afterTypedAt = aitPosition > 0 && aitPosition <= text.length() && text.charAt(aitPosition - 1) == '@';
        String insert = afterTypedAt ? nick + " " : "@" + nick + " ";
        int at = afterTypedAt ? aitPosition : text.length();
        aitPosition = -1;
        if (textChangeListener != null) {
            editing = true;
            try {
                textChangeListener.onTextAdd(insert, at, insert.length());
            } finally {
                editing = false;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        textBefore = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editing) {
            return;
        }
        if (before == 0 && count == 1 && s.charAt(start) == '@') {
            aitPosition = start + 1;
            jumpPending = true;
        } else if (before == 1 && count == 0) {
            findMentionAt(start);
        }
    }

    /** If the deleted character (at pos in the text before) was in a mention, plans removing the rest. */
    private void findMentionAt(int pos) {
        for (AitUserInfo u : new ArrayList<>(members)) {
            String mention = "@" + u.nickname;
            int from = textBefore.indexOf(mention);
            while (from >= 0) {
                int end = from + mention.length();
                if (end < textBefore.length() && textBefore.charAt(end) == ' ') {
                    end++;
                }
                if (pos >= from && pos < end) {
                    members.remove(u);
                    deleteStart = from;
                    deleteLength = end - from;
                    return;
                }
                from = textBefore.indexOf(mention, from + 1);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        text = s.toString();
        if (editing) {
            return;
        }
        if (deleteStart >= 0) {
            int start = deleteStart;
            deleteStart = -1;
            if (textChangeListener != null && deleteLength > 1) {
                editing = true;
                try {
                    // the listener removes [start, start + length - 1): the mention less the char already gone
                    textChangeListener.onTextDelete(start, deleteLength);
                } finally {
                    editing = false;
                }
                text = s.toString();
            }
        }
        if (jumpPending) {
            jumpPending = false;
            if (jumpListener != null) {
                jumpListener.goAitActivity();
            }
        }
    }
}

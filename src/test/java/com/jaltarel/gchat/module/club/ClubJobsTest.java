/*
 * Drives the club screens end to end under Robolectric against the Backend started once for the
 * class and a logged-in IM session. Each test logs a user in, seeds clubs, members, applications
 * or messages through ClubsEndpoints, then builds the real activities from the intents the app
 * starts and taps their views. Outcomes are checked on both sides: in the club state
 * ClubsEndpoints holds, and in what the screens, toasts or IM team messages show. Asynchronous
 * answers are awaited with until, and tap history is cleared before clicks so the app's double-tap
 * guards do not read a click as a repeat.
 */
package com.jaltarel.gchat.module.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import androidx.fragment.app.Fragment;
import com.jaltarel.gchat.module.club.activity.ClubApplyListActivity;
import com.jaltarel.gchat.module.club.activity.ClubInfoActivity;
import com.jaltarel.gchat.module.club.activity.ClubAvPublicActivity;
import com.jaltarel.gchat.module.club.activity.ClubInviteActivity;
import com.jaltarel.gchat.module.club.activity.ClubMemberActivity;
import com.jaltarel.gchat.module.club.fragment.InviteListFragment;
import com.dalretec.modellib.data.model.club.ClubInitInfo;
import com.jaltarel.gchat.module.live.dialog.LiveRankDialog;
import com.jaltarel.gchat.module.live.view.LiveRankView;
import com.jaltarel.gchat.module.club.activity.ClubMemberRemoveActivity;
import com.jaltarel.gchat.module.club.activity.ClubTextEditActivity;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.club.ClubListInfo;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.jaltarel.gchat.module.club.activity.ClubAvActivity;
import com.jaltarel.gchat.module.club.activity.ClubCreateActivity;
import com.jaltarel.gchat.module.club.activity.ClubListActivity;
import com.jaltarel.gchat.nim.NimManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

import app.api.ApiService;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.api.ApiRepository;
import app.browser.ActivityRouter;
import app.util.GsonUtils;
import app.manager.SignUtil;
import backend.Backend;
import backend.ClubsEndpoints;
import testsupport.Await;
import testsupport.ImMessages;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Every activity is built with Robolectric.buildActivity(...).setup(), which runs it through
 * create, start and resume. Its views therefore exist before a test reads or taps them.
 */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {

    @BeforeClass
    public static void startBackend() {
        // Started once per class; per-test isolation comes from Backend.reset in setUp.
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clears data from earlier tests. Without it, roomids().get(0) in the create test could
        // return another test's club, and the member and invitation lists asserted below would
        // carry leftovers.
        Backend.reset();
        testsupport.Taps.reset();
        // Realm is set up before UserDataStore is cleared. The IM SDK is set up before any login
        // in a test calls NimManager.login.
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
    }

    /** Registers a user and logs in to the server stand-in and the IM stand-in as that user. */
    private static String login(String phone, String nickname) throws Exception {
        // The plain password given here must match the one hashed with SignUtil.md5 just below, or
        // the login fails.
        String userid = Backend.addUser(phone, "secret");
        Backend.setUserField(userid, "nickname", nickname);
        LoginInfo info = Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        // Fetches the profile after login so screens read the nickname set above.
        Await.value(ApiService.loadUserInfo(userid));
        // The IM login takes the userid and imtoken from the server's login answer, so it must
        // follow loginByPassword.
        Await.value(NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()));
        return userid;
    }

    /** A user's tap: further from the one before than the app's double-tap windows. */
    private static void tap(View view) {
        // Clearing tap history first means every helper click counts as a fresh single tap,
        // whatever was tapped just before.
        testsupport.Taps.reset();
        view.performClick();
    }


    /** The text of the last toast shown (the app's toasts carry their own view). */
    private static String lastToast() {
        // ToastUtils2 keeps the last toast in a static field, so this returns null until some
        // toast has been shown in the run.
        android.widget.Toast toast = app.util.ToastUtils2.toast;
        if (toast == null) return null;
        // Reads the text from the toast's own layout by id, which needs getView to be non-null.
        android.widget.TextView text = toast.getView().findViewById(com.pingan.baselibs.R.id.toast_text);
        return text.getText().toString();
    }

    /** Enters the club's room as ClubEnterAction does (its init info, then the router) and opens the room started. */
    private static ClubAvActivity enterRoom(String roomid) throws InterruptedException {
        // A bare host activity exists only so its shadow records the intent the router starts.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The room receives its init info as JSON, so it is fetched from the server and serialised
        // before routing.
        ActivityRouter.openClubAv(host, GsonUtils.toJson(Await.value(ApiRepository.initClub(roomid))));
        Intent started = shadowOf(host).getNextStartedActivity();
        ClubAvActivity room = Robolectric.buildActivity(ClubAvActivity.class, started).setup().get();
        // Runs work the room posted to the main looper during setup, such as its first loads,
        // before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    @Test
    public void clubCreatedFromTheFormIsListedAndItsRoomOpensAndSends() throws Exception {
        String me = login("13800000011", "Amy");
        ClubCreateActivity form = Robolectric.buildActivity(ClubCreateActivity.class).setup().get();

        form.et_name.setText("Night Owls");
        // The club is created on the server. The form then starts the room and finishes, which is
        // what the wait below detects.
        tap(form.btn_create);
        until(form::isFinishing);

        // Relies on reset having left only this test's club in the store.
        String roomid = ClubsEndpoints.roomids().get(0);
        assertEquals("Night Owls", ClubsEndpoints.club(roomid).get("room_name"));
        assertEquals(me, ClubsEndpoints.club(roomid).get("userid"));
        Intent room = shadowOf(form).getNextStartedActivity();
        assertEquals(ClubAvActivity.class.getName(), room.getComponent().getClassName());
        ClubAvActivity av = Robolectric.buildActivity(ClubAvActivity.class, room).setup().get();
        assertFalse(av.isFinishing());
        assertEquals(roomid, av.clubInitInfo.roomId);
        // Lets the room finish its posted setup before the message is sent.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) av.findViewById(R.id.et_sendMessage)).setText("welcome");
        tap(av.findViewById(R.id.btn_send));
        // The send counts as done only once the IM team session for the room holds a message.
        until(() -> !ImMessages.team(roomid).isEmpty());

        // A fresh list screen loads clubs from the server, so one row proves the created club is
        // listed for its owner.
        ClubListActivity list = Robolectric.buildActivity(ClubListActivity.class).setup().get();
        until(() -> list.adapter.getData().size() == 1);
        ClubListInfo row = list.adapter.getData().get(0);
        assertEquals(roomid, row.roomid);
        assertEquals("Night Owls", row.room_name);
    }

    @Test
    public void roomSendsTheTextThePreCheckPassesAndNotTheOneItRefuses() throws Exception {
        String me = login("13800000012", "Ben");
        String roomid = ClubsEndpoints.addClub(me, "Chess", "0");
        ClubAvActivity room = enterRoom(roomid);
        EditText input = room.findViewById(R.id.et_sendMessage);

        input.setText("good evening");
        tap(room.findViewById(R.id.btn_send));
        until(() -> !ImMessages.team(roomid).isEmpty());
        assertEquals("good evening", ImMessages.team(roomid).get(0).getContent());
        // The server also records the message, so a send goes through the server check as well as
        // the IM session.
        assertEquals(1, ClubsEndpoints.messages(roomid).size());

        // After muting, the server check refuses the next text. The test waits for the refusal
        // toast, then confirms neither the IM team nor the server gained a second message.
        ClubsEndpoints.mute(roomid, me);
        input.setText("second");
        tap(room.findViewById(R.id.btn_send));
        until(() -> "you are muted in this club".equals(lastToast()));
        assertEquals(1, ImMessages.team(roomid).size());
        assertEquals(1, ClubsEndpoints.messages(roomid).size());
    }

    @Test
    public void richManWithoutACharmLevelEntersTheRoomWithHisJoinEffect() throws Exception {
        String me = login("13800000039", "Rex");
        // The user gets gender 1 and a tuhao level of 6 but no charm level. The profile is
        // reloaded so the cached user carries these fields before the room opens.
        Backend.setUserField(me, "gender", 1);
        Backend.setUserField(me, "tuhao", java.util.Collections.singletonMap("level", 6));
        Await.value(ApiService.loadUserInfo(me));
        String roomid = ClubsEndpoints.addClub(me, "Chess", "0");

        ClubAvActivity room = enterRoom(roomid);

        // The join effect is looked for as text anywhere under the room's global animation view.
        assertNotNull(findText(room.globalAnimView, "Rex 进入了房间"));
    }

    /** The club's settings screen as the room's settings button opens it, with its detail and members shown. */
    private static ClubInfoActivity openClubInfo(String roomid) throws InterruptedException {
        ClubAvActivity room = enterRoom(roomid);
        // The room's settings button starts the club info screen, which is then built from the
        // recorded intent.
        tap(room.findViewById(R.id.ivSetting));
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(ClubInfoActivity.class.getName(), started.getComponent().getClassName());
        // The wait needs the name, the member field and more adapter entries than the action
        // entries alone. An owner's threshold is one higher, and the owner tests below use the
        // last entry to open member removal.
        ClubInfoActivity info = Robolectric.buildActivity(ClubInfoActivity.class, started).setup().get();
        // the detail (name, owner) and the member list answer apart
        until(() -> info.tv_club_name.length() > 0
                && info.memberAdapter.getData().size() > (info.owner ? 2 : 1) && info.members != null);
        return info;
    }

    private static TextView findText(View root, String text) {
        // contentEquals compares against any CharSequence, so styled text with the same characters
        // still matches.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        // Depth-first, in child order, so the first matching TextView in pre-order wins. Null
        // means no view under root shows exactly that text.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void confirmLatestDialog() {
        // Assumes the latest dialog is an AlertDialog; any other dialog type fails the cast. The
        // positive button goes through tap, so it is never read as a double tap.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void ownerRenamesTheClubFromItsSettings() throws Exception {
        String me = login("13800000013", "Cat");
        String roomid = ClubsEndpoints.addClub(me, "Old name", "0");
        ClubInfoActivity info = openClubInfo(roomid);
        assertEquals("Old name", info.tv_club_name.getText().toString());

        // The club-info row opens the text editor for the name.
        tap(info.findViewById(R.id.tv_club_info));
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(ClubTextEditActivity.class.getName(), started.getComponent().getClassName());
        ClubTextEditActivity edit = Robolectric.buildActivity(ClubTextEditActivity.class, started).setup().get();
        edit.et_content.setText("New name");
        // The save button is found by its label text rather than by id.
        tap(findText(edit.getWindow().getDecorView(), "保存"));
        // The editor finishes only after the save answer, so the server name can be checked
        // directly after.
        until(edit::isFinishing);

        assertEquals("New name", ClubsEndpoints.club(roomid).get("room_name"));
    }

    @Test
    public void removedMemberLeavesTheMemberList() throws Exception {
        String me = login("13800000014", "Dan");
        String other = Backend.addUser("13800000015", "secret");
        String roomid = ClubsEndpoints.addClub(me, "Band", "0");
        ClubsEndpoints.addMember(roomid, other);
        ClubInfoActivity info = openClubInfo(roomid);

        List<ClubMemberInfo> entries = info.memberAdapter.getData();
        // Calls the item-click handler directly with a null view on the last entry, which for an
        // owner opens the removal screen.
        info.onItemClick(info.memberAdapter, null, entries.size() - 1);
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(ClubMemberRemoveActivity.class.getName(), started.getComponent().getClassName());
        ClubMemberRemoveActivity remove = Robolectric.buildActivity(ClubMemberRemoveActivity.class, started).setup().get();
        // Only the other member is listed for removal; the owner is not offered.
        assertEquals(1, remove.adapter.getData().size());
        // Selects the row first; the send button then asks for confirmation in a dialog.
        tap(remove.rv_list.getChildAt(0).findViewById(com.netease.nim.demo.R.id.rl_item));
        tap(remove.findViewById(com.netease.nim.demo.R.id.tv_send));
        confirmLatestDialog();
        // The row leaves the list once the server accepts the removal. The server then holds only
        // the owner.
        until(() -> remove.adapter.getData().isEmpty());

        assertEquals(java.util.Collections.singletonList(me), ClubsEndpoints.members(roomid));
    }

    @Test
    public void memberQuitsAndOwnerDisbands() throws Exception {
        // The owner is added but never logged in; the logged-in user is an ordinary member here.
        String owner = Backend.addUser("13800000016", "secret");
        String me = login("13800000017", "Eve");
        String roomid = ClubsEndpoints.addClub(owner, "Runners", "0");
        ClubsEndpoints.addMember(roomid, me);
        ClubInfoActivity info = openClubInfo(roomid);
        // A non-owner sees the dissolve button carrying the quit label, and tapping it leaves the
        // club instead of deleting it.
        assertEquals("退出当前俱乐部", info.btn_dissolve.getText().toString());

        tap(info.btn_dissolve);
        confirmLatestDialog();
        until(info::isFinishing);
        assertEquals(java.util.Collections.singletonList(owner), ClubsEndpoints.members(roomid));

        // The same button on a club this user owns disbands it, so the server no longer knows the
        // roomid.
        String mine = ClubsEndpoints.addClub(me, "Mine", "0");
        ClubInfoActivity ownInfo = openClubInfo(mine);
        tap(ownInfo.btn_dissolve);
        confirmLatestDialog();
        until(ownInfo::isFinishing);
        assertNull(ClubsEndpoints.club(mine));
    }

    @Test
    public void ownerAgreesToAJoinApplicationFromTheRoom() throws Exception {
        String me = login("13800000018", "Fay");
        String applicant = Backend.addUser("13800000019", "secret");
        String roomid = ClubsEndpoints.addClub(me, "Hikers", "0");
        // A pending join application makes the room show its apply bar, but only after the room's
        // load answers, hence the wait.
        ClubsEndpoints.addApplication(roomid, applicant);
        ClubAvActivity room = enterRoom(roomid);
        until(() -> room.rl_apply.getVisibility() == View.VISIBLE);

        tap(room.findViewById(R.id.tv_manager));
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(ClubApplyListActivity.class.getName(), started.getComponent().getClassName());
        ClubApplyListActivity list = Robolectric.buildActivity(ClubApplyListActivity.class, started).setup().get();
        // Application rows load asynchronously, so the agree button is waited for before tapping.
        until(() -> findText(list.getWindow().getDecorView(), "agree") != null);
        tap(findText(list.getWindow().getDecorView(), "agree"));
        until(() -> ClubsEndpoints.members(roomid).contains(applicant));
        // Agreeing adds the applicant to the members and marks the stored record with status "1".
        assertEquals("1", ClubsEndpoints.invitations(roomid).get(0).get("status"));
    }

    @Test
    public void rankDialogListsTheClubsRanks() throws Exception {
        String me = login("13800000020", "Gus");
        String other = Backend.addUser("13800000021", "secret");
        String roomid = ClubsEndpoints.addClub(me, "Quiz", "0");
        ClubsEndpoints.addMember(roomid, other);
        // The other member sends two messages and this user one. The daily tab is therefore
        // expected to list the other member first and this user second.
        ClubsEndpoints.addMessage(roomid, other, "one");
        ClubsEndpoints.addMessage(roomid, other, "two");
        ClubsEndpoints.addMessage(roomid, me, "three");
        ClubAvActivity room = enterRoom(roomid);

        tap(room.findViewById(R.id.tv_rank));
        shadowOf(Looper.getMainLooper()).idle();
        LiveRankDialog dialog = null;
        // Takes the LiveRankDialog among the room's fragments; it is shown only after the idle
        // above.
        for (Fragment f : room.getSupportFragmentManager().getFragments()) if (f instanceof LiveRankDialog) dialog = (LiveRankDialog) f;
        assertNotNull(dialog);
        LiveRankView daily = (LiveRankView) dialog.tabViews.get(0);
        until(() -> daily.adapter.getData().size() == 2);
        assertEquals(other, daily.adapter.getData().get(0).userid);
        assertEquals(me, daily.adapter.getData().get(1).userid);
    }

    /** The fragment of this class the activity (or one of its fragments) shows, or null. */
    private static <T extends Fragment> T fragment(androidx.fragment.app.FragmentManager fm, Class<T> type) {
        // Searches depth-first through child fragment managers. getChildFragmentManager throws on
        // a fragment that is not attached, so only added fragments are descended into.
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            T inner = f.isAdded() ? fragment(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    @Test
    public void invitedFriendGetsTheInvitationFromTheInviteScreen() throws Exception {
        String me = login("13800000022", "Hal");
        String friend = Backend.addUser("13800000023", "secret");
        Backend.setUserField(friend, "nickname", "Ivy");
        // Runs as the logged-in user, so the friend appears in that user's follow list.
        Await.value(ApiService.addFollow(friend)); // the user follows the friend
        String roomid = ClubsEndpoints.addClub(me, "Readers", "0");
        ClubInfoActivity info = openClubInfo(roomid);

        // Finds the first entry with showType 1, the one that opens the invite screen. The scan
        // has no bound, so a list without such an entry ends in IndexOutOfBoundsException.
        int entry = 0;
        while (info.memberAdapter.getData().get(entry).showType != 1) entry++;
        // findViewHolderForAdapterPosition returns a holder only for laid-out rows, which the wait
        // in openClubInfo has allowed for.
        tap(info.rv_member.findViewHolderForAdapterPosition(entry).itemView);
        Intent started = shadowOf(info).getNextStartedActivity();
        assertEquals(ClubInviteActivity.class.getName(), started.getComponent().getClassName());
        ClubInviteActivity invite = Robolectric.buildActivity(ClubInviteActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        InviteListFragment follows = null;
        // The invite screen nests its lists inside inviteFriendFragment. The test takes the list
        // whose type is 2, the one expected to hold followed users.
        for (Fragment f : invite.inviteFriendFragment.getChildFragmentManager().getFragments()) {
            if (f instanceof InviteListFragment && ((InviteListFragment) f).type == 2) follows = (InviteListFragment) f;
        }
        assertNotNull(follows);
        InviteListFragment list = follows;
        // Either rows arrive or the empty text is set. The next assertion tells the two apart, so
        // an empty list fails clearly rather than timing out.
        until(() -> list.adapter.getData().size() == 1 || list.emptyView.getText().length() > 0);
        assertEquals("", list.emptyView.getText().toString());
        assertEquals(friend, list.adapter.getData().get(0).userid);

        testsupport.Taps.reset(); // the user has paused since the last tap
        tap(list.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_invite));
        // The invite is done when the sent toast shows. The server then holds exactly one
        // invitation naming the friend and this user as inviter.
        until(() -> "邀请已发送".equals(lastToast()));
        List<java.util.Map<String, Object>> invitations = ClubsEndpoints.invitations(roomid);
        assertEquals(1, invitations.size());
        assertEquals(friend, invitations.get(0).get("userid"));
        assertEquals(me, invitations.get(0).get("inviter"));
    }

    @Test
    public void memberPickedForAMentionIsInsertedInTheRoomInput() throws Exception {
        String me = login("13800000024", "Jon");
        String other = Backend.addUser("13800000025", "secret");
        Backend.setUserField(other, "nickname", "Kim");
        String roomid = ClubsEndpoints.addClub(me, "Poets", "0");
        ClubsEndpoints.addMember(roomid, other);
        ClubAvActivity room = enterRoom(roomid);
        EditText input = room.findViewById(R.id.et_sendMessage);

        input.setText("hello ");
        // Appending "@" makes the room start the member picker for a result instead of a plain
        // start.
        input.append("@"); // typing "@" asks for a member to mention
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(ClubMemberActivity.class.getName(), pick.intent.getComponent().getClassName());
        ClubMemberActivity members = Robolectric.buildActivity(ClubMemberActivity.class, pick.intent).setup().get();
        // Waits for both members in the data and two laid-out rows, since rows are tapped as child
        // views.
        until(() -> members.listAdapter.getData().size() == 2 && members.rv_list.getChildCount() == 2);
        // Member order is not assumed; the row index is chosen by the other member's userid.
        int at = other.equals(members.listAdapter.getData().get(0).userid) ? 0 : 1;
        tap(members.rv_list.getChildAt(at));
        // The pick sets the result and finishes within the click itself, so no wait is needed.
        assertTrue(members.isFinishing());

        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are handed to the room by hand.
        shadowOf(room).receiveResult(pick.intent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        // The nickname is inserted after the typed "@" with a trailing space, and the room's ait
        // manager records the picked member.
        assertEquals("hello @Kim ", input.getText().toString());
        assertEquals(other, room.aitManager.getAllAitUserInfo().get(0).userid);
    }

    /** Enters a public club's room as ClubEnterAction does for club_type "1" (its init info, then the router). */
    private static ClubAvPublicActivity enterPublicRoom(String roomid) throws InterruptedException {
        // Fetches the init info first so a club routed as the wrong type fails here, before any
        // public-room screen is built.
        ClubInitInfo init = Await.value(ApiRepository.initClub(roomid));
        assertEquals("1", init.club_type);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openClubAvPublic(host, GsonUtils.toJson(init));
        Intent started = shadowOf(host).getNextStartedActivity();
        ClubAvPublicActivity room = Robolectric.buildActivity(ClubAvPublicActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return room;
    }

    @Test
    public void publicRoomOwnerPostsANoticeThatTheNoticeTapShows() throws Exception {
        String me = login("13800000026", "Lou");
        String roomid = ClubsEndpoints.addClub(me, "Party", "1");
        ClubAvPublicActivity room = enterPublicRoom(roomid);
        // The owner entry and the add-notice button appear only after the room's loads answer. The
        // button shows here because this user owns the club.
        until(() -> room.ownerMsgUser != null && room.tv_add_notice.getVisibility() == View.VISIBLE);
        assertEquals(me, room.ownerMsgUser.userid);

        tap(room.tv_add_notice);
        shadowOf(Looper.getMainLooper()).idle();
        // The add-notice dialog may sit under a child fragment manager, hence the recursive
        // lookup.
        ClubAddNoticeDialog add = fragment(room.getSupportFragmentManager(), ClubAddNoticeDialog.class);
        assertNotNull(add);
        add.et_title.setText("Friday");
        add.et_desc.setText("Karaoke at nine");
        testsupport.Taps.reset(); // the user has paused since the last tap
        tap(add.getView().findViewById(R.id.tv_submit));
        // The dialog removes itself once the server accepts the notice, after which the stored
        // title and text are checked.
        until(() -> !add.isAdded());
        assertEquals("Friday", ClubsEndpoints.club(roomid).get("notice_title"));
        assertEquals("Karaoke at nine", ClubsEndpoints.club(roomid).get("notice"));

        testsupport.Taps.reset();
        // Tapping the notice opens a ClubNoticeDialog that shows the stored title and text.
        tap(room.tv_notice);
        until(() -> fragment(room.getSupportFragmentManager(), ClubNoticeDialog.class) != null);
        View shown = fragment(room.getSupportFragmentManager(), ClubNoticeDialog.class).getView();
        assertEquals("Friday", ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Karaoke at nine", ((TextView) shown.findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void publicRoomGiftsGoToTheOwnerOrToTheMemberWhoseCardIsOpen() throws Exception {
        String owner = Backend.addUser("13800000027", "secret");
        String me = login("13800000028", "Max");
        String other = Backend.addUser("13800000029", "secret");
        Backend.setUserField(other, "nickname", "Ned");
        String roomid = ClubsEndpoints.addClub(owner, "Arena", "1");
        ClubsEndpoints.addMember(roomid, me);
        ClubsEndpoints.addMember(roomid, other);
        ClubAvPublicActivity room = enterPublicRoom(roomid);
        until(() -> room.ownerMsgUser != null);

        // With no member card open, the gift shop opens for the club owner.
        tap(room.findViewById(R.id.iv_gift));
        shadowOf(Looper.getMainLooper()).idle();
        com.jaltarel.gchat.dialog.gift.GiftShopDialog toOwner = fragment(room.getSupportFragmentManager(), com.jaltarel.gchat.dialog.gift.GiftShopDialog.class);
        assertNotNull(toOwner);
        assertEquals(owner, toOwner.receiver.userid);
        // Dismissed and idled first, because fragment() returns the first match and would
        // otherwise find this dialog again below.
        toOwner.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        // Builds an incoming team message from the other member and saves it locally with
        // notification on, so the room's message list shows it without a send.
        IMMessage said = com.netease.nimlib.sdk.msg.MessageBuilder.createTextMessage(roomid, SessionTypeEnum.Team, "hi all");
        said.setFromAccount(other);
        said.setDirect(com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(said, true);
        shadowOf(Looper.getMainLooper()).idle();
        TextView sender = null;
        // Scans the visible message rows and takes the row's first child as the sender's name
        // view.
        for (int i = 0; i < room.messageListView.getChildCount() && sender == null; i++) {
            View row = room.messageListView.getChildAt(i);
            if (findText(row, "hi all") != null) sender = (TextView) ((ViewGroup) row).getChildAt(0);
        }
        assertNotNull(sender);
        // Tapping the sender opens that member's PersonalInfoDialog.
        tap(sender);
        shadowOf(Looper.getMainLooper()).idle();
        com.netease.nim.uikit.business.session.activity.PersonalInfoDialog card = fragment(room.getSupportFragmentManager(), com.netease.nim.uikit.business.session.activity.PersonalInfoDialog.class);
        assertNotNull(card);
        // The card's gift button is tapped only after its user info has loaded.
        until(() -> card.userInfo != null);
        tap(card.getView().findViewById(R.id.btn_info_gift));
        shadowOf(Looper.getMainLooper()).idle();
        com.jaltarel.gchat.dialog.gift.GiftShopDialog toMember = fragment(room.getSupportFragmentManager(), com.jaltarel.gchat.dialog.gift.GiftShopDialog.class);
        assertNotNull(toMember);
        // Gifts from an open card go to that member, not to the owner.
        assertEquals(other, toMember.receiver.userid);
    }
}

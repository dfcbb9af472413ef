/*
 * Robolectric tests of shared screen pieces. They cover ActivityStack's top activity as screens
 * are set up and torn down, a ConfirmPayActivity title bar and its back view, and HintDialog's
 * content and option. They also check that OverlayNotifyManager adds an overlay window for an
 * incoming text message only while the screen is flagged active. The overlay test counts the views
 * the shadow window manager holds around each message. receive() drains the main looper so the
 * work the save posts has run before each count.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalretec.apppublicmodule.widget.HintDialog;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.ui.activity.ConfirmPayActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseApplication;

import java.util.List;

import app.config.RealmManager;
import app.manager.OverlayNotifyManager;
import testsupport.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SharedUiTest {

    @Test
    public void activityStackAnswersTheTopActivity() {
        // setup() takes the activity through create, start and resume before the stack is asked
        // for its top.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        assertSame(first.get(), ActivityStack.getInstance().getTopActivity());

        ActivityController<ConfirmPayActivity> second = Robolectric.buildActivity(ConfirmPayActivity.class).setup();
        assertSame(second.get(), ActivityStack.getInstance().getTopActivity());

        // Destroying the upper screen must hand the top back to the one below it; the first is
        // then torn down as well.
        second.pause().stop().destroy();
        assertSame(first.get(), ActivityStack.getInstance().getTopActivity());
        first.pause().stop().destroy();
    }

    @Test
    public void baseActivityScreenShowsItsTitleBarAndBackFinishesIt() {
        ConfirmPayActivity screen = Robolectric.buildActivity(ConfirmPayActivity.class).setup().get();

        assertNotNull(screen.titleBar);
        TextView back = screen.findViewById(com.pingan.baselibs.R.id.tv_title_back);
        // The match is exact and may sit in any nested TextView of the bar.
        assertTrue(containsText(screen.titleBar, "充值金币"));
        back.performClick();
        // performClick runs the back listener at once, so the finish it triggers shows here
        // without idling the looper.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void hintDialogShowsItsContentRunsItsOptionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array lets the lambda record the choice, since locals a lambda captures must
        // be effectively final.
        boolean[] chosen = {false};
        HintDialog dialog = new HintDialog(activity);

        // setContent and setOption return the dialog, so the chain ends in show(); the option
        // listener both flags the choice and dismisses.
        dialog.setContent("Recharge to call").setOption(v -> {
            chosen[0] = true;
            dialog.dismiss();
        }, "Go").show();

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Recharge to call", dialog.tvContent.getText().toString());
        dialog.tvOption.performClick();
        assertTrue(chosen[0]);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void incomingMessagePopsUpOnlyWhileTheScreenIsActive() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        RealmManager.init(app);
        // Lets the app report that it may draw overlays, the permission an overlay window needs.
        ShadowSettings.setCanDrawOverlays(true);
        Robolectric.buildActivity(Activity.class).setup();
        NimManager.initNimSdk(app);
        // Await.value blocks until the login result arrives, so the IM session is up before any
        // message is saved.
        Await.value(NimManager.login("1001", "im-token"));
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();

        OverlayNotifyManager.getInstance().setScreenActive(false);
        receive("2002", "are you there?");
        assertEquals(before, windows.getViews().size());

        OverlayNotifyManager.getInstance().setScreenActive(true);
        receive("2002", "hello?");
        List<View> views = windows.getViews();
        // Flagged active again, exactly one window is added and the newest one holds the message
        // text.
        assertEquals(before + 1, views.size());
        assertTrue(containsText(views.get(views.size() - 1), "hello?"));
    }

    /**
     * Saves a P2P text message from `from` into the local store with the flag set, which alone is
     * what reaches the overlay manager here, then drains the main looper so posted work has run.
     */
    private static void receive(String from, String text) {
        IMMessage message = MessageBuilder.createTextMessage(from, SessionTypeEnum.P2P, text);
        NIMClient.getService(MsgService.class).saveMessageToLocal(message, true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns true at the first TextView whose whole text equals `text`,
     * so "hello?" matches "hello?" but not "hello? there"; views that are neither TextView nor
     * ViewGroup give false.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}

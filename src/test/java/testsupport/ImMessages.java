package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/** What the IM holds of a session, as the app's own queries read it. */
public final class ImMessages {

    private ImMessages() {
    }

    /** The messages of a club's team session (the first 50). */
    public static List<IMMessage> team(String roomid) {
        List<IMMessage> out = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(roomid, SessionTypeEnum.Team, 0, 50).setCallback(new RequestCallback<List<IMMessage>>() {
            public void onSuccess(List<IMMessage> result) { out.addAll(result); }
            public void onFailed(int code) { }
            public void onException(Throwable exception) { }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return out;
    }
}

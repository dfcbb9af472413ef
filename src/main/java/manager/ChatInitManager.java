package manager;

import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * Makes sure the app's custom chat messages are understood before a chat room shows them.
 */
public class ChatInitManager {
    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomMsgParser());
        initialized = true;
    }
}

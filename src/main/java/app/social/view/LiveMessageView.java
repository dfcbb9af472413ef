package app.social.view;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * A live-room view: takes IM messages as a list, and custom messages one at a time.
 */
public interface LiveMessageView {
    void showMessages(List<IMMessage> messages);
    void onCustomMessage(BaseCustomMsg msg);
}

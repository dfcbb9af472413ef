package com.jaltarel.gchat.mvp.presenter;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.social.view.MessageView;

import java.util.List;

/**
 * Observer that receives batches of incoming messages.
 */
class AudioRoomPresenter$1 implements Observer<List<IMMessage>> {
   @Override
   public void onEvent(List<IMMessage> messages) {
      ((MessageView)AudioRoomPresenter.getMessageView(null)).showMessages(messages);
   }
}

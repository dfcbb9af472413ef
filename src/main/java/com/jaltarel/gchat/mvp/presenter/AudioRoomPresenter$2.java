package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.social.view.MessageView;

import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

class AudioRoomPresenter$2 implements Observer<CustomNotification> {
   @Override
   @RequiresApi(
      api = 17
   )
   public void onEvent(CustomNotification notification) {
      // Null notifications, empty content and content the parser cannot turn into a message are
      // dropped.
      if(notification != null) {
         String content = notification.getContent();
         if(!TextUtils.isEmpty(content)) {
            // Only a non-null parsed message reaches the view.
            BaseCustomMsg msg = CustomMsgParser.parseMsg(content);
            if(msg != null) {
               ((MessageView)AudioRoomPresenter.getNotificationView(null)).onCustomMessage(msg);
            }
         }

      }
   }
}

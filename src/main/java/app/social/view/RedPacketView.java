/*
 * Declares one callback that receives the details of a red packet.
 */
package app.social.view;

import com.dalretec.modellib.data.model.RedPacketDetailResult;

import mvp.MvpView;

public interface RedPacketView extends MvpView {
    void showRedPacket(RedPacketDetailResult result);
}

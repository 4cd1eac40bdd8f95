package com.quavetro.rtc.inter;

import com.quavetro.rtc.model.MessageBean;
import com.quavetro.rtc.model.RtcStatusMessage;

/**
 * Callbacks of RtcManager to the view that shows the voice chat.
 */
public interface OnRTCMessageListener {

    // 问题或回答的消息（新增或更新）
    void onMessage(MessageBean bean);

    // 合法问题的回答已结束
    void onComplete(MessageBean bean);

    // 是否可以开口说话
    void onStopChatView(boolean isCanSpeak);

    // 房间已销毁或本端已离开
    void onRoomDestroy();

    // 智能体状态变化
    void onStatusMessage(RtcStatusMessage statusMessage);

    // 网络或会员状态：code -1 为异常，msg 为提示文案
    void onChatNetCode(int code, String msg);

    // 不是游戏相关的问题
    void onNotGameQuestion();
}

package com.yy.mobile.ui.chatemotion.uicore;

/** Stand-in (host app): the chat panel's client events (chat input shown, emotion panel shown or switched). */
public interface IChatEmotionClient {
    void onShowChatInputBroadcast(boolean show);

    void onChatEmotionComponentShow();

    void onChatInputSwitch(boolean emotionShow);
}

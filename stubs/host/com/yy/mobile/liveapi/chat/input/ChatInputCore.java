package com.yy.mobile.liveapi.chat.input;

import java.util.ArrayList;
import java.util.List;

/** Stand-in (host app): the chat input core: whether the chat input is open, and its listeners. */
public class ChatInputCore {
    /** A party that follows the chat input (the plug-in calls nothing on it). */
    public interface ChatInputListener {
    }

    private final List<ChatInputListener> listeners = new ArrayList<>();
    private boolean chatInputState;

    public void addChatInputListener(ChatInputListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public List<ChatInputListener> getChatInputListeners() {
        return listeners;
    }

    public boolean getChatInputState() {
        return chatInputState;
    }

    /** HostApp.showChatInput sets it. */
    public void setChatInputState(boolean open) {
        chatInputState = open;
    }
}

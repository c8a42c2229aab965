package com.yy.mobile.liveapi.chat.message;

/** Stand-in (host app): holds the checker that each chat message the user sends passes through. */
public class ChatMessageCheckCore {
    /** A chat message: the text typed, and the text sent after the check. */
    public static class Message {
        public String text;
        public String checkedText;

        public Message(String text) {
            this.text = text;
        }
    }

    public interface MessageChecker {
        Message processCheckedMsg(Message message);
    }

    private MessageChecker checker;

    public void setMessageChecker(MessageChecker checker) {
        this.checker = checker;
    }

    public MessageChecker getMessageChecker() {
        return checker;
    }
}

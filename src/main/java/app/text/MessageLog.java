package app.text;

import java.util.ArrayList;

/**
 * The messages a session gathers while it runs. Each has a level, a code and its text; the text
 * is a pattern whose {0}, {1} ... are replaced by the arguments.
 */
public final class MessageLog {
    public static final class Message {
        public final int level;
        public final int code;
        public final String text;

        public Message(int level, int code, String text) {
            this.level = level;
            this.code = code;
            this.text = text;
        }
    }

    public final ArrayList<Message> messages = new ArrayList<>();

    public void report(int level, int code, String pattern, Object... args) {
        String text = pattern;
        for (int i = 0; i < args.length; i++) {
            text = text.replace("{" + i + "}", String.valueOf(args[i]));
        }
        this.messages.add(new Message(level, code, text));
    }
}

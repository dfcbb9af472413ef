package logging;

import android.util.Log;

/**
 * Writes messages to the Android log under one tag. Made by ErrorReporter.forTag(tag)
 * .withDefaults().build().
 */
public class Logger {
    public final String tag;
    public final int priority;

    public Logger(String tag, int priority) {
        this.tag = tag;
        this.priority = priority;
    }

    public void log(String msg) {
        Log.println(priority, tag, msg);
    }

    public static class Builder {
        public final String tag;
        public int priority = Log.DEBUG;

        public Builder(String tag) {
            this.tag = tag;
        }

        /**
         * Back to the default settings: messages at debug priority.
         */
        public Builder withDefaults() {
            priority = Log.DEBUG;
            return this;
        }

        public Logger build() {
            return new Logger(tag, priority);
        }
    }
}

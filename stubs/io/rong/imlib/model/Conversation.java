// Stand-in for RongCloud IMLib's io.rong.imlib.model.Conversation: the conversation type used by the app.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        /** The path segment IMKit uses for this type in conversation URIs. */
        public String getName() {
            return name;
        }
    }
}

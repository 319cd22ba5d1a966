// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.LocalDateTime;

/** An idea or a problem report a user sent. */
public class Feedback {
    public final String userId;
    /** The e-mail given with a problem report ("" for an idea). */
    public final String email;
    public final String topic;
    public final String text;
    public final LocalDateTime at;

    Feedback(String userId, String email, String topic, String text, LocalDateTime at) {
        this.userId = userId;
        this.email = email;
        this.topic = topic;
        this.text = text;
        this.at = at;
    }

    @Override
    public String toString() {
        return "Feedback{" + userId + ", " + topic + ": " + text + "}";
    }
}

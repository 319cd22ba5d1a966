// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

/** A mail the server "sent": it only lands in the outbox (and a log line); nothing leaves the machine. */
public class Mail {
    public final String to;
    public final String subject;
    public final String body;
    /** The code the mail carries. */
    public final String code;

    Mail(String to, String subject, String body, String code) {
        this.to = to;
        this.subject = subject;
        this.body = body;
        this.code = code;
    }

    @Override
    public String toString() {
        return "Mail{to=" + to + ", subject=" + subject + ", code=" + code + "}";
    }
}

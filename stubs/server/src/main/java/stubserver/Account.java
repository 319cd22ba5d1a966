// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.LocalDateTime;

/** A user account as the stand-in server keeps it. */
public class Account {
    public final String id;
    public String username;
    public String email;
    /** SHA-256 of salt + password, hex; null for an account made by Google sign-in only. */
    String passwordHash;
    String salt;
    public String googleId = "";
    /** File name of the profile photo under /uploads/photos/profile/, or "". */
    public String photo = "";
    /** The device fingerprint the account is bound to (SetUserIMECode), or null. */
    public String boundIme;
    public final LocalDateTime createdAt;

    Account(String id, String username, String email, LocalDateTime createdAt) {
        this.id = id;
        this.username = username;
        this.email = email;
        this.createdAt = createdAt;
    }

    @Override
    public String toString() {
        return "Account{" + id + ", " + username + ", " + email + "}";
    }
}

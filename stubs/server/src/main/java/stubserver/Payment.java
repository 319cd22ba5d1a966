// Stand-in for the app's server (which cannot be had): a small in-memory replacement for tests and local runs.
package stubserver;

import java.time.Instant;

/** A subscription payment as addSubscriptionPayment recorded it. */
public class Payment {
    public final String userId;
    public final String orderId;
    public final String purchaseToken;
    /** 1 = monthly, 2 = yearly. */
    public final int planPeriod;
    public final String planPrice;
    public final String planTitle;
    public final String imeCode;
    public final Instant purchasedAt;
    public final Instant validUntil;
    /** Renewal stopped (canclePayment); the paid period still runs to validUntil. */
    public boolean cancelled;

    Payment(String userId, String orderId, String purchaseToken, int planPeriod, String planPrice, String planTitle,
            String imeCode, Instant purchasedAt, Instant validUntil) {
        this.userId = userId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.planPeriod = planPeriod;
        this.planPrice = planPrice;
        this.planTitle = planTitle;
        this.imeCode = imeCode;
        this.purchasedAt = purchasedAt;
        this.validUntil = validUntil;
    }

    @Override
    public String toString() {
        return "Payment{" + userId + ", " + planTitle + ", until " + validUntil + (cancelled ? ", cancelled" : "") + "}";
    }
}

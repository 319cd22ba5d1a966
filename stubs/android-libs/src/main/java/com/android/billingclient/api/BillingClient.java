// Plain stand-in for the Google Play Billing Library (com.android.billingclient:billing), which is
// not served here. Same package, class and member names as the real API for what the app calls;
// it talks to no store. It connects at once, lists the two subscriptions the app sells, owns no
// purchase, and every purchase flow ends without a purchase (USER_CANCELED). Only a test can
// record a purchase, through recordPurchaseForTest, which nothing in the app calls.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface ConnectionState {
        int DISCONNECTED = 0;
        int CONNECTING = 1;
        int CONNECTED = 2;
        int CLOSED = 3;
    }

    /** Purchases a test has recorded; the store behind every client of this process. */
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static int orderCount;
    /** The products of the last purchase flow any client launched (for tests to read). */
    private static final List<String> LAST_FLOW = new ArrayList<>();

    private final Context context;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private int connectionState = ConnectionState.DISCONNECTED;

    BillingClient(Context context, PurchasesUpdatedListener purchasesUpdatedListener) {
        this.context = context;
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            this.pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled. Enable this by calling 'enablePendingPurchases()' on BillingClientBuilder.");
            }
            return new BillingClient(context, listener);
        }
    }

    public boolean isReady() {
        return connectionState == ConnectionState.CONNECTED;
    }

    public int getConnectionState() {
        return connectionState;
    }

    public void startConnection(final BillingClientStateListener listener) {
        if (connectionState == ConnectionState.CLOSED) {
            post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Client is already closed and can't be reused. Please create another instance.")));
            return;
        }
        // Unlike the real client, which goes through CONNECTING and reports how binding to the
        // Play service went, this stub becomes CONNECTED at once and always reports OK. isReady()
        // is therefore already true before the callback runs, and onBillingServiceDisconnected is
        // never called.
        connectionState = ConnectionState.CONNECTED;
        post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        connectionState = ConnectionState.CLOSED;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, final ProductDetailsResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onProductDetailsResponse(disconnected(), new ArrayList<>()));
            return;
        }
        final List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList()) {
            ProductDetails details = catalogEntry(product.productId());
            if (details != null && details.getProductType().equals(product.productType())) {
                found.add(details);
            }
        }
        post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), found));
    }

    /** No payment happens here: the flow ends at once, as if the user closed it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!isReady()) {
            return disconnected();
        }
        // No purchase screen is shown here, unlike the real library, which opens one over the
        // activity. The Activity, the offer token and any SubscriptionUpdateParams are never read.
        boolean owned = false;
        synchronized (LAST_FLOW) {
            LAST_FLOW.clear();
            for (BillingFlowParams.ProductDetailsParams productParams : params.productDetailsParamsList()) {
                owned |= findOwned(productParams.productDetails().getProductId()) != null;
                LAST_FLOW.add(productParams.productDetails().getProductId());
            }
        }
        final BillingResult outcome = owned
                ? result(BillingResponseCode.ITEM_ALREADY_OWNED, "Item is already owned.")
                : result(BillingResponseCode.USER_CANCELED, "User canceled the purchase flow.");
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(outcome, null));
        return result(BillingResponseCode.OK, "");
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onQueryPurchasesResponse(disconnected(), new ArrayList<>()));
            return;
        }
        if (TextUtils.isEmpty(params.productType())) {
            post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Please provide a valid product type."), new ArrayList<>()));
            return;
        }
        final List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            // Only purchases recorded by a test in this process are returned, and they are gone
            // when the process ends; the real store returns what the signed-in account owns.
            for (Purchase purchase : OWNED) {
                String productId = purchase.getProducts().isEmpty() ? "" : purchase.getProducts().get(0);
                // The type is looked up in the fixed catalog, so a purchase of any product other
                // than the two subscriptions counts as INAPP, whereas the real store knows each
                // product's type.
                if (params.productType().equals(productTypeOf(productId))) {
                    purchases.add(purchase);
                }
            }
        }
        post(() -> listener.onQueryPurchasesResponse(result(BillingResponseCode.OK, ""), purchases));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        if (!isReady()) {
            post(() -> listener.onAcknowledgePurchaseResponse(disconnected()));
            return;
        }
        if (TextUtils.isEmpty(params.getPurchaseToken())) {
            post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.DEVELOPER_ERROR,
                    "Invalid purchase token.")));
            return;
        }
        // Acknowledging only rewrites the stored JSON in memory; the real library sends the
        // acknowledgement to Google Play.
        int code = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (OWNED) {
            for (int i = 0; i < OWNED.size(); i++) {
                Purchase purchase = OWNED.get(i);
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) {
                    try {
                        JSONObject json = new JSONObject(purchase.getOriginalJson());
                        json.put("acknowledged", true);
                        OWNED.set(i, new Purchase(json.toString(), purchase.getSignature()));
                        code = BillingResponseCode.OK;
                    } catch (JSONException e) {
                        code = BillingResponseCode.ERROR;
                    }
                    break;
                }
            }
        }
        final BillingResult outcome = result(code, "");
        post(() -> listener.onAcknowledgePurchaseResponse(outcome));
    }

    /**
     * Test hook: records that the user owns productId under purchaseToken, so that later
     * queryPurchasesAsync calls return it. Nothing in the app calls this.
     */
    public static Purchase recordPurchaseForTest(String productId, String purchaseToken) {
        try {
            synchronized (OWNED) {
                JSONObject json = new JSONObject();
                json.put("orderId", "GPA.0000-0000-0000-" + String.format("%05d", ++orderCount));
                json.put("packageName", "");
                json.put("productId", productId);
                json.put("purchaseTime", System.currentTimeMillis());
                json.put("purchaseState", 0);
                json.put("purchaseToken", purchaseToken);
                json.put("quantity", 1);
                json.put("autoRenewing", ProductType.SUBS.equals(productTypeOf(productId)));
                json.put("acknowledged", false);
                Purchase purchase = new Purchase(json.toString(), "");
                OWNED.add(purchase);
                return purchase;
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Test hook: forgets every purchase recorded by recordPurchaseForTest. */
    public static void clearPurchasesForTest() {
        synchronized (OWNED) {
            OWNED.clear();
        }
    }

    /** Test hook: the product ids of the last purchase flow launched; nothing in the app calls this. */
    public static List<String> lastBillingFlowForTest() {
        synchronized (LAST_FLOW) {
            return new ArrayList<>(LAST_FLOW);
        }
    }

    private static Purchase findOwned(String productId) {
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getProducts().contains(productId)) {
                    return purchase;
                }
            }
        }
        return null;
    }

    /** The products on sale: the two subscriptions the app asks for, at the prices it submits. */
    private static ProductDetails catalogEntry(String productId) {
        // Name, price and currency are fixed here; the real store returns what is set up for the
        // app, priced for the user's country.
        if ("basic_monthly".equals(productId)) {
            return subscription(productId, "Basic monthly", "$1.49", 1_490_000L, "P1M");
        }
        if ("basic_yearly".equals(productId)) {
            return subscription(productId, "Basic yearly", "$14.99", 14_990_000L, "P1Y");
        }
        return null;
    }

    private static String productTypeOf(String productId) {
        return catalogEntry(productId) != null ? ProductType.SUBS : ProductType.INAPP;
    }

    private static ProductDetails subscription(String productId, String name, String formattedPrice,
                                               long priceMicros, String billingPeriod) {
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(formattedPrice, priceMicros, "USD",
                billingPeriod, 0, ProductDetails.RecurrenceMode.INFINITE_RECURRING);
        ProductDetails.SubscriptionOfferDetails offer = new ProductDetails.SubscriptionOfferDetails(
                productId.replace('_', '-'), null, "offer-token-" + productId,
                new ProductDetails.PricingPhases(Collections.singletonList(phase)));
        return new ProductDetails(productId, ProductType.SUBS, name, name, Collections.singletonList(offer));
    }

    private static BillingResult result(int code, String message) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
    }

    private static BillingResult disconnected() {
        return result(BillingResponseCode.SERVICE_DISCONNECTED, "Service connection is disconnected.");
    }

    /** Listeners are called later on the main thread, as the real client does. */
    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}

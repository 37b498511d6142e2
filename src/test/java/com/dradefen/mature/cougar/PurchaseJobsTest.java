/*
 * Drives the paid-feature dialogs end to end under Robolectric. Each test signs a user in through
 * JobTestSupport, opens the screen that gates a feature, taps through to the dialog of price plans
 * and presses its buy button. It then checks the toast, the values PreferencesUtils saved and the
 * user on the test server. The first two tests run the real billing library, which ends in a
 * "Failed purchase" toast; the last two install StoreBuilder as a shadow, so every BillingClient
 * the app builds is a Store whose purchase outcome comes from the static Store.answer set before
 * the tap.
 */
package com.dradefen.mature.cougar;

import static com.dradefen.mature.cougar.JobTestSupport.server;
import static com.dradefen.mature.cougar.JobTestSupport.signIn;
import static com.dradefen.mature.cougar.JobTestSupport.uniqueName;
import static com.dradefen.mature.cougar.JobTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.android.billingclient.api.PriceChangeFlowParams;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.dradefen.mature.cougar.db.PreferencesUtils;
import com.dradefen.mature.cougar.dialog.OpenViewLikeVipDialog;
import com.dradefen.mature.cougar.dialog.OpenVipDialog;
import com.dradefen.mature.cougar.ui.act.FilterAct;
import com.dradefen.mature.cougar.ui.ent.SignInSignUpEnt;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;

import okhttp3.RequestBody;

/**
 * Jobs 51/52: VIP and "who liked / viewed me" purchases. The real Play Billing library finds no store here; where a
 * test needs the store to answer, {@link StoreBuilder} and {@link Store} (test code only) stand in for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseJobsTest {

    @Test
    public void buyVipFromTheOwnProfileMeetsNoStoreAndGrantsNothing() {
        String name = uniqueName("buy");
        signIn(name, "secret1", 2);
        MainActivity main = meTab();
        Dialog dialog = tapForDialog(main.findViewById(R.id.tv_openVipBtn), OpenVipDialog.class);
        // The plans list is filled from the server, so four rows shows the dialog has its prices
        // before the buy button is pressed.
        assertEquals(4, plans(dialog).getAdapter().getItemCount());
        // tv_Btn1 starts the purchase; the billing answer arrives asynchronously and the app
        // reports it as a toast, hence the wait for any toast before the exact text is checked.
        dialog.findViewById(R.id.tv_Btn1).performClick();
        waitFor("the billing answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed purchase", ShadowToast.getTextOfLatestToast());
        // Nothing is granted anywhere: the local VIP flag stays false, no transaction id is saved
        // (it reads back as an empty string), and the server row keeps is_vip at 0.
        assertFalse(PreferencesUtils.getIsVip());
        assertEquals("", PreferencesUtils.getTransaction_id_Transaction_id());
        assertEquals(0, server().findUser(name).get("is_vip"));
    }

    @Test
    public void unlockWhoLikedAndWhoViewedMeMeetsNoStore() {
        SignInSignUpEnt me = signIn(uniqueName("buy"), "secret1", 2);
        // Two different fans each like and view the user, so the liked and viewed strips on the
        // profile both end with two rows.
        likeAndView(me, uniqueName("fan"));
        likeAndView(me, uniqueName("fan"));
        MainActivity main = meTab();
        RecyclerView liked = strip(main, R.id.recyclerViewLiked, 2);
        // Tapping the image of a liked row opens the unlock dialog rather than a profile; its
        // title tells the liked and viewed variants apart.
        Dialog dialog = tapForDialog(row(liked, 0).findViewById(R.id.riv_img), OpenViewLikeVipDialog.class);
        assertEquals("Who liked me", ((TextView) dialog.findViewById(R.id.tv_title1)).getText().toString());
        assertEquals(4, plans(dialog).getAdapter().getItemCount());
        dialog.findViewById(R.id.tv_Btn1).performClick();
        // Waits for the exact failure text rather than any toast, then checks the like unlock flag
        // was not set.
        waitFor("the billing answer", () -> "Failed purchase".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(PreferencesUtils.getIsLikeMeType());
        RecyclerView viewed = strip(main, R.id.recyclerViewViewed, 2);
        // Position 1 of the viewed strip opens the same dialog class, this time titled for views,
        // and the view unlock flag stays false.
        dialog = tapForDialog(row(viewed, 1).findViewById(R.id.riv_img), OpenViewLikeVipDialog.class);
        assertEquals("Who viewed me", ((TextView) dialog.findViewById(R.id.tv_title1)).getText().toString());
        assertFalse(PreferencesUtils.getIsViewMeType());
    }

    @Test
    @Config(shadows = PurchaseJobsTest.StoreBuilder.class)
    public void paidUnlockLeftPendingIsRefusedWhenTheProfileReportsIt() {
        // Store.answer is static, so it must be set before the app builds its client; OK makes the
        // test store deliver one unacknowledged purchase with order id GPA.test for the queried
        // product.
        Store.answer = BillingClient.BillingResponseCode.OK;
        SignInSignUpEnt me = signIn(uniqueName("buy"), "secret1", 2);
        likeAndView(me, uniqueName("fan"));
        MainActivity main = meTab();
        tapForDialog(row(strip(main, R.id.recyclerViewLiked, 1), 0).findViewById(R.id.riv_img),
                OpenViewLikeVipDialog.class).findViewById(R.id.tv_Btn1).performClick();
        // The purchase handler saves the order id; a non-empty saved transaction id shows the
        // handler ran, and the saved product id is the 30-day like unlock.
        waitFor("the purchase to be stored", () -> !PreferencesUtils.getTransaction_id_Transaction_id().isEmpty());
        assertEquals("like_unlock_30_day", PreferencesUtils.get(main, "product_id", ""));

        // A second me tab reloads the profile: the test waits until the server has counted exactly
        // one refused purchase for this user, then until the like unlock flag reads false, while
        // the saved order id is kept.
        MainActivity again = meTab();
        int id = me.getData().getUser().getId();
        waitFor("the report to google_pay", () -> server().refusedPurchases(id) == 1);
        waitFor("the profile to reload", () -> !PreferencesUtils.getIsLikeMeType());
        assertEquals("GPA.test", PreferencesUtils.getTransaction_id_Transaction_id());
        // Tapping a liked row still opens the unlock dialog, so the refused purchase left the
        // feature locked.
        tapForDialog(row(strip(again, R.id.recyclerViewLiked, 1), 0).findViewById(R.id.riv_img),
                OpenViewLikeVipDialog.class);
    }

    @Test
    @Config(shadows = PurchaseJobsTest.StoreBuilder.class)
    public void cancelledPaymentAtTheFilterGateToastsAndGrantsNothing() {
        // USER_CANCELED makes the test store hand the listener that code with a null purchase
        // list.
        Store.answer = BillingClient.BillingResponseCode.USER_CANCELED;
        signIn(uniqueName("buy"), "secret1", 1);
        FilterAct filter = Robolectric.buildActivity(FilterAct.class).setup().get();
        CheckBox photosOnly = filter.findViewById(R.id.tv_text3);
        // For this user the photos-only box opens the VIP dialog instead of ticking; after the buy
        // button the box is still unchecked and the cancellation shows as a toast.
        tapForDialog(photosOnly, OpenVipDialog.class).findViewById(R.id.tv_Btn1).performClick();
        assertFalse(photosOnly.isChecked());
        waitFor("the billing answer", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Payment cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferencesUtils.getIsVip());
    }

    /** The second user likes and views the first through the app's endpoints. */
    private static void likeAndView(SignInSignUpEnt me, String fanName) {
        SignInSignUpEnt fan = JobTestSupport.register(fanName, "secret1", 1);
        JobTestSupport.like(fan, me.getData().getUser().getId());
        // The view goes as multipart parts naming the viewed user with type 1; the blocking call
        // makes sure the server has the view before the profile loads.
        Map<String, RequestBody> view = JobTestSupport.parts("view_id", me.getData().getUser().getId(), "type", 1);
        assertEquals(200, JobTestSupport.api().view(fan.getData().getToken(), view).toBlocking().first().getCode());
    }

    private static MainActivity meTab() {
        // Each call builds a new MainActivity, switches it to fragment index 4 and idles the main
        // looper so the fragment's views exist before the caller looks them up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.opeMainActivityFrag(4);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static RecyclerView strip(Activity activity, int id, int rows) {
        RecyclerView list = activity.findViewById(id);
        // Keeps waiting until the adapter is set and holds exactly the given number of rows; a
        // larger or smaller count never satisfies it.
        waitFor("the strip rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
        return list;
    }

    static View row(RecyclerView list, int position) {
        // Under Robolectric the list has no size and binds no rows, so it is measured and laid out
        // at 1080 by 400; a position outside the rows that fit gives a null holder and a
        // NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView plans(Dialog dialog) {
        return dialog.findViewById(R.id.recyclerView);
    }

    /** Taps the view and waits for a new dialog of that type (the price plans come from api/order/price). */
    static Dialog tapForDialog(View view, Class<? extends Dialog> type) {
        // The dialog shown before the tap is remembered so one left over from an earlier step is
        // not mistaken for the new one; the wait ends only when the latest dialog is both new and
        // of the wanted type.
        Dialog before = ShadowDialog.getLatestDialog();
        view.performClick();
        waitFor(type.getSimpleName(), () -> ShadowDialog.getLatestDialog() != before
                && type.isInstance(ShadowDialog.getLatestDialog()));
        return ShadowDialog.getLatestDialog();
    }

    /** Test-side store: the builder of the real library hands out {@link Store} instead of its own client. */
    @Implements(className = "com.android.billingclient.api.BillingClient$Builder", isInAndroidSdk = false)
    public static class StoreBuilder {
        /**
         * Robolectric injects the builder being shadowed here, which setListener must return for
         * chaining.
         */
        @RealObject
        private BillingClient.Builder builder;
        private PurchasesUpdatedListener purchases;

        @Implementation
        protected BillingClient.Builder setListener(PurchasesUpdatedListener listener) {
            purchases = listener;
            return builder;
        }

        @Implementation
        protected BillingClient build() {
            return new Store(purchases);
        }
    }

    /** Answers the connection, the product query and the purchase flow; the purchase with {@link #answer}. */
    static class Store extends BillingClient {
        /**
         * A BillingResponseCode shared by every Store in the JVM; each test that installs the
         * shadow sets it first.
         */
        static int answer;
        private final PurchasesUpdatedListener purchases;
        /**
         * First product id of the last product query; launchBillingFlow puts it in the purchase,
         * so a query has to come before the flow.
         */
        private String sku;

        Store(PurchasesUpdatedListener purchases) {
            this.purchases = purchases;
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            // The connection succeeds at once, on the caller's thread, before startConnection
            // returns.
            listener.onBillingSetupFinished(result(BillingResponseCode.OK));
        }

        @Override
        public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
            // Only the first requested product is answered, with minimal JSON carrying its id and
            // the requested type; the checked JSONException is rethrown unchecked because the
            // overridden method cannot declare it.
            sku = params.getSkusList().get(0);
            try {
                listener.onSkuDetailsResponse(result(BillingResponseCode.OK), Collections.singletonList(
                        new SkuDetails("{\"productId\":\"" + sku + "\",\"type\":\"" + params.getSkuType() + "\"}")));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
            try {
                Purchase paid = new Purchase("{\"orderId\":\"GPA.test\",\"productId\":\"" + sku
                        + "\",\"purchaseToken\":\"token\",\"acknowledged\":false}", "signature");
                // The listener runs synchronously inside launchBillingFlow: OK delivers the single
                // purchase, any other code a null list.
                purchases.onPurchasesUpdated(result(answer),
                        answer == BillingResponseCode.OK ? Collections.singletonList(paid) : null);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
            // The flow itself always reports OK; the purchase outcome travels only through the
            // listener.
            return result(BillingResponseCode.OK);
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // Acknowledgement always succeeds at once, so the app's handling after an
            // acknowledgement runs on the same thread.
            listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK));
        }

        private static BillingResult result(int code) {
            return BillingResult.newBuilder().setResponseCode(code).build();
        }

        @Override
        public int getConnectionState() {
            return ConnectionState.CONNECTED;
        }

        @Override
        public BillingResult isFeatureSupported(String feature) {
            return result(BillingResponseCode.OK);
        }

        @Override
        public Purchase.PurchasesResult queryPurchases(String type) {
            // queryPurchases returns null, and the async queries, consume and the price change
            // flow never call their listeners, so code waiting on them gets no answer.
            return null;
        }

        @Override
        public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        }

        @Override
        public void endConnection() {
        }

        @Override
        public void launchPriceChangeConfirmationFlow(Activity activity, PriceChangeFlowParams params,
                PriceChangeConfirmationListener listener) {
        }

        @Override
        public void queryPurchaseHistoryAsync(String type, PurchaseHistoryResponseListener listener) {
        }

        @Override
        public void queryPurchasesAsync(String type, PurchasesResponseListener listener) {
        }

        @Override
        public boolean isReady() {
            return true;
        }
    }
}

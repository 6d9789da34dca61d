/*
 * Checks the rules behind the app's dialogs, each opened through DialogManager on a plain
 * AppCompatActivity: rating, refund mail, the paid trial, the repair speed-up for subscribers and
 * free users, and the more dialog. Helpers click a view, run the main looper and return the newest
 * dialog. Intents the activity started are popped one by one, and toast text is read from its own
 * view. State passes between steps through Hawk, Once, the billing test double and MobclickAgent
 * records.
 */
package com.game.humpbackwhale.recover.master.GpveDialog;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.game.humpbackwhale.recover.master.GpveModel.GpveControllerModel;
import com.game.humpbackwhale.recover.master.GpveSplashActivity;
import com.mobiwhale.gpve.R;
import com.orhanobut.hawk.Hawk;
import com.umeng.analytics.MobclickAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import app.remote.DialogManager;
import app.remote.purchase.PurchaseHelper;
import app.remote.purchase.RestorePurchaseHandler;
import butterknife.internal.DebouncingOnClickListener;
import jonathanfinerty.once.Once;

@RunWith(RobolectricTestRunner.class)
public class GpveDialogRulesTest {

    /**
     * A new activity for each test, so intents and finishing state from one test never affect
     * another.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Returns the newest dialog, which is either a dialog the click opened or the same dialog when
     * nothing new appeared.
     */
    private Dialog click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The binding's own listener, past ButterKnife's app-wide debounce. */
    private Dialog doClick(Dialog dialog, int id) {
        View view = dialog.findViewById(id);
        ((DebouncingOnClickListener) shadowOf(view).getOnClickListener()).doClick(view);
        shadowOf(getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private Intent nextStarted() {
        // Each call takes the next recorded intent off the queue, so calling it twice returns two
        // different intents.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** ToastUtils shows its text in a view of its own. */
    private String toastText() {
        View toast = ShadowToast.getLatestToast().getView();
        return ((TextView) toast.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void ratingLikeOpensStoreNoLikeMailsSupportCloseFinishes() {
        DialogManager.getInstance().showRatingDialog(activity, true);
        Dialog rating = ShadowDialog.getLatestDialog();

        // Like opens the store page and marks firstRating as done, while the rating dialog stays
        // open.
        click(rating, R.id.btn_Like);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/details"));
        assertTrue(Once.beenDone("firstRating"));
        assertTrue(rating.isShowing());

        // No-like opens a separate contact dialog; its contact button sends mail to the support
        // address and closes that dialog.
        Dialog contact = click(rating, R.id.btn_NoLike);
        assertTrue(contact != rating && contact.isShowing());
        click(contact, R.id.btn_Contact);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertArrayEquals(new String[]{activity.getString(R.string.email_gpve)},
                mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertFalse(contact.isShowing());

        // Close on the rating dialog finishes the activity.
        click(rating, R.id.btn_Close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refundMailListsEveryStoredOrderWithItsPrice() {
        // A LinkedHashMap keeps insertion order, so the order numbers appear in the subject in
        // that order: GPA.1, then GPA.2.
        Map<String, String> orders = new LinkedHashMap<>();
        orders.put("recycle_image_free", "GPA.1");
        orders.put("recycle_image_annual", "GPA.2");
        Hawk.put(RestorePurchaseHandler.ORDER_ID_KEY, orders);
        // A price is stored only for the first product; the second order has none, and its line
        // shows US00 instead.
        Hawk.put("recycle_image_free", "4,99");

        DialogManager.getInstance().showRefundDialog(activity);
        Dialog refund = ShadowDialog.getLatestDialog();
        Dialog apply = click(refund, R.id.btn_Refund);
        Intent mail = nextStarted();
        String theme = activity.getString(R.string.refund_dialog_ref_theme_gpve);
        assertEquals(theme + "GPA.1" + theme + "GPA.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String lines = "\n" + activity.getString(R.string.refund_dialog_ref_note_gpve)
                + "\n" + activity.getString(R.string.refund_dialog_ref_sure_gpve)
                + "\n" + activity.getString(R.string.refund_dialog_ref_handle_gpve);
        String price = activity.getString(R.string.refund_dialog_ref_price_gpve);
        // Each order adds the price label, its price and the same three lines, in the same order
        // as the subject.
        assertEquals(price + "4,99" + lines + price + "US00" + lines, mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(refund.isShowing());
        assertEquals(activity.getString(R.string.apply_dialog_refund1_gpve), text(apply, R.id.tv_content1));

        // Cancel sends the same mail, but the dialog it opens shows the sub1 text instead of
        // refund1.
        DialogManager.getInstance().showRefundDialog(activity);
        apply = click(ShadowDialog.getLatestDialog(), R.id.btn_Cancel);
        assertEquals(theme + "GPA.1" + theme + "GPA.2", nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.apply_dialog_sub1_gpve), text(apply, R.id.tv_content1));
    }

    @Test
    public void trialOpenedByVipCloseBuysWithGrantAndReportsCancelledFlow() throws Exception {
        // Empties the billing double and the analytics records, so only this test's flow is seen.
        BillingClient.resetForTest();
        MobclickAgent.records.clear();
        PurchaseHelper.setSkuIds(GpveSplashActivity.imageSkuIds, GpveSplashActivity.annualSkuIds);
        // Supplies price details for the free product, which the trial dialog shows.
        BillingClient.supplySkuDetailsForTest(new SkuDetails(
                "{\"productId\":\"recycle_image_free\",\"price_amount_micros\":59990000,\"price_currency_code\":\"USD\"}"));
        DialogManager.getInstance().showVipDialog(activity, activity, "");
        shadowOf(getMainLooper()).idle();
        // Closing the VIP dialog opens the trial; doClick skips the debounce that would drop the
        // clicks that follow.
        Dialog trial = doClick(ShadowDialog.getLatestDialog(), R.id.btn_Close_gpve);

        // With no granted flow, the purchase fails: a failure event is recorded and the trial
        // subscription stays off.
        doClick(trial, R.id.btn_SubFree_gpve);
        boolean reported = false;
        for (Object[] record : MobclickAgent.records) {
            reported |= "sub_first_3day_failure".equals(record[1]);
        }
        assertTrue(reported);
        assertFalse(GpveControllerModel.isSubsFreeGpve());

        // The next purchase flow is granted, so the second click subscribes, stores order GPA.7
        // under the product id, and closes the trial.
        BillingClient.grantNextFlowForTest(new Purchase("{\"productId\":\"recycle_image_free\",\"orderId\":\"GPA.7\"}", ""));
        doClick(trial, R.id.btn_SubFree_gpve);
        assertTrue(GpveControllerModel.isSubsFreeGpve());
        Map<String, String> orderIds = Hawk.get(RestorePurchaseHandler.ORDER_ID_KEY, new LinkedHashMap<>());
        assertEquals("GPA.7", orderIds.get("recycle_image_free"));
        assertFalse(trial.isShowing());
        // Empties billing again so the purchase granted here does not reach other tests.
        BillingClient.resetForTest();
    }

    @Test
    public void subscriberSpeedsUpOnceADayUntilRepairIsDone() {
        GpveControllerModel.setSubsAnnualGpve(true);
        DialogManager.getInstance().showRepairDialog(activity, activity);
        Dialog repair = ShadowDialog.getLatestDialog();
        // A second yes on the same day adds nothing: RepairSize stays at 500 after two clicks.
        click(repair, R.id.dialog_fragment_repair_yes);
        click(repair, R.id.dialog_fragment_repair_yes);
        assertEquals(500f, Hawk.get("RepairSize", 0f), 0f);
        click(repair, R.id.dialog_fragment_repair_no);
        assertFalse(repair.isShowing());
        // A stored size of 5000 plus the updateRepair broadcast still leaves the yes button
        // visible; the value is then set back to 500.
        Hawk.put("RepairSize", 5000f);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(new Intent("updateRepair"));
        shadowOf(getMainLooper()).idle();
        assertEquals(View.VISIBLE, repair.findViewById(R.id.dialog_fragment_repair_yes).getVisibility());
        Hawk.put("RepairSize", 500f);

        Date stored = Hawk.get("repairDate");
        // Moving the stored date back one day allows another speed-up, which takes RepairSize from
        // 500 to 1000.
        Hawk.put("repairDate", new Date(stored.getTime() - 24 * 3600 * 1000L));
        DialogManager.getInstance().showRepairDialog(activity, activity);
        repair = click(ShadowDialog.getLatestDialog(), R.id.dialog_fragment_repair_yes);
        assertEquals(1000f, Hawk.get("RepairSize", 0f), 0f);
        assertEquals(View.VISIBLE, repair.findViewById(R.id.dialog_fragment_repair_yes).getVisibility());

        // Moving it back two days and clicking again hides the yes button and shows the success
        // view and text.
        Hawk.put("repairDate", new Date(stored.getTime() - 48 * 3600 * 1000L));
        DialogManager.getInstance().showRepairDialog(activity, activity);
        repair = click(ShadowDialog.getLatestDialog(), R.id.dialog_fragment_repair_yes);
        assertEquals(View.GONE, repair.findViewById(R.id.dialog_fragment_repair_yes).getVisibility());
        assertEquals(View.VISIBLE, repair.findViewById(R.id.dialog_fragment_repair_success).getVisibility());
        assertEquals(activity.getString(R.string.dialog_fragment_repair_success),
                text(repair, R.id.dialog_fragment_repair));
    }

    @Test
    public void freeUserNeedsAnAdAndStopsAtTenAds() {
        // A free user without an available ad gets the no-ad toast, and RepairSize stays at 0.
        DialogManager.getInstance().showRepairDialog(activity, activity);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_fragment_repair_yes);
        assertEquals(activity.getString(R.string.dialog_fragment_repair_no_ad), toastText());
        assertEquals(0f, Hawk.get("RepairSize", 0f), 0f);

        // With the rewarded count stored at 10, the same click shows the speed-limit toast.
        Hawk.put("rewardedCountKey", 10);
        DialogManager.getInstance().showRepairDialog(activity, activity);
        click(ShadowDialog.getLatestDialog(), R.id.dialog_fragment_repair_yes);
        assertEquals(activity.getString(R.string.dialog_fragment_repair_speed_limit),
                toastText());
    }

    @Test
    public void moreModeOpensFeedbackPeopleModeMailsSupport() {
        DialogManager.getInstance().showMoreDialog(activity, true);
        Dialog more = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.dialog_more_title), text(more, R.id.more_title));
        // In the true mode, Go opens a VIEW intent with a mailto link to the support address.
        click(more, R.id.btn_Go);
        Intent feedback = nextStarted();
        assertEquals(Intent.ACTION_VIEW, feedback.getAction());
        assertEquals("mailto:" + activity.getString(R.string.email_gpve), feedback.getDataString());

        DialogManager.getInstance().showMoreDialog(activity, false);
        // In the false mode, Go sends a SENDTO mail whose subject is the question text.
        click(ShadowDialog.getLatestDialog(), R.id.btn_Go);
        Intent mail = nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(activity.getString(R.string.Your_question_gpve), mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}

/*
 * Exercises the goodie store against StubServer, starting each test from a new anonymous user.
 * Request classes are driven directly through call, which wraps each callback interface in a
 * dynamic proxy and passes answers to a queue that the test thread waits on. Helpers chain these
 * requests to reach a given user state: registered, email verified by opening the logged link,
 * phone verified with the logged SMS code, profile and addresses loaded, and the points balance
 * read through the dashboard. Tests then build RewardListActivity, RewardDetailActivity or
 * ProfileActivity and check what they show. Server log lines expose the codes, links and the
 * number of successful orders.
 */
package com.mirotec.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.getkeepsafe.taptargetview.TapTargetView;
import com.mirotec.MainThread;
import com.mirotec.R;
import com.mirotec.network.ResponseModel;
import com.mirotec.network.model.GoodieModel;
import com.mirotec.network.request.*;
import com.mirotec.network.response.GoodiesRespModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.function.Function;

import server.StubServer;
import unnamed.*;

/** The goodie store against the stand-in server: browse, target, order and its gates, SMS check, ordered goodies. */
@RunWith(RobolectricTestRunner.class)
public class RewardStoreTest {
    private StubServer server;
    /**
     * host is a plain BaseActivity used for its request execution, API objects, gson and
     * preferences; none of its screen is exercised.
     */
    private BaseActivity host;
    /**
     * The helpers below read these preferences to see what requests and screens have stored.
     */
    private SharedPreferences prefs;

    /** Each test starts as a new user: an anonymous account, made by IntroActivity's requests. */
    @Before
    public void newAnonymousUser() throws Exception {
        server = StubServer.start(0);
        server.pointAppAtThis();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        prefs = host.preferences;
        // Built only for the effect of its constructor; the instance is not kept.
        new SignedInUser();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs a request class and waits for its answer; errors go to the host's onError, as in the app. */
    @SuppressWarnings("unchecked")
    private <T> ResponseModel call(Class<T> callback, Function<T, BaseRequest> request) throws InterruptedException {
        BlockingQueue<ResponseModel> answers = new LinkedBlockingQueue<>();
        // onError is forwarded to host.onError with the request and the throwable. Any other
        // method whose first argument is a ResponseModel feeds the queue, and the rest are
        // ignored. The args null check covers callback methods without parameters.
        T listener = (T) Proxy.newProxyInstance(callback.getClassLoader(), new Class<?>[]{callback}, (proxy, method, args) -> {
            if (method.getName().equals("onError")) host.onError((BaseRequest) args[0], (Throwable) args[1]);
            else if (args != null && args[0] instanceof ResponseModel) answers.add((ResponseModel) args[0]);
            return null;
        });
        host.executeRequest(request.apply(listener), false);
        // MainThread.next waits for the queue's next answer. Asserting isSuccess makes a chain of
        // helpers fail at the first step the server refused, so every caller sees only successful
        // answers.
        ResponseModel answer = MainThread.next(answers);
        assertTrue(answer.isSuccess);
        return answer;
    }

    private static String lastLog(String prefix) {
        String found = null;
        // The loop keeps overwriting found, so the last matching line wins. The result is the text
        // after that line's last ": "; a line ending ": 4711" gives "4711", and null means no line
        // matched, which smsSent polls on.
        for (String line : StubServer.log()) if (line.startsWith(prefix)) found = line.substring(line.lastIndexOf(": ") + 2);
        return found;
    }

    private static long orders() {
        // Only lines ending in "/user/order -> 200" count, so refused orders answered with any
        // other status are not included.
        return StubServer.log().stream().filter(l -> l.endsWith("/user/order -> 200")).count();
    }

    /** RegisterActivity's and ProfileFragment's requests: email, full profile, an address (not loaded yet). */
    private void register() throws Exception {
        call(UpdateUserProfileTask.UpdateUserProfileCallback.class, cb -> new UpdateUserProfileTask(prefs, host.userApi,
                new UpdateUserProfileReqModel(AppPreferences.getUserId(prefs), "Ada", "Byron", "ada", "ada@example.org",
                        "1990-12-10", "female", "secret", false), cb));
        // The test sets the flag itself because the profile request is called directly, not
        // through RegisterActivity.
        AppPreferences.setAnonymous(prefs, false);
        call(CreateUserAddressRequest.CreateUserAddressCallback.class, cb -> new CreateUserAddressRequest(prefs, host.userApi,
                new CreateUserAddressReqModel("Main street", "1", "Berlin", "10115", "DE"), cb));
        // Addresses are not loaded here, so the preferences hold no address id until loadAddresses
        // runs. The address gate in orderGatesRefuseWithTheirOwnMessagesAndOrderNothing depends on
        // that.
        loadProfile();
    }

    private void loadProfile() throws Exception {
        // saveUserProfile stores the answer in the preferences, where the store's gates read the
        // profile state.
        host.saveUserProfile(call(UserProfileTask.UserProfileCallback.class, cb -> new UserProfileTask(prefs, host.userApi, cb)));
    }

    private void loadAddresses() throws Exception {
        host.saveUserAddresses(call(UserAddressesRequest.UserAddressesListener.class, cb -> new UserAddressesRequest(prefs, host.userApi, cb)));
    }

    /** The mail's verify link, opened as a browser would. */
    private void openVerifyLink() throws Exception {
        // Only the status is checked. After a resend, lastLog returns the newer link, so that is
        // the one opened.
        assertEquals(200, ((HttpURLConnection) new URL(lastLog("verify link")).openConnection()).getResponseCode());
    }

    private void verifyPhone() throws Exception {
        String id = AppPreferences.getUserId(prefs);
        call(SendSmsTask.SendSmsCallback.class, cb -> new SendSmsTask(prefs, host.userApi, new SendSmsReqModel("+4930555", id), cb));
        // The code comes from the server log and is sent with the same number and user id as the
        // SMS request.
        call(VerifySmsTask.VerifySmsCallback.class, cb -> new VerifySmsTask(prefs, host.userApi, new VerifySmsReqModel("+4930555", lastLog("SMS code"), id), cb));
    }

    /** The dashboard fetches the balance and stores it where the store reads it. */
    private void dashboardPoints(int expected) throws Exception {
        // The activity is not kept; it is built only so it fetches the balance and stores it.
        Robolectric.buildActivity(DashboardActivity.class).setup();
        MainThread.runUntil(() -> AppPreferences.getPoint(prefs) == expected);
        assertEquals(expected, AppPreferences.getPoint(prefs));
    }

    /** Registered, email and phone verified, profile and address loaded: 750 points for the complete profile. */
    private void readyUser() throws Exception {
        register();
        openVerifyLink();
        verifyPhone();
        loadProfile();
        loadAddresses();
        // 750 is the balance expected once all of the steps above are done.
        dashboardPoints(750);
    }

    private void order(String goodieId) throws Exception {
        // Uses the stored address id, so loadAddresses must have run first.
        call(PostGoodieOrderRequest.PostGoodieOrderListener.class, cb -> new PostGoodieOrderRequest(prefs, host.userApi,
                new PostGoodieOrderReqModel(AppPreferences.getUserAddressId(prefs), goodieId), cb));
    }

    private RewardDetailActivity detail(String id, boolean tutorial) throws Exception {
        // The list is fetched to get the full GoodieModel. If no goodie has the given id, the
        // extra stays unset.
        GoodiesRespModel list = (GoodiesRespModel) call(GoodiesRequest.GoodiesCallback.class, cb -> new GoodiesRequest(prefs, host.userApi, cb)).data;
        Intent intent = new Intent(host, RewardDetailActivity.class).putExtra("SHOW_TUTORIAL", tutorial);
        for (GoodieModel g : list.goodies) if (g.id.equals(id)) intent.putExtra("RewardDetailExtra", g);
        RewardDetailActivity activity = Robolectric.buildActivity(RewardDetailActivity.class, intent).setup().get();
        // Ten rounds of idling and sleeping 50 ms give roughly half a second for the background
        // answer to be posted and then run on the main looper. The count is fixed and no condition
        // is checked.
        for (int i = 0; i < 10; i++) { // its stock check comes back
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return activity;
    }

    private static View dialog(BaseActivity activity, String tag) throws InterruptedException {
        // Unlike an immediate lookup, this waits for the fragment to be added, because the dialogs
        // here appear after a server answer.
        MainThread.runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getView();
    }

    private static String infoText(BaseActivity activity, String tag) throws InterruptedException {
        return ((TextView) dialog(activity, tag).findViewById(R.id.info_text)).getText().toString();
    }

    /** Taps the tutorial's highlight in the middle of the target view; the highlight goes. */
    private static void tapTutorialOn(BaseActivity activity, int targetId) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The tutorial overlay is the decor view's last child, so that child is taken and checked
        // to be a TapTargetView.
        View overlay = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(overlay instanceof TapTargetView);
        View target = activity.findViewById(targetId);
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        // Targets the centre of the view: a view at (100, 200) with a size of 80 by 40 gives (140,
        // 220).
        float x = at[0] + target.getWidth() / 2f, y = at[1] + target.getHeight() / 2f;
        // A down and an up at the same point count as a tap on the highlight. Idling then runs the
        // dismissal, and a null parent shows the overlay has been removed.
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(overlay.getParent());
    }

    @Test
    public void dashboardOpensTheStoreWhoseCardOpensTheDetailAndOfflineShowsTheCachedList() throws Exception {
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.goodie_store_target).performClick();
        Intent store = shadowOf(dashboard).getNextStartedActivity();
        RewardListActivity list = Robolectric.buildActivity(RewardListActivity.class, store).setup().get();
        MainThread.runUntil(() -> list.recyclerView.getChildCount() > 0);
        // The list holds four goodies; tapping the tutorial highlight then starts the detail for
        // the next tutorial step with SHOW_TUTORIAL set to true.
        assertEquals(4, list.recyclerView.getAdapter().getItemCount());
        tapTutorialOn(list, R.id.tutorial_point);
        Intent step3 = shadowOf(list).getNextStartedActivity();
        assertTrue(step3.getBooleanExtra("SHOW_TUTORIAL", false));

        // Child 1 is the second card, which must hold the goodie with id g2.
        View card = list.recyclerView.getChildAt(1);
        assertEquals("10 EUR shop voucher", ((TextView) card.findViewById(R.id.item_card_header)).getText().toString());
        card.findViewById(R.id.constraintLayout7).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(RewardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("g2", ((GoodieModel) opened.getParcelableExtra("RewardDetailExtra")).id);

        // With no active network, the list is built from the goodies cached in the preferences and
        // still shows all four.
        shadowOf(host.connectivityManager).setActiveNetworkInfo(null);
        assertEquals(4, Robolectric.buildActivity(RewardListActivity.class).setup().get().recyclerView.getAdapter().getItemCount());
        // an empty cached list has no first goodie for the tutorial to open
        AppPreferences.setGoodieList(prefs, "{\"goodies\":[]}");
        // Built with the store intent again, but with an empty cached list, so no TapTargetView is
        // added last.
        ViewGroup empty = (ViewGroup) Robolectric.buildActivity(RewardListActivity.class, store).setup().get().getWindow().getDecorView();
        assertFalse(empty.getChildAt(empty.getChildCount() - 1) instanceof TapTargetView);
    }

    @Test
    public void tutorialTapSetsTheTargetGoodieWhoseDetailThenHidesItsAddButton() throws Exception {
        RewardDetailActivity detail = detail("g2", true);
        tapTutorialOn(detail, R.id.view_reward_detail_add_button);
        MainThread.runUntil(() -> !AppPreferences.getUserTargetGoodie(prefs).isEmpty());
        // The target goodie is stored as JSON, and parsing it back gives g2.
        assertEquals("g2", host.gson.fromJson(AppPreferences.getUserTargetGoodie(prefs), GoodieModel.class).id);
        assertEquals(DashboardActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // A later detail of the same goodie without the tutorial hides the add button because it
        // is already the target.
        assertNotEquals(View.VISIBLE, detail("g2", false).button.getVisibility());
    }

    @Test
    public void orderShowsTheVoucherTakesThePriceAndTooFewPointsAreRefused() throws Exception {
        readyUser();
        RewardDetailActivity detail = detail("g3", false);
        detail.checkoutButton.performClick();
        dialog(detail, "info_confirm_purchase").findViewById(R.id.info_positive_button).performClick();
        View success = dialog(detail, "goodie_order_success");
        // The voucher text is the number shown, " / ", then ten word characters.
        assertTrue(((TextView) success.findViewById(R.id.orderedGoodieVoucherCode)).getText().toString().matches("\\+49 30 0000000 / \\w{10}"));
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(l -> l.msg.startsWith("voucher_redeemed")));
        // back does not close it: only OK goes on
        Dialog shown = ((DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("goodie_order_success")).getDialog();
        // Back is sent straight to the dialog; it must stay open until OK is pressed, which then
        // leads to the rating dialog.
        shown.onBackPressed();
        assertTrue(shown.isShowing());
        success.findViewById(R.id.orderedGoodieOkButton).performClick();
        assertNotNull(dialog(detail, "rate_us_dialog"));

        // The balance drops from 750 to 450, so the order took 300 points.
        dashboardPoints(450);
        RewardDetailActivity dearer = detail("g2", false);
        dearer.checkoutButton.performClick();
        // g2 is refused with the not-enough-points message and no order is sent, so the count
        // stays at one.
        assertEquals(dearer.getString(R.string.order_not_enough_points), infoText(dearer, "info_not_enough_points"));
        assertEquals(1, orders());
    }

    @Test
    public void orderGatesRefuseWithTheirOwnMessagesAndOrderNothing() throws Exception {
        RewardDetailActivity detail = detail("g3", false);
        detail.checkoutButton.performClick();
        // The first gate refuses an anonymous user before any other check.
        assertEquals(detail.getString(R.string.order_unregistered_profile), infoText(detail, "info_login_or_register"));

        register();
        detail.checkoutButton.performClick();
        // Once registered but with an unverified email, the resend gate shows a visible resend
        // button.
        assertEquals(detail.getString(R.string.order_unverified_profile_settings), infoText(detail, "info_reward_resend_email"));
        String firstLink = lastLog("verify link");
        View resend = dialog(detail, "info_reward_resend_email").findViewById(R.id.info_negative_button);
        assertEquals(View.VISIBLE, resend.getVisibility());
        resend.performClick();
        assertNotNull(dialog(detail, "info_reward_order_approve_email"));
        // Pressing resend logs a new verify link that differs from the first one.
        assertNotEquals(firstLink, lastLog("verify link"));
        openVerifyLink();
        verifyPhone();
        dashboardPoints(750);
        detail.checkoutButton.performClick();
        // With email and phone verified and 750 points but no address loaded, the address gate
        // refuses; no order has reached the server.
        assertEquals(detail.getString(R.string.order_address_not_set), infoText(detail, "info_complete_profile"));
        assertEquals(0, orders());

        loadAddresses();
        // A direct order takes g3, so the next attempt through the screen is refused as out of
        // stock and the count stays at one.
        order("g3");
        RewardDetailActivity soldOut = detail("g3", false);
        soldOut.checkoutButton.performClick();
        dialog(soldOut, "info_confirm_purchase").findViewById(R.id.info_positive_button).performClick();
        MainThread.runUntil(() -> soldOut.findViewById(R.id.snackbar_text) != null);
        assertEquals("This goodie is out of stock", ((TextView) soldOut.findViewById(R.id.snackbar_text)).getText().toString());
        assertEquals(1, orders());
    }

    /** A registered user's first order opens the SMS dialog, which sends a code to the number typed. */
    private View smsSent() throws Exception {
        register();
        // The phone is not verified here, so the order opens the SMS dialog instead of the
        // confirmation.
        openVerifyLink();
        loadProfile();
        RewardDetailActivity detail = detail("g1", false);
        detail.checkoutButton.performClick();
        View sms = dialog(detail, "sms_verify_fragment");
        TextView number = sms.findViewById(R.id.sms_verify_phone_number);
        // The number field starts with "+1" and is replaced before sending.
        assertEquals("+1", number.getText().toString());
        number.setText("+49 30 1234567");
        sms.findViewById(R.id.sms_verify_phone_number_enter).performClick();
        // The latest alert dialog confirms the number, and then the test waits until the server
        // logs the code it sent.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        MainThread.runUntil(() -> lastLog("SMS code") != null);
        return sms;
    }

    @Test
    public void smsCodeOfAnIncomingSmsVerifiesThePhone() throws Exception {
        // READ_SMS is granted before the SMS dialog is opened.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_SMS);
        View sms = smsSent();
        String code = lastLog("SMS code");

        // The broadcast carries one PDU in the "pdus" array, holding a text that contains the
        // logged code.
        host.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("pdus", new Object[]{deliverPdu("Your code: " + code)}));
        // Advancing the main looper's clock by two seconds lets tasks posted with a delay run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainThread.runUntil(() -> AppPreferences.isPhoneNumberApproved(prefs));
        assertTrue(AppPreferences.isPhoneNumberApproved(prefs));
        // The code field must have been filled in from the incoming SMS.
        assertEquals(code, ((TextView) sms.findViewById(R.id.sms_verify_code)).getText().toString());
    }

    @Test
    public void aWrongSmsCodeIsToldOnTheDialog() throws Exception {
        View sms = smsSent();
        ((TextView) sms.findViewById(R.id.sms_verify_code)).setText(lastLog("SMS code") + "0");
        sms.findViewById(R.id.sms_verify_code_enter).performClick();
        // The snackbar is searched from the dialog's root view, since it is shown on the dialog
        // rather than in the activity's content.
        MainThread.runUntil(() -> sms.getRootView().findViewById(R.id.snackbar_text) != null);
        assertEquals("The SMS code is wrong", ((TextView) sms.getRootView().findViewById(R.id.snackbar_text)).getText().toString());
    }

    /** A GSM SMS-DELIVER PDU with a UCS-2 text, as the radio hands it over. */
    private static byte[] deliverPdu(String text) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        byte[] body = text.getBytes(StandardCharsets.UTF_16BE);
        // The last header byte is body.length, the byte count of the UTF-16BE text: a 17-character
        // text gives 34.
        pdu.write(new byte[]{0, 4, 4, (byte) 0x81, 0x21, 0x43, 0, 8, 0x62, 0x21, 0x51, 0, 0, 0, 0, (byte) body.length}, 0, 16);
        pdu.write(body, 0, body.length);
        return pdu.toByteArray();
    }

    @Test
    public void orderedGoodiesShowEmptyThenTheOrderWhoseTapCopiesTheVoucherCode() throws Exception {
        readyUser();
        ProfileActivity empty = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // Page index 2 shows the ordered goodies; before any order its empty-list message is
        // visible.
        empty.viewPager.setCurrentItem(2);
        MainThread.runUntil(() -> empty.findViewById(R.id.empty_list_message).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_list_message).getVisibility());

        order("g1");
        // A fresh ProfileActivity is built after the order so it loads a list that includes it.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        profile.viewPager.setCurrentItem(2);
        RecyclerView list = profile.findViewById(R.id.ordered_goodies);
        MainThread.runUntil(() -> list.getChildCount() > 0);
        TextView code = list.getChildAt(0).findViewById(R.id.ordered_goodie_voucher_code);
        assertEquals(10, code.getText().length());
        // Tapping the ten-character voucher code must put exactly that text into the clipboard's
        // primary clip.
        code.performClick();
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}

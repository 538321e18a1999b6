/*
 * Robolectric tests that drive AppMineFragment inside AppMainActivity against a local AppServer,
 * checking what it shows and which screens it opens. Each load stores a token and builds a fresh
 * activity. For a known user, load then waits for replies, because HttpManager answers on OkHttp
 * threads and posts back to the main looper. Helpers report texts and visibility as compact
 * strings, click views or grid labels, and check the sticky events and started intent that a
 * navigation leaves behind.
 */
package com.pelsarix.allhs.fragment;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.centos.base.event.MessageEvent;
import com.centos.base.utils.SPManager;
import com.pelsarix.allhs.R;
import com.pelsarix.allhs.server.AppServer;
import com.pelsarix.allhs.ui.AppMainActivity;
import com.pelsarix.allhs.ui.home.*;
import com.pelsarix.allhs.ui.mine.*;
import com.pelsarix.allhs.ui.system.*;
import com.pelsarix.allhs.ui.web.AppWebActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppMineFragmentTest {
    /**
     * The same preferences file, named app, that SPManager and SPUtils read, here on the
     * Robolectric application.
     */
    private final SPManager preferences = new SPManager(RuntimeEnvironment.getApplication());
    /**
     * Its constructor starts the HTTP server and sets allhs.base.url. JUnit builds a new test
     * object for each test, so each test gets a new server.
     */
    private final AppServer server = new AppServer();
    private final int[] amounts = {R.id.sAccount1, R.id.sAccount2, R.id.sAccount3, R.id.sAccount4, R.id.sAccount5, R.id.sAccount12,
            R.id.sAccount32, R.id.sAccount42};
    private AppMainActivity activity;

    /**
     * Declares Exception because the AppServer field initializer can throw IOException.
     */
    public AppMineFragmentTest() throws Exception {
    }

    private void load(String token) {
        // The token is stored before the activity is built, because setupActivity runs create,
        // start and resume in one call.
        preferences.putString("TOKEN", token);
        activity = Robolectric.setupActivity(AppMainActivity.class);
        // Only tokens with a user in the server data wait, here until the level text and the third
        // amount are filled.
        if (server.user(token) != null) await(() -> !texts(R.id.mLevel).isEmpty() && !texts(R.id.sAccount3).isEmpty());
    }

    private void await(BooleanSupplier done) {
        // Up to 500 rounds of 10 ms, about five seconds. Each sleep lets OkHttp threads finish,
        // then idle runs the tasks they posted to the main looper.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            LockSupport.parkNanos(10_000_000);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private String texts(int... ids) {
        String texts = "";
        // Each text gets a leading space and trim drops the first, so views reading 0 and 3 give
        // "0 3".
        for (int id : ids) texts += " " + ((TextView) activity.findViewById(id)).getText();
        return texts.trim();
    }

    private String shown(int... ids) {
        String shown = "";
        // One sign per view, + when isShown is true, so three views can give a string like +-+.
        for (int id : ids) shown += activity.findViewById(id).isShown() ? "+" : "-";
        return shown;
    }

    /** Butter Knife takes one click per frame. */
    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the re-enable task that Butter Knife posts, so a second click in the same
        // test is not dropped.
        shadowOf(getMainLooper()).idle();
    }

    private void tap(String label) {
        GridView grid = (GridView) activity.findViewById(R.id.sInfoList);
        // getPosition gives -1 for a label not in the adapter. The item view passed is null.
        grid.performItemClick(null, ((ArrayAdapter<String>) grid.getAdapter()).getPosition(label), 0);
    }

    private Intent opened(Class<?> screen, String... stickyTypeAndMessage) {
        for (String expected : stickyTypeAndMessage) {
            // Takes and clears the sticky event, then compares type and message joined by a space.
            // An empty type therefore gives a leading space.
            MessageEvent event = EventBus.getDefault().removeStickyEvent(MessageEvent.class);
            assertEquals(expected, event.type + " " + event.message);
        }
        // getNextStartedActivity consumes the recorded intent, so successive calls check screens
        // in the order they were started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private boolean pulledDown() {
        // During a refresh the refresh layout's first child is moved down, and closing the header
        // puts it back at 0.
        return ((ViewGroup) activity.findViewById(R.id.sRefreshLayout)).getChildAt(0).getTranslationY() > 0;
    }

    private void pull() {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // MotionEvent.obtain takes y as its fifth argument. action*200 puts DOWN (0) at y 0
            // and UP (1) at y 200, a 200-pixel drag downward.
            activity.findViewById(R.id.sRefreshLayout).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 9, action * 200, 0));
        }
        assertTrue(pulledDown());
    }

    @Test
    public void loggedOutShowsTheLoginPromptAndSendsActionsToLogin() {
        load("");
        assertEquals("+++--", shown(R.id.mToolbar, R.id.sLoginLayout, R.id.mNewEarnings, R.id.sMineInfoLayout, R.id.mOldEarnings));
        assertEquals("0 0 0 0 0 0 0 0", texts(amounts));
        click(R.id.sAvatar);
        // The avatar leads to login, leaving a sticky event with an empty type and the message
        // un_new_main.
        opened(AppLoginActivity.class, " un_new_main");
    }

    @Test
    public void profileAndEarningsFollowTheServer() {
        load("a");
        assertEquals("小林", texts(R.id.mPhone));
        assertEquals("12.50 3 40 1 9 12.50 40 1", texts(amounts));
        assertEquals("++---", shown(R.id.sVIP, R.id.mOldEarnings, R.id.mNewEarnings, R.id.mRenew, R.id.mValidity));
        load("b");
        assertEquals("138002 有效期: 2027-06-30", texts(R.id.mPhone, R.id.mValidity));
        assertEquals("--+++", shown(R.id.sVIP, R.id.mOldEarnings, R.id.mNewEarnings, R.id.mRenew, R.id.mValidity));
        // AppServer answers from this same JSON object, so the edit shows up in the replies of the
        // next load.
        server.user("b").getAsJsonObject("user-info").addProperty("level", 6);
        load("b");
        assertEquals("+-", shown(R.id.mOldEarnings, R.id.mNewEarnings));
    }

    @Test
    public void pullDownReloadsUntilAnAnswerOrErrorEndsIt() {
        load("a");
        // load does not wait for the notice reply, so the hint is awaited on its own.
        await(() -> shown(R.id.mNoticeHint).equals("+"));
        server.user("a").getAsJsonArray("notices").remove(0);
        server.user("a").getAsJsonObject("account").addProperty("balance", "99");
        pull();
        await(() -> texts(R.id.sAccount1).equals("99") && shown(R.id.mNoticeHint).equals("-") && !pulledDown());
        // With the server stopped the reload fails, and the error must still close the header and
        // show a toast.
        server.stop();
        pull();
        await(() -> ShadowToast.getTextOfLatestToast() != null && !pulledDown());
    }

    @Test
    public void headerActionsOpenTheirScreens() {
        load("a");
        click(R.id.sAvatar);
        opened(AppSettingActivity.class);
        click(R.id.mRenew);
        opened(AppVipActivity.class, " bottom_show");
        click(R.id.sLoginLayout);
        opened(AppLoginActivity.class, " un_new_main");
        click(R.id.sEarnings);
        opened(AppVipActivity.class);
        // With the stored level at 2, the same earnings click opens the privilege screen instead
        // of the VIP one.
        preferences.putInt("USER_LEVEL", 2);
        click(R.id.sEarnings);
        opened(AppPrivilegeActivity.class);
    }

    @Test
    public void withdrawPostsItsAmountUnlessEmpty() {
        load("a");
        click(R.id.sWithdraw1);
        opened(AppWithdrawActivity.class, "1 12.50");
        click(R.id.sWithdraw2);
        opened(AppWithdrawActivity.class, "2 3");
        load("b");
        // For user b this button opens nothing and shows the error toast instead.
        click(R.id.sWithdraw2);
        assertEquals("数据有误, 请稍后重试", ShadowToast.getTextOfLatestToast());
        load("x");
        // For the unknown token x the server answers 401 with a message, and both toasts must
        // appear before the test goes on.
        await(() -> ShadowToast.showedToast("信息获取失败") && ShadowToast.showedToast("请重新登录"));
        click(R.id.sWithdraw12);
        assertEquals("数据有误, 请稍后重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gridEntriesOpenTheirScreens() {
        load("a");
        tap("我的市场");
        opened(AppBazaarActivity.class);
        // USER_ID becomes the uid query of the opened address, here uid=42, so it is set before
        // the tap.
        preferences.putString("USER_ID", "42");
        tap("我的申请");
        // The web screen is built from the exact intent the tap started, which checks the title
        // and url extras end to end.
        Activity web = Robolectric.buildActivity(AppWebActivity.class, opened(AppWebActivity.class)).setup().get();
        WebView page = (WebView) ((ViewGroup) web.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("申请合伙人 http://app.example/app/mobile/apply_partner?uid=42", web.getTitle() + " " + shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void ordersSignInToTaobaoFirst() {
        load("a");
        tap("我的订单");
        // The first tap signs in, then sends the new access token as a header, which the server
        // records on the user.
        await(() -> server.user("a").has("access_token"));
        assertEquals(preferences.getString("ACCESS_TOKEN"), server.user("a").get("access_token").getAsString());
        // With an access token now stored, the same tap opens the orders screen.
        tap("我的订单");
        opened(AppOrderActivity.class);
    }

    @Test
    public void customerServiceCallsOnceCallingIsAllowed() {
        load("a");
        tap("一键客服");
        // Answers the permission request as the system would on a grant: 0 is PERMISSION_GRANTED,
        // sent with the request code the fragment used.
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, null, new int[]{0});
        // The dialog appears only after asynchronous work, so it is awaited.
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("拨打客服？", ((TextView) dialog.findViewById(R.id.sDefaultText)).getText().toString());
        dialog.findViewById(R.id.mCall).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:4008001234", call.getAction() + " " + call.getDataString());
        // Pressing the call button both starts the call and closes the dialog.
        assertFalse(dialog.isShowing());
    }
}

/*
 * Checks the home screen and the screens it reaches under Robolectric, with a signed-in user and
 * StandInServer answering requests. Tests read what the dashboard stores in preferences, click
 * entries and compare the next started intent with the expected screen. Lists are inspected
 * through row, which lays out a RecyclerView so that its row views exist. Several tests also set
 * the token to expired, or make StandInServer fail a path, and then wait for the screen's toast,
 * so the session-expired and server-error paths are covered alongside the normal one.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.zenvetec.matkafuns.model.PaymentResponseData;
import com.zenvetec.matkafuns.storage.ShareprefManager;
import com.zenvetec.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dashboardStoresSettingsAndShowsMarkets() throws Exception {
        String mobile = Screens.signIn(app);
        ZENVETECMain_Screen home = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        RecyclerView markets = home.findViewById(R.id.recycler_view);
        // Waits until the market list has an adapter before reading what the dashboard stored.
        Screens.waitFor(() -> markets.getAdapter() != null);

        assertEquals("₹ 1000", text(home, R.id.walletamt));
        // Each pair is a preference key and the value the dashboard must store. The key is passed
        // as the assertion message, so a failure names it. video1 is built from StandInServer.PORT
        // because the stored link points at the local server.
        String[][] stored = {{"wallet", "1000"}, {"name", "Test User"}, {"usercall", mobile}, {"MB", "10"}, {"MAB", "10000"},
                {"MD", "100"}, {"MDA", "50000"}, {"MW", "200"}, {"MAW", "25000"}, {"WOPEN", "00:00"}, {"WCLOSE", "23:59"},
                {"call", "9000000001"}, {"upi", "matkafuns@upi"}, {"gatewaynew", "1"}, {"wbalance", "0"}, {"video1", "http://localhost:" + StandInServer.PORT + "/howto.php?part=1"},
                {"digit11", "95"}, {"panna33", "7000"}, {"sangam22", "100000"}, {"star4", "10"}};
        for (String[] s : stored) assertEquals(s[0], s[1], ShareprefManager.getExamData(s[0], app));
        assertTrue(ShareprefManager.getExamData("wterms", app).startsWith("Withdrawals of 200"));
        assertEquals("SUNRISE BAZAR", ShareprefManager.getList("gamelist", app).get(0).getGame_name());
        assertEquals("GALI ROYAL", ShareprefManager.getList("gamelist2", app).get(0).getGame_name());
        assertEquals("STAR MORNING", ShareprefManager.getList("gamelist3", app).get(0).getGame_name());
        // The questions set is read straight from the ZENVETECLogin preferences file, not through
        // ShareprefManager.
        assertEquals(8, app.getSharedPreferences("ZENVETECLogin", 0).getStringSet("questions", null).size());

        // Rows are found by market name, and each state gives its own text: running, Holiday, or
        // closed for today.
        View open = row(markets, R.id.gamename1, "SUNRISE BAZAR");
        assertEquals("Market is running now", text(open, R.id.availble));
        assertEquals("Holiday", text(row(markets, R.id.gamename1, "HOLI BAZAR"), R.id.availble));
        View closed = row(markets, R.id.gamename1, "OLD TOWN");
        assertEquals("Betting is closed for today", text(closed, R.id.availble));

        // Play on a running market starts ZENVETECGameStage with the market name; on a closed
        // market it shows a dialog with the same closed text.
        open.findViewById(R.id.play).performClick();
        Intent stage = shadowOf(home).getNextStartedActivity();
        assertEquals(ZENVETECGameStage.class.getName(), stage.getComponent().getClassName());
        assertEquals("SUNRISE BAZAR", stage.getStringExtra("gamename"));

        closed.findViewById(R.id.play).performClick();
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("Betting is closed for today", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

        // The chart popup is titled with the market name. The Jodi button passes it as gamename
        // and the Pana button as gamenames, so the two use different extra keys.
        open.findViewById(R.id.chart).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.chartpop).getVisibility());
        assertEquals("SUNRISE BAZAR Charts", text(home, R.id.titleChartInfo));
        home.findViewById(R.id.btnJodiChart).performClick();
        assertEquals("SUNRISE BAZAR", shadowOf(home).getNextStartedActivity().getStringExtra("gamename"));
        home.findViewById(R.id.btnPanaChart).performClick();
        assertEquals("SUNRISE BAZAR", shadowOf(home).getNextStartedActivity().getStringExtra("gamenames"));

        ShareprefManager.setExamData("TOKEN", "expired", app); // the number logged in on another phone
        // The home screen is started the way the app starts it, so the expired token is sent on
        // load.
        ZENVETECMain_Screen expired = started();
        Screens.waitFor(() -> "Session expired, please login again".equals(ShadowToast.getTextOfLatestToast()));
        // The token is cleared to an empty string, and the login screen is started.
        assertEquals("", ShareprefManager.getExamData("TOKEN", app));
        assertEquals(Logins.class.getName(), shadowOf(expired).getNextStartedActivity().getComponent().getClassName());
    }

    /** The home screen as the app starts it: the launcher Logins opens it when a session is stored. */
    private static ZENVETECMain_Screen started() {
        // Logins starts the home screen itself when a session is stored, so the intent it started
        // is reused to build the home screen with exactly the extras Logins sets.
        Intent intent = shadowOf(Robolectric.buildActivity(Logins.class).setup().get()).getNextStartedActivity();
        assertEquals(ZENVETECMain_Screen.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ZENVETECMain_Screen.class, intent).setup().get();
    }

    @Test
    public void everyEntryOpensItsScreen() throws Exception {
        Screens.signIn(app);
        ZENVETECMain_Screen home = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        // Each pair maps a clickable id on the home screen to the activity it must start; opens
        // checks them one at a time.
        Object[][] entries = {{R.id.starline, ZENVETECStarline.class}, {R.id.galidesawar, ZENVETECGaliDesawar.class},
                {R.id.wallet, ZENVETECWallet.class}, {R.id.addpoint, ZENVETECAddPoint.class},
                {R.id.withdraw, ZENVETECWithdrawPoint.class}, {R.id.bank, ZENVETECBank.class}, {R.id.section1, Mainpassbook.class},
                {R.id.section2, ZENVETECGameRates.class}, {R.id.section3, ZENVETECHowPlay.class}, {R.id.rules, ZENVETECTransferPoint.class},
                {R.id.section7, ZENVETECContactus.class}, {R.id.supportt, ZENVETECSupport.class},
                {R.id.timetables, ZENVETECTimetable.class}, {R.id.section9, Notification.class},
                {R.id.section11, activity_mpin.class}, {R.id.section12, mpinforgot.class}};
        for (Object[] e : entries) opens(home, (Integer) e[0], (Class<?>) e[1]);

        bidd bids = Robolectric.buildActivity(bidd.class).setup().get();
        // The third value is the types extra. Bid entries go to ZENVETECHistory and win entries to
        // wining, with the s and g prefixes marking starline and galidesawar.
        Object[][] bidEntries = {{R.id.bid, ZENVETECHistory.class, "bid"}, {R.id.win, wining.class, "winning"},
                {R.id.starlinebid, ZENVETECHistory.class, "sbid"}, {R.id.starlinewin, wining.class, "swinning"},
                {R.id.galidesawarbidd, ZENVETECHistory.class, "gbid"}, {R.id.galiwinn, wining.class, "gwinning"}};
        for (Object[] e : bidEntries) assertEquals(e[2], opens(bids, (Integer) e[0], (Class<?>) e[1]).getStringExtra("types"));

        activityfund funds = Robolectric.buildActivity(activityfund.class).setup().get();
        opens(funds, R.id.addmoney, ZENVETECAddPoint.class);
        opens(funds, R.id.withdrawfund, ZENVETECWithdrawPoint.class);
        opens(funds, R.id.bank, ZENVETECBank.class);
        assertEquals("deposit", opens(funds, R.id.addhis, ZENVETECHistory.class).getStringExtra("types"));
        assertEquals("withdraw", opens(funds, R.id.withdrawh, ZENVETECHistory.class).getStringExtra("types"));
    }

    @Test
    public void noticesAreFetchedAndListed() throws Exception {
        Screens.signIn(app);
        ZENVETECMain_Screen home = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        home.findViewById(R.id.section10).performClick();
        // peek leaves the intent queued, so the wait only checks that it exists and carries the
        // list extra; getNextStartedActivity then takes it.
        Screens.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null
                && shadowOf(home).peekNextStartedActivity().hasExtra("list"));
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(transfernotification.class.getName(), intent.getComponent().getClassName());

        // The notice screen is built from that intent, so its row shows the notice passed in the
        // list extra.
        transfernotification notices = Robolectric.buildActivity(transfernotification.class, intent).setup().get();
        assertTrue(text(row(notices.findViewById(R.id.recycler_view), 0), R.id.remark).contains("1000 points have been added"));
        assertEquals(View.GONE, notices.findViewById(R.id.progress).getVisibility());

        // With an expired token, the same click ends in the session-expired toast.
        ShareprefManager.setExamData("TOKEN", "expired", app);
        home.findViewById(R.id.section10).performClick();
        Screens.waitFor(() -> "Session expired, please login again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void infoScreensShowWhatTheyRead() throws Exception {
        Screens.signIn(app);
        ZENVETECMain_Screen home = Robolectric.buildActivity(ZENVETECMain_Screen.class).setup().get();
        RecyclerView charts = home.findViewById(R.id.chartssss);
        Screens.waitFor(() -> charts.getAdapter() != null);
        // Clicking panels on the CITY DAY chart row yields the intent that url turns into a pana
        // chart address below.
        row(charts, R.id.gamename, "CITY DAY").findViewById(R.id.panels).performClick();
        Intent chart = shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.rules).performClick();
        Intent rules = shadowOf(home).getNextStartedActivity();

        // Game rates show 10-95, which uses the same 95 the dashboard stored as digit11.
        assertEquals("10-95", text(Robolectric.buildActivity(ZENVETECGameRates.class).setup().get(), R.id.put1));
        // The contact screen shows the call number the dashboard stored.
        assertEquals("9000000001", text(Robolectric.buildActivity(ZENVETECContactus.class).setup().get(), R.id.call));
        // Emptying video2 before opening How to Play hides its second button while the first stays
        // visible, because video1 is still set.
        ShareprefManager.setExamData("video2", "", app);
        ZENVETECHowPlay howPlay = Robolectric.buildActivity(ZENVETECHowPlay.class).setup().get();
        assertEquals(View.VISIBLE, howPlay.findViewById(R.id.submit1).getVisibility());
        assertEquals(View.GONE, howPlay.findViewById(R.id.submit2).getVisibility());
        ZENVETECTransferPoint text = Robolectric.buildActivity(ZENVETECTransferPoint.class, rules).setup().get();
        assertTrue(text(text, R.id.text).startsWith("Choose a market, a game and a session"));

        // The controller is kept so that stopsAnimating can destroy the timetable afterward.
        ActivityController<ZENVETECTimetable> timetable = Robolectric.buildActivity(ZENVETECTimetable.class).setup();
        RecyclerView times = timetable.get().findViewById(R.id.recycler_view);
        Screens.waitFor(() -> times.getAdapter() != null);
        View sunrise = row(times, R.id.gamename, "SUNRISE BAZAR");
        // The jodis field shows the first stored market's time1.
        assertEquals(ShareprefManager.getList("gamelist", app).get(0).getTime1(), text(sunrise, R.id.jodis));
        assertTrue(stopsAnimating(timetable));
        assertTrue(stopsAnimating(Robolectric.buildActivity(webactivity.class, chart).setup()));
        // When /dashboard.php fails, the timetable shows the server error and hides its progress
        // view, so that is the endpoint it loads from.
        StandInServer.fail("/dashboard.php");
        try {
            ZENVETECTimetable failed = Robolectric.buildActivity(ZENVETECTimetable.class).setup().get();
            Screens.waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, failed.findViewById(R.id.progress).getVisibility());
        } finally {
            StandInServer.fail();
        }

        // The web screen builds its address from the chart base and the extra it receives: the
        // panels intent leads to the pana page, gamename to the jodi page, and s or p to
        // charts.php with that parameter. The market value is appended as given, space included.
        String base = new NativeHelper().getcharturl();
        assertEquals(base + "pana0b8c.php?market=CITY DAY", url(chart));
        assertEquals(base + "jodi0b8c.php?market=X", url(new Intent().putExtra("gamename", "X")));
        assertEquals(base + "charts.php?s=2", url(new Intent().putExtra("s", "2")));
        assertEquals(base + "charts.php?p=3", url(new Intent().putExtra("p", "3")));
    }

    @Test
    public void notificationSwitchIsSavedAndSent() throws Exception {
        Screens.signIn(app);
        Notification settings = Robolectric.buildActivity(Notification.class).setup().get();
        // One click shows the ON toast and saves 1; a fresh instance reads the saved value back as
        // checked.
        settings.findViewById(R.id.switchButton).performClick();
        assertEquals("Notification ON", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ShareprefManager.getExamData("mainnotification", app));
        Notification again = Robolectric.buildActivity(Notification.class).setup().get();
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchButton)).isChecked());

        // With the token expired, the starline switch is still saved locally as 1 at once, and the
        // server's answer then produces the expired toast.
        ShareprefManager.setExamData("TOKEN", "expired", app);
        again.findViewById(R.id.switchButton3).performClick();
        assertEquals("1", ShareprefManager.getExamData("starlinenotification", app));
        Screens.waitFor(() -> "Session expired, please login again".equals(ShadowToast.getTextOfLatestToast()));
        // With /update-profile.php failing, the second switch ends in the server-error path that
        // Screens.serverError checks.
        Screens.serverError(() -> again.findViewById(R.id.switchButton2).performClick(), "/update-profile.php");
        opens(again, R.id.b1, bidd.class);
    }

    @Test
    public void homeAsksForNotificationsThenPushMessagePostsOne() throws Exception {
        Screens.signIn(app);
        ZENVETECMain_Screen home = started();
        // The home screen requests POST_NOTIFICATIONS when it starts.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        Bundle data = new Bundle();
        data.putString("title", "Result declared");
        data.putString("body", "SUNRISE BAZAR 123-68-459");
        ZENVETECMessagingService service = Robolectric.setupService(ZENVETECMessagingService.class);
        service.onMessageReceived(new RemoteMessage(data));
        List<android.app.Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(0, posted.size()); // not granted yet

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS); // the user's answer
        service.onMessageReceived(new RemoteMessage(data));
        posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Once permission is granted, one notification is posted on channel gama567, with the
        // message title as its content title.
        assertEquals(1, posted.size());
        assertEquals("gama567", posted.get(0).getChannelId());
        assertEquals("Result declared", shadowOf(posted.get(0)).getContentTitle().toString());
    }

    /**
     * Clicks id, takes the intent the screen started (removing it from the queue, so the next call
     * sees the next intent), checks its target class and returns it for extra checks.
     */
    private static Intent opens(android.app.Activity screen, int id, Class<?> next) {
        screen.findViewById(id).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Destroys the screen; true when its loader grid (repainted every 300 ms while it runs) is left alone. */
    private static boolean stopsAnimating(ActivityController<?> screen) {
        // The cell is fetched before the screen is destroyed.
        View cell = ((ViewGroup) screen.get().findViewById(R.id.loaderGrid)).getChildAt(0);
        screen.pause().stop().destroy();
        // Painting the cell blue after destroy marks it. 600 ms spans two 300 ms repaint periods,
        // so any loop still running would overwrite the colour.
        cell.setBackgroundColor(Color.BLUE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return ((ColorDrawable) cell.getBackground()).getColor() == Color.BLUE;
    }

    private static String url(Intent intent) {
        // Returns the last URL the web screen's WebView loaded, as recorded by its Robolectric
        // shadow.
        webactivity web = Robolectric.buildActivity(webactivity.class, intent).setup().get();
        return shadowOf((WebView) web.findViewById(R.id.webVieww)).getLastLoadedUrl();
    }

    private static String text(Object from, int id) {
        // Accepts a row view or an activity, because both are searched by id.
        View v = from instanceof View ? ((View) from).findViewById(id) : ((android.app.Activity) from).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    /** Lays the list out and returns its row at the position. */
    private static View row(RecyclerView list, int position) {
        // A height of 20000 lets every row lay out at once, so the child index equals the adapter
        // position for lists that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        return list.getChildAt(position);
    }

    private static View row(RecyclerView list, int id, String text) {
        // The list is laid out again at each step, and the search stops at the first missing
        // child, so every laid-out row is checked; the AssertionError names the text that was not
        // found.
        for (int i = 0; row(list, i) != null; i++) {
            if (text(list.getChildAt(i), id).equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }
}

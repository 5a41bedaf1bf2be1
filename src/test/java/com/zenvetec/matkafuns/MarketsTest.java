/*
 * Robolectric tests for the starline and gali market screens, run against the StandInServer under
 * a number signed in before each test. The row helper waits for the server's market list, then
 * lays the list out so rows exist. Tests click Play, chart and history buttons and check each
 * started intent in order. Bid screens are fed numbers and points, and the resulting bids are read
 * back through the same Retrofit API. Bid limits come from shared preferences written in signIn,
 * and a close time of 00:00 makes the bid and stage screens answer "Time Up !".
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.GReferal;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.PaymentResponseData;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;
import com.zenvetec.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MarketsTest {
    /**
     * Robolectric's application context, used for shared preferences and string resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set before each test and used again when the tests call the server directly for dashboard
     * data and bid history.
     */
    private String mobile;

    @Before
    public void signIn() throws IOException {
        // Screens.signIn starts the server, registers a number and stores TOKEN and USERNAME, so
        // each screen opens as a logged-in user.
        mobile = Screens.signIn(context);
        // Bid limits read by the bid screen: 10 and 10000 match the "Minimum Point Bid is 10 Rs"
        // and "Maximum Point Bid is 10000 Rs" toasts the gali bid test expects.
        ShareprefManager.setExamData("MB", "10", context);
        ShareprefManager.setExamData("MAB", "10000", context);
    }

    /** The market list's row at index i, once the server's list is bound. */
    private static View row(Activity screen, int i) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is only set once the server reply is handled, so the main looper is idled
        // until it appears.
        Screens.waitFor(() -> list.getAdapter() != null);
        // Measuring and laying out a 1080x8000 box gives the layout manager room to create every
        // row the tests ask for (up to index 3). findViewByPosition returns null for any position
        // the layout did not reach.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /**
     * Reads a TextView's text by id under the given view, so it works on a row as well as on a
     * window's decor view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Intent next(Activity screen, Class<?> expected) {
        // Pops the oldest queued start, so successive calls check activity starts in order. If
        // nothing was started the intent is null and the test fails at getComponent.
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Types a bid number and its points and taps add, which puts one entry on the bid screen or
     * answers with a validation toast.
     */
    private static void enter(Activity screen, String number, String points) {
        ((EditText) screen.findViewById(R.id.edittext1)).setText(number);
        ((EditText) screen.findViewById(R.id.amounttype)).setText(points);
        screen.findViewById(R.id.addbutton).performClick();
    }

    private List<PaymentResponseData> bids() throws IOException {
        // Asks the server for this number's history of type "gbid", the same type the gali
        // screen's bid button opens. The list puts the later-entered bid first, as the gali bid
        // test expects.
        return RetrofitClient.getRetrofit().create(api.class).PAYMENTT_RESPONSE_CALL(new PaymentSendData(
                ShareprefManager.getExamData("TOKEN", context), mobile, "", "", "", "", "", "gbid", "", "", "", "", ""))
                .execute().body().getData();
    }

    /** Taps Play on the gali list's running market at row i and opens the game stage it starts. */
    private static MMAPPSGGameStage stage(ZENVETECGaliDesawar screen, int i, String market) {
        // Play on a running gali row must start the gali game stage with the row's market name as
        // "gamename"; the stage is then built from that intent.
        row(screen, i).findViewById(R.id.play).performClick();
        Intent intent = next(screen, MMAPPSGGameStage.class);
        assertEquals(market, intent.getStringExtra("gamename"));
        return Robolectric.buildActivity(MMAPPSGGameStage.class, intent).setup().get();
    }

    @Test
    public void starlineListsMarketsOpensGameStageAndRefusesClosedOnes() {
        // Two stored values that the starline screen shows joined by a hyphen in put9, so 10 and
        // 95 give "10-95".
        ShareprefManager.setExamData("star1", "10", context);
        ShareprefManager.setExamData("star11", "95", context);
        ZENVETECStarline screen = Robolectric.buildActivity(ZENVETECStarline.class).setup().get();
        assertEquals("10-95", text(screen.getWindow().getDecorView(), R.id.put9));

        // Row 0 is a running market, so Play opens the tile stage rather than a popup.
        View running = row(screen, 0);
        assertEquals("STAR MORNING", text(running, R.id.gamename1));
        running.findViewById(R.id.play).performClick();
        Intent stage = next(screen, ZENVETECGameStage.class);
        assertEquals("1", stage.getStringExtra("para"));
        assertEquals("STAR MORNING", stage.getStringExtra("gamename"));
        ZENVETECGameStage tiles = Robolectric.buildActivity(ZENVETECGameStage.class, stage).setup().get();
        // For each of these tiles, the child at index 1 of the tile's parent must be hidden, while
        // the single tile itself stays shown.
        for (int tile : new int[]{R.id.img5, R.id.img6, R.id.img7}) { // no label stays without its tile
            assertFalse(((ViewGroup) tiles.findViewById(tile).getParent()).getChildAt(1).isShown());
        }
        assertTrue(tiles.findViewById(R.id.single).isShown());

        row(screen, 2).findViewById(R.id.play).performClick(); // STAR DAWN, closed
        // A closed market does not start an activity; it shows the popup with its message, and OK
        // hides it again.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popuuuuu).getVisibility());
        assertEquals("Betting is Closed For Today", text(screen.getWindow().getDecorView(), R.id.gamesss));
        screen.findViewById(R.id.buttonOk).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.popuuuuu).getVisibility());
        row(screen, 3).findViewById(R.id.play).performClick(); // STAR SUNDAY, holiday
        assertEquals("Today is Holiday", text(screen.getWindow().getDecorView(), R.id.gamesss));
        // A holiday row shows its own popup message and also toasts, and the null check proves
        // nothing was started for it.
        assertEquals("Market Off", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);

        // A row's chart opens the web screen for that market, and the header buttons open the
        // starline chart (p "3") and the win and bid histories (types "swinning" and "sbid").
        row(screen, 0).findViewById(R.id.chart).performClick();
        assertEquals("STAR MORNING", next(screen, webactivity.class).getStringExtra("gamename"));
        screen.findViewById(R.id.starlinechart).performClick();
        assertEquals("3", next(screen, webactivity.class).getStringExtra("p"));
        screen.findViewById(R.id.win).performClick();
        assertEquals("swinning", next(screen, ZENVETECHistory.class).getStringExtra("types"));
        screen.findViewById(R.id.bid).performClick();
        Intent history = next(screen, ZENVETECHistory.class);
        assertEquals("sbid", history.getStringExtra("types"));
        assertEquals("0", history.getStringExtra("para")); // back from it goes home, not to Gali Desawar
    }

    @Test
    public void galiBidReachesStandInAndItsHistory() throws IOException {
        ZENVETECGaliDesawar screen = Robolectric.buildActivity(ZENVETECGaliDesawar.class).setup().get();
        // On the gali screen a holiday row puts the market's name in the popup, not a message as
        // on starline.
        row(screen, 3).findViewById(R.id.play).performClick(); // DESAWAR OFF, holiday: used to crash
        assertEquals(View.VISIBLE, screen.findViewById(R.id.popuuuuu).getVisibility());
        assertEquals("DESAWAR OFF", text(screen.getWindow().getDecorView(), R.id.gamesss));
        screen.findViewById(R.id.win).performClick();
        assertEquals("gwinning", next(screen, ZENVETECHistory.class).getStringExtra("types"));
        screen.findViewById(R.id.bid).performClick();
        assertEquals("gbid", next(screen, ZENVETECHistory.class).getStringExtra("types"));

        // Tile img7 opens the bid screen with game "10", the two-digit game whose bids the server
        // later reports as "Jodi".
        MMAPPSGGameStage stage = stage(screen, 0, "GALI ROYAL");
        stage.findViewById(R.id.img7).performClick();
        Intent intent = next(stage, MMAPPSGGameFinal.class);
        assertEquals("10", intent.getStringExtra("game"));
        // MMAPPSGGameFinal is assignable to NewGameFinal, so the bid screen is held by that type.
        NewGameFinal bet = Robolectric.buildActivity(MMAPPSGGameFinal.class, intent).setup().get();
        bet.findViewById(R.id.runsbutton).performClick();
        assertEquals("No Input", ShadowToast.getTextOfLatestToast());
        // Checks run in order: the digit count first, then the minimum and maximum from the MB and
        // MAB values written in signIn. 5 points is under 10 and 20000 is over 10000.
        enter(bet, "4", "50");
        assertEquals("Enter 2 Digit Number", ShadowToast.getTextOfLatestToast());
        enter(bet, "45", "5");
        assertEquals("Minimum Point Bid is 10 Rs", ShadowToast.getTextOfLatestToast());
        enter(bet, "45", "20000");
        assertEquals("Maximum Point Bid is 10000 Rs", ShadowToast.getTextOfLatestToast());
        enter(bet, "45", "50");
        enter(bet, "07", "20");
        // Two accepted entries give a bid count of 2 and a point total of 50 + 20 = 70.
        assertEquals("2", text(bet.getWindow().getDecorView(), R.id.bid));
        assertEquals("70", text(bet.getWindow().getDecorView(), R.id.points));
        bet.findViewById(R.id.runsbutton).performClick();
        // Submitting ends with a dialog once the server answers, so the looper is run until one
        // exists.
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);

        List<PaymentResponseData> bids = bids();
        assertEquals(2, bids.size());
        assertEquals("07", bids.get(0).getBidnumber());
        assertEquals("45", bids.get(1).getBidnumber());
        assertEquals("Jodi", bids.get(1).getGametype());

        // The same intent with close time 00:00 yields a bid screen that refuses the submit with
        // "Time Up !" instead of sending it.
        intent.putExtra("closetime", "00:00");
        bet = Robolectric.buildActivity(MMAPPSGGameFinal.class, intent).setup().get();
        enter(bet, "45", "50");
        bet.findViewById(R.id.runsbutton).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void galiChartLoadsTheMarketsChart() {
        ZENVETECGaliDesawar screen = Robolectric.buildActivity(ZENVETECGaliDesawar.class).setup().get();
        row(screen, 0).findViewById(R.id.chart).performClick();
        // The chart activity is built from the intent the row started, and its WebView must load
        // the chart base URL with the market name as query.
        chartsss chart = Robolectric.buildActivity(chartsss.class, next(screen, chartsss.class)).setup().get();
        assertEquals(new NativeHelper().getcharturl() + "jodi0b8c.php?market=GALI ROYAL",
                shadowOf((android.webkit.WebView) chart.findViewById(R.id.webVieww)).getLastLoadedUrl());
        // The header's gali-desawar button opens the web screen with "s" set to "2".
        screen.findViewById(R.id.galidesawarr).performClick();
        assertEquals("2", next(screen, webactivity.class).getStringExtra("s"));
    }

    @Test
    public void galiListRebindsARowThatOpensAndOutlivesAServerError() throws IOException {
        ZENVETECGaliDesawar screen = Robolectric.buildActivity(ZENVETECGaliDesawar.class).setup().get();
        // Row 2's market is closed, so its Play button is gone.
        assertEquals(View.GONE, row(screen, 2).findViewById(R.id.play).getVisibility()); // GALI DAWN, closed
        List<DashboardGame> games = RetrofitClient.getRetrofit().create(api.class).Dashboard(new Basic_SendData(mobile,
                ShareprefManager.getExamData("TOKEN", context), context.getString(R.string.subdomain), "Galidisswar")).execute().body().getGame();
        // Copies the running row 0 entry into index 2 and hands the list to the adapter. When row
        // 2 is laid out again it must show the running text, a visible Play button and a white
        // card.
        games.set(2, games.get(0)); // that row's market now runs
        ((GReferal) ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter()).set_list(games);
        View running = row(screen, 2);
        assertEquals("Betting is Running now", text(running, R.id.availble));
        assertEquals(View.VISIBLE, running.findViewById(R.id.play).getVisibility());
        assertEquals(Color.WHITE, ((CardView) running).getCardBackgroundColor().getDefaultColor());

        // With the dashboard path answering HTTP 500, a new screen must still hide its progress
        // view; the test times out after 10 s if it never does.
        StandInServer.fail("/dashboard.php");
        try {
            ZENVETECGaliDesawar failed = Robolectric.buildActivity(ZENVETECGaliDesawar.class).setup().get();
            Screens.waitFor(() -> failed.findViewById(R.id.progress).getVisibility() == View.GONE);
        } finally {
            // fail() with no paths ends the failure mode, as Screens.serverError does, so later
            // tests get normal replies.
            StandInServer.fail();
        }
    }

    @Test
    public void galiGameStageTilesOpenTheirGamesAndBid() throws IOException {
        ZENVETECGaliDesawar screen = Robolectric.buildActivity(ZENVETECGaliDesawar.class).setup().get();
        // Row 1 is the running DESAWAR GOLD market.
        MMAPPSGGameStage stage = stage(screen, 1, "DESAWAR GOLD");
        int[] tiles = {R.id.single, R.id.img2, R.id.img7};
        Intent left = null;
        for (int i = 0; i < 3; i++) {
            stage.findViewById(tiles[i]).performClick();
            Intent intent = next(stage, MMAPPSGGameFinal.class);
            // The three tiles start the bid screen with games 8, 9 and 10 in that order, and each
            // passes on the stage's close time. left keeps the game 8 intent.
            assertEquals(String.valueOf(8 + i), intent.getStringExtra("game"));
            assertEquals(stage.getIntent().getStringExtra("closetime"), intent.getStringExtra("closetime"));
            if (i == 0) left = intent;
        }
        // A copy of the stage intent with close time 00:00: tapping a tile then toasts "Time Up !"
        // and starts nothing.
        Intent late = new Intent(stage.getIntent()).putExtra("closetime", "00:00"); // the stage stays open past the close time
        MMAPPSGGameStage lateStage = Robolectric.buildActivity(MMAPPSGGameStage.class, late).setup().get();
        lateStage.findViewById(R.id.img7).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(lateStage).getNextStartedActivity() == null);
        MMAPPSGGameFinal bet = Robolectric.buildActivity(MMAPPSGGameFinal.class, left).setup().get();
        enter(bet, "45", "30");
        // Game 8 takes single digits, so "45" is refused and "7" accepted.
        assertEquals("Enter 1 Digit Number", ShadowToast.getTextOfLatestToast());
        enter(bet, "7", "30");
        // The first submit meets an HTTP 500 from the bid path and must toast "Server error". The
        // second, with the server answering again, goes through and its dialog appears.
        Screens.serverError(() -> bet.findViewById(R.id.runsbutton).performClick(), "/games_gali.php");
        bet.findViewById(R.id.runsbutton).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        // Each bids() call is a new request, and the newest entry must be the "7" bid typed "Left
        // Digit".
        assertEquals("Left Digit", bids().get(0).getGametype());
        assertEquals("7", bids().get(0).getBidnumber());
    }
}

/*
 * Robolectric tests for the game stage and the digit and jodi bet screens, each checked against
 * the server the app talks to. Before each test signIn creates a session and sets the bid limits
 * and wallet the screens read; tap opens a market's stage and returns whatever screen a tile
 * starts, and open builds that screen for the market still before its open time. Screens are
 * driven by typing and clicks, and results are read back from the server through history, bids and
 * dashboard, so a test proves what was stored, not just what was shown.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.model.PaymentResponseData;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Game stage time gates and the digit and jodi bet screens, placing bids at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BetsDigitTest {
    // Stand-in markets: SUNRISE BAZAR opens later, RIVER MILAN's open time has passed, OLD TOWN is closed.
    private static final String BEFORE_OPEN = "SUNRISE BAZAR", AFTER_OPEN = "RIVER MILAN", CLOSED = "OLD TOWN";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Direct API calls, outside any screen, used only to read back what the screens did.
     */
    private final api api = RetrofitClient.getRetrofit().create(api.class);
    private String mobile;

    @Before
    public void signIn() throws IOException {
        mobile = Screens.signIn(context);
        // MB and MAB are the minimum and maximum points per bid, 10 and 10000 in the toasts below,
        // and wallet is the balance the screens start from: 1000 less 35 points bid gives the 965
        // shown.
        ShareprefManager.setExamData("MB", "10", context);
        ShareprefManager.setExamData("MAB", "10000", context);
        ShareprefManager.setExamData("wallet", "1000", context);
    }

    private DashboardResponse dashboard() throws IOException {
        return api.Dashboard(new Basic_SendData(mobile, ShareprefManager.getExamData("TOKEN", context),
                context.getString(R.string.subdomain), "")).execute().body();
    }

    /** Opens a market's game stage as the home screen does, taps a tile and returns the screen it starts (or null). */
    private Intent tap(String market, int tile) throws IOException {
        // Optional.get throws NoSuchElementException if the market is not in the dashboard,
        // failing the test at once.
        DashboardGame game = dashboard().getGame().stream().filter(g -> g.getGame_name().equals(market)).findFirst().get();
        Intent intent = new Intent(context, ZENVETECGameStage.class).putExtra("gamename", market).putExtra("para", "0")
                .putExtra("opentime", game.getOpen_time()).putExtra("closetime", game.getClose_time());
        ZENVETECGameStage stage = Robolectric.buildActivity(ZENVETECGameStage.class, intent).setup().get();
        stage.findViewById(tile).performClick();
        // getNextStartedActivity returns null when the tile started nothing, which the time-gate
        // test asserts on.
        return shadowOf(stage).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> screen, int tile) throws IOException {
        // Always the market before its open time, so every tile is still offered.
        return Robolectric.buildActivity(screen, tap(BEFORE_OPEN, tile)).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static void add(Activity screen, String points, String toast) {
        type(screen, R.id.edittext2, points);
        screen.findViewById(R.id.addbutton).performClick();
        // Expecting null asserts that no toast has been shown yet in this test.
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    /** Confirms and sends the bids, and waits for the success popup. */
    private static void submit(Activity screen) {
        screen.findViewById(R.id.runsbutton).performClick();
        screen.findViewById(R.id.submit).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /** The bid history at the stand-in, newest first. */
    private List<PaymentResponseData> history() throws IOException {
        return api.PAYMENTT_RESPONSE_CALL(new PaymentSendData(ShareprefManager.getExamData("TOKEN", context),
                mobile, "", "", "", context.getString(R.string.subdomain), "", "bid", "", "", "", "", "")).execute().body().getData();
    }

    /** The bids at the stand-in as sorted "number=points". */
    private List<String> bids() throws IOException {
        List<String> bids = new ArrayList<>();
        for (PaymentResponseData b : history()) {
            bids.add(b.getBidnumber() + "=" + b.getAmount());
        }
        // Sorting as strings makes the list independent of the server's order; "3=15" comes before
        // "7=20".
        Collections.sort(bids);
        return bids;
    }

    @Test
    public void gameStageTilesOpenOnlyWhileTheirTimeRuns() throws IOException {
        // After the open time the single tile still opens, passing game "1", disable "disable" and
        // the market name.
        Intent single = tap(AFTER_OPEN, R.id.single);
        assertEquals(singledigit.class.getName(), single.getComponent().getClassName());
        assertEquals("1", single.getStringExtra("game"));
        assertEquals("disable", single.getStringExtra("disable"));
        assertEquals(AFTER_OPEN, single.getStringExtra("gamename"));

        // The jodi tile starts nothing and toasts Time Up, and neither red jodi nor the closed
        // market's single tile opens.
        assertNull(tap(AFTER_OPEN, R.id.img7));
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        assertNull(tap(AFTER_OPEN, R.id.img77)); // red jodi: the open result fixes the jodi's first digit
        assertNull(tap(CLOSED, R.id.single));

        // Before the open time the same jodi tile opens with disable "enable".
        Intent jodi = tap(BEFORE_OPEN, R.id.img7);
        assertEquals(jodidigit.class.getName(), jodi.getComponent().getClassName());
        assertEquals("enable", jodi.getStringExtra("disable"));
    }

    @Test
    public void singleDigitBidsLowerTheWalletAndShowInHistory() throws IOException {
        singledigit screen = open(singledigit.class, R.id.single);
        // Submitting an empty list gives No Input; then Add checks the amount empty, below 10,
        // above 10000, and only then the number, which is still empty.
        screen.findViewById(R.id.submit).performClick();
        assertEquals("No Input", ShadowToast.getTextOfLatestToast());
        add(screen, "", "Fill Amount");
        add(screen, "5", "Minimum Point Bid is 10 Rs");
        add(screen, "20000", "Maximum Point Bid is 10000 Rs");
        add(screen, "20", "Invalid Number");

        // The points field keeps "20" from the last add, so 7 is bid at 20; 3 and 5 are then added
        // at 15.
        type(screen, R.id.edittext1, "7");
        screen.findViewById(R.id.addbutton).performClick();
        type(screen, R.id.edittext1, "3");
        type(screen, R.id.edittext2, "15");
        screen.findViewById(R.id.addbutton).performClick();
        type(screen, R.id.edittext1, "5");
        screen.findViewById(R.id.addbutton).performClick();
        ViewGroup rows = screen.findViewById(R.id.parent_layout);
        ((ViewGroup) rows.getChildAt(2)).getChildAt(2).performClick(); // deletes the 5
        // Two rows remain after deleting the third, worth 20 + 15 = 35 points; the confirm panel
        // shows 1000 - 35 = 965 left.
        assertEquals("2", text(screen, R.id.bid));
        assertEquals("35", text(screen, R.id.points));
        screen.findViewById(R.id.runsbutton).performClick();
        assertEquals("965", text(screen, R.id.after));

        // A failing submit comes first; the bids read afterwards hold only the two from the real
        // submit, so the failed attempt stored nothing, and the server's wallet matches the 965
        // shown.
        Screens.serverError(() -> screen.findViewById(R.id.submit).performClick(), "*");
        submit(screen);
        assertEquals(List.of("3=15", "7=20"), bids());
        assertEquals("965", dashboard().getWallet());
    }

    @Test
    public void singleDigitBulkAddsTapsPerDigitAndRefusesOpenAfterItsTime() throws IOException {
        singledigitbulk screen = open(singledigitbulk.class, R.id.img8);
        // The digit buttons check the amount as Add does: empty, then below the minimum.
        screen.findViewById(R.id.button7).performClick();
        assertEquals("Fill Amount", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.amounttype, "5");
        screen.findViewById(R.id.button7).performClick();
        assertEquals("Minimum Point Bid is 10 Rs", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.amounttype, "10");
        // Taps add up per digit: two taps of 7 at 10 give 20 on its card, and one tap of 3 brings
        // the total to 30.
        screen.findViewById(R.id.button7).performClick();
        screen.findViewById(R.id.button7).performClick();
        screen.findViewById(R.id.button3).performClick();
        assertEquals("20", text(screen, R.id.add7));
        assertEquals("30", text(screen, R.id.points));
        type(screen, R.id.amounttype, ""); // the bids keep their points
        // Here runsbutton sends at once, with no separate submit tap, and the success dialog ends
        // the wait.
        screen.findViewById(R.id.runsbutton).performClick();
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(List.of("3=10", "7=20"), bids());
        // A failure of /gamess.php must not leave the progress view showing.
        Screens.serverError(() -> screen.findViewById(R.id.runsbutton).performClick(), "/gamess.php");
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());

        // A screen opened before the open time still offers Open; once the time has passed it refuses it.
        Intent late = tap(AFTER_OPEN, R.id.img8).putExtra("disable", "enable");
        singledigitbulk lateScreen = Robolectric.buildActivity(singledigitbulk.class, late).setup().get();
        type(lateScreen, R.id.amounttype, "10");
        // An Open bid is added on the late screen, then refused on send with Time Up; the server
        // still holds only the two earlier bids.
        lateScreen.findViewById(R.id.button1).performClick();
        lateScreen.findViewById(R.id.runsbutton).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        assertEquals(2, bids().size());
    }

    @Test
    public void jodiDigitBidsTwoDigitNumbers() throws IOException {
        jodidigit screen = open(jodidigit.class, R.id.img7);
        // One digit is not a jodi; two digits are.
        type(screen, R.id.edittext1, "5");
        add(screen, "10", "Invalid Number");
        type(screen, R.id.edittext1, "42");
        screen.findViewById(R.id.addbutton).performClick();
        submit(screen);
        assertEquals(List.of("42=10"), bids());
    }

    @Test
    public void jodiBulkAddsEachJodiAsTyped() throws IOException {
        jodibulk screen = open(jodibulk.class, R.id.img12);
        // Typing a full jodi adds it at once, without Add; with no amount the toast fires and the
        // text stays.
        type(screen, R.id.edittext1, "56");
        assertEquals("Fill Amount", ShadowToast.getTextOfLatestToast());
        assertEquals("56", text(screen, R.id.edittext1));

        type(screen, R.id.edittext2, "10");
        // With the amount set, each two-digit entry is added and the field cleared, so two jodis
        // give two bids.
        type(screen, R.id.edittext1, "12");
        type(screen, R.id.edittext1, "34");
        assertEquals("", text(screen, R.id.edittext1));
        assertEquals("2", text(screen, R.id.bid));
        submit(screen);
        assertEquals(List.of("12=10", "34=10"), bids());
    }

    @Test
    public void redJodiBetsTheTwentyRedJodis() throws IOException {
        redjodi screen = open(redjodi.class, R.id.img77);
        // One Add with no number typed lists all 20 red jodis at 10 each, 200 points, leaving 1000
        // - 200 = 800 at the server.
        add(screen, "10", null);
        assertEquals("20", text(screen, R.id.bid));
        submit(screen);
        List<String> bids = bids();
        assertEquals(20, bids.size());
        assertTrue(bids.contains("05=10") && bids.contains("94=10") && bids.contains("99=10"));
        // history is newest first, so index 0 is one of these bids, recorded under a Jodi Digit
        // game type.
        assertTrue(history().get(0).getGametype().startsWith("Jodi Digit"));
        assertEquals("800", dashboard().getWallet());
    }

    @Test
    public void cycleJodiBetsTheJodisOfTheTypedDigits() throws IOException {
        cyclejodi screen = open(cyclejodi.class, R.id.img33);
        type(screen, R.id.edittext1, "1");
        // A single digit is refused; from "1231" the distinct digits 1, 2 and 3 give every ordered
        // pair of two different digits, 3 × 2 = 6 jodis, the repeated 1 adding none.
        add(screen, "10", "Invalid Number");
        type(screen, R.id.edittext1, "1231");
        screen.findViewById(R.id.addbutton).performClick();
        submit(screen);
        assertEquals(List.of("12=10", "13=10", "21=10", "23=10", "31=10", "32=10"), bids());
    }

    @Test
    public void digitBasedJodiBetsTheJodisOfLeftAndRightDigit() throws IOException {
        digitbasedjodi screen = open(digitbasedjodi.class, R.id.img55);
        // Add with neither side filled is refused.
        add(screen, "10", "Invalid Number");
        type(screen, R.id.number_left, "4");
        type(screen, R.id.number_right, "7");
        screen.findViewById(R.id.addbutton).performClick();
        // 4 on the left and 7 on the right give the ten jodis starting with 4 and the ten ending
        // with 7, less 47 counted twice: 10 + 10 - 1 = 19.
        assertEquals("19", text(screen, R.id.bid));
        submit(screen);
        List<String> bids = bids();
        assertEquals(19, bids.size());
        assertTrue(bids.contains("40=10") && bids.contains("47=10") && bids.contains("97=10"));
    }
}

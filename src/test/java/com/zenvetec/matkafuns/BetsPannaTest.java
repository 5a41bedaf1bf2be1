/*
 * Robolectric tests for the panna and sangam bet screens, all sharing spcommon: open signs in,
 * sets the bid limits and wallet, opens a market's game stage and builds the screen its tile
 * starts. list types the points and taps cards or Add, returning the rows listed so far; submit
 * confirms, sends, and reads the user's bid numbers back from the server. The helpers sum and
 * alike classify a panna by digit sum and by repeated digits, so a test can check every bid's kind
 * without listing them.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.PaymentResponseData;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/** The panna and sangam bet screens, each opened from a market's game stage, bidding at the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BetsPannaTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final api api = RetrofitClient.getRetrofit().create(api.class);
    private String mobile;

    /** Signs in, opens the market's game stage as the home screen does, taps the tile and opens the screen it starts. */
    private <T extends spcommon> T open(String market, int tile, Class<T> screen) throws IOException {
        mobile = Screens.signIn(context);
        // MAB is 1000 here, so 1001 points is over the maximum, and with a wallet of 1000
        // thirty-six bids of 50 (1800 points) exceed the balance while 36 of 20 (720) fit.
        ShareprefManager.setExamData("MB", "10", context);
        ShareprefManager.setExamData("MAB", "1000", context);
        ShareprefManager.setExamData("wallet", "1000", context);
        String token = ShareprefManager.getExamData("TOKEN", context);
        // The subdomain is given as a literal here, where the digit tests read it from resources.
        for (DashboardGame g : api.Dashboard(new Basic_SendData(mobile, token, "matkafuns", "")).execute().body().getGame()) {
            if (!g.getGame_name().equals(market)) continue;
            Intent intent = new Intent(context, ZENVETECGameStage.class).putExtra("para", "0").putExtra("gamename", market)
                    .putExtra("opentime", g.getOpen_time()).putExtra("closetime", g.getClose_time());
            ZENVETECGameStage stage = Robolectric.buildActivity(ZENVETECGameStage.class, intent).setup().get();
            stage.findViewById(tile).performClick();
            Intent next = shadowOf(stage).getNextStartedActivity();
            // The tile must start the expected screen class before it is built, so a tile wired to
            // another screen fails here.
            assertEquals(screen.getName(), next.getComponent().getClassName());
            return Robolectric.buildActivity(screen, next).setup().get();
        }
        // Reached only when the dashboard lists no game of that name.
        throw new AssertionError("no market " + market);
    }

    private static void type(spcommon s, int id, String text) {
        ((EditText) s.findViewById(id)).setText(text);
    }

    /** Types the points, taps the views given (cards or Add), and returns the number of rows listed. */
    private static int list(spcommon s, String points, int... taps) {
        type(s, R.id.edittext2, points);
        for (int id : taps) s.findViewById(id).performClick();
        // Rows accumulate across calls: the count is for the whole list, not just these taps.
        return s.parentLayout.getChildCount();
    }

    /** Submits and confirms, waits for the answer, and returns the numbers of the user's bids at the stand-in. */
    private Set<String> submit(spcommon s) throws IOException {
        s.findViewById(R.id.runsbutton).performClick();
        // runsbutton only reveals the confirm panel; the bids go out on submit.
        assertEquals(View.VISIBLE, s.findViewById(R.id.visible1).getVisibility());
        s.findViewById(R.id.submit).performClick();
        // Bids are read after the progress view hides, which is taken as the end of the send.
        Screens.waitFor(() -> s.findViewById(R.id.progress).getVisibility() == View.GONE);
        return bids(null);
    }

    private Set<String> bids(StringBuilder games) throws IOException {
        String token = ShareprefManager.getExamData("TOKEN", context);
        List<PaymentResponseData> data = api.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, mobile, "", "", "", "", "", "bid",
                "", "", "", "", "")).execute().body().getData();
        // A TreeSet sorts the numbers and folds repeats, so a test compares with set().
        Set<String> numbers = new TreeSet<>();
        for (PaymentResponseData d : data) {
            numbers.add(d.getBidnumber());
            // Each bid appends gametype;amount; in the order the server returns them, which the
            // startsWith checks rely on.
            if (games != null) games.append(d.getGametype()).append(";").append(d.getAmount()).append(";");
        }
        return numbers;
    }

    private static Set<String> set(String... numbers) {
        return new TreeSet<>(List.of(numbers));
    }

    private static int sum(String panna) {
        // Digit sum mod 10, the digit a panna belongs to: 128 gives 11, so 1.
        return panna.chars().map(c -> c - '0').sum() % 10;
    }

    private static long alike(String panna) {
        // Repeated-digit count plus one: three distinct digits give 1 (single), two give 2
        // (double), one gives 3 (triple); 355 has two distinct, so 2.
        return 4 - panna.chars().distinct().count();
    }

    @Test
    public void spCommonBidsEverySinglePannaHoldingTheDigitWithinTheLimits() throws IOException {
        spcommon s = open("SUNRISE BAZAR", R.id.img00, spcommon.class);
        // Tapping a card checks the amount first: empty, below 10, above 1000.
        list(s, "", R.id.btn1);
        assertEquals("Fill Amount", ShadowToast.getTextOfLatestToast());
        list(s, "5", R.id.btn1);
        assertEquals("Minimum Point Bid is 10 Rs", ShadowToast.getTextOfLatestToast());
        list(s, "1001", R.id.btn1);
        assertEquals("Maximum Point Bid is 1000 Rs", ShadowToast.getTextOfLatestToast());
        // Card 1 lists the 36 single pannas containing digit 1.
        assertEquals(36, list(s, "50", R.id.btn1));
        s.findViewById(R.id.submit).performClick(); // 50 a bid is within the limit, 36 bids are past the wallet
        Screens.waitFor(() -> s.findViewById(R.id.progress).getVisibility() == View.GONE);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("Insufficient balance"));

        // A copy of the intent with open time 00:00 puts the open time already past, so the Open
        // bid is refused with Time Up.
        spcommon late = Robolectric.buildActivity(spcommon.class, new Intent(s.getIntent()).putExtra("opentime", "00:00")).setup().get();
        list(late, "20", R.id.btn1); // Open, still offered by a screen opened before the open time
        late.findViewById(R.id.submit).performClick();
        assertEquals("Time Up !", ShadowToast.getTextOfLatestToast());
        // A failing /gamesnew.php send must not leave the progress view showing.
        Screens.serverError(() -> s.findViewById(R.id.submit).performClick(), "/gamesnew.php");
        assertEquals(View.GONE, s.findViewById(R.id.progress).getVisibility());

        // Listing card 1 again still gives 36 rows, not 72.
        assertEquals(36, list(s, "20", R.id.btn1));
        StringBuilder games = new StringBuilder();
        Set<String> bids = submit(s);
        assertEquals(36, bids.size());
        // Every bid holds a 1 and is a single panna; the first history record is Open at 20
        // points.
        for (String b : bids) assertTrue(b, b.contains("1") && alike(b) == 1);
        bids(games);
        assertTrue(games.toString(), games.toString().startsWith("Single Panna - Open;20;"));
    }

    @Test
    public void singlePannaListsTheSinglePannasTypedAndRefusesOthers() throws IOException {
        singlepanna s = open("SUNRISE BAZAR", R.id.img2, singlepanna.class);
        type(s, R.id.panna, "112");
        // 112 is a double panna, so nothing is listed and Invalid Panna is shown.
        assertEquals(0, list(s, "10", R.id.addbutton));
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        type(s, R.id.panna, "123");
        list(s, "10", R.id.addbutton);
        type(s, R.id.panna, "450");
        // 123 and 450 are both single pannas, giving two rows.
        assertEquals(2, list(s, "10", R.id.addbutton));
        assertEquals(set("123", "450"), submit(s));
    }

    @Test
    public void doublePannaTakesOnlyDoublePannas() throws IOException {
        doublepanna s = open("SUNRISE BAZAR", R.id.img3, doublepanna.class);
        type(s, R.id.panna, "123");
        // A single panna is refused on the double screen, and a double one such as 355 is taken.
        assertEquals(0, list(s, "10", R.id.addbutton));
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        type(s, R.id.panna, "355");
        list(s, "10", R.id.addbutton);
        assertEquals(set("355"), submit(s));
    }

    @Test
    public void triplePannaTakesOnlyTriplePannas() throws IOException {
        triplepanna s = open("SUNRISE BAZAR", R.id.img4, triplepanna.class);
        type(s, R.id.panna, "778");
        // 778 is not a triple panna; 777 is.
        assertEquals(0, list(s, "10", R.id.addbutton));
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        type(s, R.id.panna, "777");
        list(s, "10", R.id.addbutton);
        assertEquals(set("777"), submit(s));
    }

    @Test
    public void singlePannaBulkBidsTheSinglePannasOfTheDigit() throws IOException {
        singlepanabulk s = open("SUNRISE BAZAR", R.id.img15, singlepanabulk.class);
        // Card 0 lists the 12 single pannas whose digits sum to 0 mod 10.
        assertEquals(12, list(s, "10", R.id.btn0));
        Set<String> bids = submit(s);
        assertEquals(12, bids.size());
        for (String b : bids) assertTrue(b, sum(b) == 0 && alike(b) == 1);
    }

    @Test
    public void doublePannaBulkBidsTheDoublePannasOfTheDigit() throws IOException {
        doublepanabulk s = open("SUNRISE BAZAR", R.id.img16, doublepanabulk.class);
        // Card 5 lists 9 double pannas, each with digit sum 5 mod 10 and one repeated digit.
        assertEquals(9, list(s, "10", R.id.btn5));
        Set<String> bids = submit(s);
        assertEquals(9, bids.size());
        for (String b : bids) assertTrue(b, sum(b) == 5 && alike(b) == 2);
    }

    @Test
    public void dpCommonBidsTheDoublePannasHoldingTheDigitInTheCloseSession() throws IOException {
        // This market is past its open time, so the bids are recorded in the Close session; card 3
        // lists the 18 double pannas holding a 3.
        dpcommon s = open("RIVER MILAN", R.id.img44, dpcommon.class);
        assertEquals(18, list(s, "10", R.id.btn3));
        StringBuilder games = new StringBuilder();
        Set<String> bids = submit(s);
        assertEquals(18, bids.size());
        for (String b : bids) assertTrue(b, b.contains("3") && alike(b) == 2);
        bids(games);
        assertTrue(games.toString(), games.toString().startsWith("Double Panna - Close;"));
    }

    @Test
    public void spMotorBidsTheSinglePannasOfTheDigitsTyped() throws IOException {
        spmotor s = open("SUNRISE BAZAR", R.id.img9, spmotor.class);
        // From 12343 the distinct digits are 1 to 4, and the single pannas made only of them are
        // the C(4,3) = 4 sets of three different digits; the repeated 3 adds none.
        type(s, R.id.edittext1, "12343");
        assertEquals(4, list(s, "10", R.id.addbutton));
        assertEquals(set("123", "124", "134", "234"), submit(s));
    }

    @Test
    public void dpMotorBidsTheDoublePannasOfTheDigitsTyped() throws IOException {
        dpmotor s = open("SUNRISE BAZAR", R.id.img10, dpmotor.class);
        // With digits 1 and 2 only 112 and 122 qualify as double pannas.
        type(s, R.id.edittext1, "12");
        list(s, "10", R.id.addbutton);
        assertEquals(set("112", "122"), submit(s));
    }

    @Test
    public void spDpTpBidsThePannasOfTheDigitOfTheKindsTicked() throws IOException {
        spdptp s = open("SUNRISE BAZAR", R.id.img11, spdptp.class);
        // With all three kinds ticked, card 1 lists 22 rows: its single, double and one triple
        // panna.
        assertEquals(22, list(s, "10", R.id.btn1));
        s.checkBox1.setChecked(false);
        s.checkBox2.setChecked(false);
        assertEquals(1, s.parentLayout.getChildCount()); // unticking drops that kind's rows, their points and bids
        assertEquals("10", ((TextView) s.findViewById(R.id.points)).getText().toString());
        // values keeps the listed numbers comma-separated with a trailing comma; only 777
        // survives, the triple of digit 1 since 7 × 3 = 21.
        assertEquals("777,", s.values);
        // Tapping card 1 again with only triples ticked leaves one row.
        assertEquals(1, list(s, "10", R.id.btn1));
        assertEquals(set("777"), submit(s));
    }

    @Test
    public void spDpTp2BidsThePannasOfEachDigitTyped() throws IOException {
        spdptp2 s = open("SUNRISE BAZAR", R.id.img14, spdptp2.class);
        s.checkBox1.setChecked(false);
        type(s, R.id.edittext1, "12");
        // Singles unticked, digits 1 and 2 give each digit's double pannas and its triple, 10 per
        // digit: 20 rows.
        assertEquals(20, list(s, "10", R.id.addbutton));
        // Unticking doubles drops their rows, so after adding again only the triples of 2 and 1,
        // 444 and 777, are sent.
        s.checkBox2.setChecked(false);
        list(s, "10", R.id.addbutton);
        assertEquals(set("444", "777"), submit(s));
    }

    @Test
    public void spDpTp3BidsShowAsThePannaKindTheyAre() throws IOException {
        spdptp3 s = open("SUNRISE BAZAR", R.id.img13, spdptp3.class);
        s.checkBox1.setChecked(false);
        s.checkBox2.setChecked(false);
        // Only the triple kind stays ticked, so card 0 lists 000.
        list(s, "10", R.id.btn0);
        StringBuilder games = new StringBuilder();
        assertEquals(set("000"), submit(s));
        bids(games);
        assertTrue(games.toString(), games.toString().startsWith("Triple Panna - Open;")); // its tile sends the jodi code
    }

    @Test
    public void twoDigitPanaBidsThePannasHoldingBothDigits() throws IOException {
        twodigitpana s = open("SUNRISE BAZAR", R.id.img88, twodigitpana.class);
        type(s, R.id.edittext1, "1");
        // One digit lists nothing, since exactly two digits are required; 12 lists the 10 single
        // and double pannas that hold both.
        assertEquals(0, list(s, "10", R.id.addbutton));
        type(s, R.id.edittext1, "12");
        assertEquals(10, list(s, "10", R.id.addbutton));
        Set<String> bids = submit(s);
        assertEquals(10, bids.size());
        assertTrue(bids.toString(), bids.contains("112") && bids.contains("122") && bids.contains("120"));
        for (String b : bids) assertTrue(b, b.contains("1") && b.contains("2"));
    }

    @Test
    public void halfSangamPairsAnOpenDigitWithAClosePanna() throws IOException {
        ZENVETECGameFinal s = open("SUNRISE BAZAR", R.id.img5, ZENVETECGameFinal.class);
        // 55 is not a single open digit, and the refusal comes as Invalid Panna even though 123 is
        // a valid panna.
        type(s, R.id.digit, "55");
        type(s, R.id.panna, "123");
        assertEquals(0, list(s, "10", R.id.addbutton));
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        type(s, R.id.digit, "5");
        list(s, "10", R.id.addbutton);
        StringBuilder games = new StringBuilder();
        // The bid number joins the open digit and close panna with a hyphen.
        assertEquals(set("5-123"), submit(s));
        bids(games);
        assertTrue(games.toString(), games.toString().startsWith("Half Sangam"));
    }

    @Test
    public void fullSangamPairsAnOpenPannaWithAClosePanna() throws IOException {
        ZENVETECGameFinal s = open("SUNRISE BAZAR", R.id.img6, ZENVETECGameFinal.class);
        // 121 is refused as the open panna and 112 accepted; the pair is sent as 112-456 under
        // Full Sangam.
        type(s, R.id.digit, "121");
        type(s, R.id.panna, "456");
        assertEquals(0, list(s, "10", R.id.addbutton));
        assertEquals("Invalid Panna", ShadowToast.getTextOfLatestToast());
        type(s, R.id.digit, "112");
        list(s, "10", R.id.addbutton);
        StringBuilder games = new StringBuilder();
        assertEquals(set("112-456"), submit(s));
        bids(games);
        assertTrue(games.toString(), games.toString().startsWith("Full Sangam"));
    }
}

/*
 * Drives the history screens under Robolectric against StandInServer: each test signs in, places
 * wallet requests and bids through the app's Retrofit api, then opens a screen with the intent
 * extras it reads and checks the rows its RecyclerView shows. Screens load their data
 * asynchronously, so checks go through rows, which blocks until a new adapter is installed, and
 * text, which forces a layout so that row views exist. The signIn step fills mobile, token and
 * sub, which every request needs, so it must run before any call to bid.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.UpdateSendData;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.GameResultSendData;
import com.zenvetec.matkafuns.model.MembershipSendData;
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
import java.time.LocalDate;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Requests go through the app's own Retrofit client, so they reach the base URL that client is
     * configured with.
     */
    private final api api = RetrofitClient.getRetrofit().create(api.class);
    private String mobile, token, sub;

    /**
     * Runs before each test; the token is read only after Screens.signIn, which stores it, so the
     * order of these steps matters.
     */
    @Before
    public void signIn() throws IOException {
        mobile = Screens.signIn(ctx);
        token = ShareprefManager.getExamData("TOKEN", ctx);
        sub = ctx.getString(R.string.subdomain);
    }

    /**
     * Places one bid for the signed-in user and fails the test unless the server answers with
     * status true. An Open bid passes its digit as openDigit with closeDigit empty, and a Close
     * bid does the reverse, as the calls below show.
     */
    private void bid(String market, String session, String points, String openDigit, String closeDigit) throws IOException {
        assertTrue(api.GAMES(new GameResultSendData(token, mobile, points, "1", market, session, "", "", openDigit, closeDigit, sub))
                .execute().body().isStatus());
    }

    /**
     * Fully starts the screen (create, start, resume) with the three extras the history screens
     * take; types chooses which records are listed, for example deposit, withdraw, bid or sbid.
     */
    private static <T extends Activity> T open(Class<T> screen, String type, String types, String para) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("type", type).putExtra("types", types).putExtra("para", para);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Waits for the list to get an adapter other than the one it had, and gives its row count. */
    private static int rows(RecyclerView list, RecyclerView.Adapter<?> before) {
        // Comparing with before matters: after a filter the old adapter is still set, so without
        // this check the count would be read before the new data arrives. Passing null on a first
        // load just waits for any adapter.
        Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter() != before);
        return list.getAdapter().getItemCount();
    }

    private static String text(RecyclerView list, int row, int id) {
        // Robolectric draws nothing by itself, so the list is measured and laid out at a fixed 480
        // by 2000 to make it create row views. Row is a child index, which matches the adapter
        // position here because the few rows all fit from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void historyListsRequestsAndFiltersBids() throws IOException {
        api.SubscribeMembership(new MembershipSendData(token, mobile, "500", "REF7", "", sub, "deposit")).execute();
        api.UPDATE(new UpdateSendData(mobile, token, sub, "", "", "9876543210", "", "", "", "", "", "", "", "", "", "", "", ""))
                .execute();
        api.SubscribeMembership(new MembershipSendData(token, mobile, "300", "Paytm", "", sub, "withdraw")).execute();
        bid("SUNRISE BAZAR", "Open", "10", "5", "");
        bid("CITY DAY", "Close", "20", "", "7");
        StandInServer.declareResult("SUNRISE BAZAR", "123-468");
        // The game list is stored before the bid screen opens, because its game spinner is checked
        // against these names below.
        ShareprefManager.setList("gamelist", List.of(game("SUNRISE BAZAR"), game("CITY DAY")), ctx);

        ZENVETECHistory deposits = open(ZENVETECHistory.class, "Add Fund History", "deposit", "0");
        RecyclerView list = deposits.findViewById(R.id.recycler_view);
        // Only the deposit request appears, although a withdrawal was also made, so types=deposit
        // filters records by kind.
        assertEquals(1, rows(list, null));
        assertEquals("Deposit request (Manual, ref REF7)", text(list, 0, R.id.remark));
        assertEquals("Credit 500.00", text(list, 0, R.id.amounts)); // money in, though pending
        assertEquals("Add Fund History", ((TextView) deposits.findViewById(R.id.name)).getText().toString());
        // The filter control is hidden on fund histories and shown on bid history below.
        assertEquals(View.GONE, deposits.findViewById(R.id.filtmain).getVisibility());

        list = open(ZENVETECHistory.class, "Withdraw History", "withdraw", "0").findViewById(R.id.recycler_view);
        assertEquals(1, rows(list, null));
        assertEquals("Debit 300.00", text(list, 0, R.id.amounts));

        ZENVETECHistory bids = open(ZENVETECHistory.class, "Bid History", "bid", "0");
        list = bids.findViewById(R.id.recycler_view);
        // Both bids are listed; the title reads Market History even though the type extra was Bid
        // History.
        assertEquals(2, rows(list, null));
        assertEquals("Market History", ((TextView) bids.findViewById(R.id.name)).getText().toString());
        // Clicking filtmain opens the popking filter panel.
        bids.findViewById(R.id.filtmain).performClick();
        assertEquals(View.VISIBLE, bids.findViewById(R.id.popking).getVisibility());
        ((CheckBox) bids.findViewById(R.id.checkBoxClose)).setChecked(true);
        bids.findViewById(R.id.btn_filter).performClick();
        // Checking only Close and applying leaves the one Close-session bid; a toast reports the
        // count and the panel closes again.
        assertEquals(1, rows(list, list.getAdapter()));
        assertEquals("1 bid", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, bids.findViewById(R.id.popking).getVisibility());
        assertEquals("CITY DAY (Single Digit - Close)", text(list, 0, R.id.remark));

        ((CheckBox) bids.findViewById(R.id.checkBoxClose)).setChecked(false);
        ((CheckBox) bids.findViewById(R.id.checkBoxLoose)).setChecked(true);
        // Checkboxes keep their state, so Close is cleared above before Loose is tried; Loose
        // leaves only the Open-session bid.
        bids.findViewById(R.id.btn_filter).performClick();
        assertEquals(1, rows(list, list.getAdapter()));
        assertEquals("SUNRISE BAZAR (Single Digit - Open)", text(list, 0, R.id.remark));

        ((CheckBox) bids.findViewById(R.id.checkBoxLoose)).setChecked(false);
        ((Spinner) bids.findViewById(R.id.spinner_games)).setSelection(2);
        // With no box checked, the spinner alone narrows the list; position 2 in the spinner
        // filled from the stored game list leaves only the CITY DAY bid.
        bids.findViewById(R.id.btn_filter).performClick();
        assertEquals(1, rows(list, list.getAdapter()));
        assertEquals("CITY DAY (Single Digit - Close)", text(list, 0, R.id.remark));

        // Starline bid history, with para 1, hides the typehide row.
        ZENVETECHistory starline = open(ZENVETECHistory.class, "Bid History", "sbid", "1");
        assertEquals(View.GONE, starline.findViewById(R.id.typehide).getVisibility());
    }

    /**
     * Builds a minimal market entry whose first two fields carry the name, which is enough for the
     * spinner filter above.
     */
    private static DashboardGame game(String name) {
        return new DashboardGame(name, name, "", "", "", "", "", "", "1", "", null);
    }

    @Test
    public void bidHistorySearchesBetweenTwoDates() throws IOException {
        bid("SUNRISE BAZAR", "Open", "10", "5", "");
        ZENVETECBidHistory screen = open(ZENVETECBidHistory.class, "Bid History", "bid", "0");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The bid placed today shows, with its Open digit 5 in digitt.
        assertEquals(1, rows(list, null));
        assertEquals("5", text(list, 0, R.id.digitt));

        // Search checks From before To, so each missing date produces its own toast in that order.
        screen.findViewById(R.id.searchh).performClick();
        assertEquals("Please select the 'From' date", ShadowToast.getTextOfLatestToast());
        LocalDate yesterday = LocalDate.now().minusDays(1);
        pick(screen, R.id.date1, yesterday);
        assertEquals(yesterday.toString(), ((TextView) screen.findViewById(R.id.fromtext)).getText().toString());
        screen.findViewById(R.id.searchh).performClick();
        assertEquals("Please select the 'To' date", ShadowToast.getTextOfLatestToast());

        pick(screen, R.id.date2, yesterday);
        screen.findViewById(R.id.searchh).performClick();
        // From and To both set to yesterday give no rows, because the only bid was placed today.
        // Moving To to today brings the bid back, so the range includes its end day.
        assertEquals(0, rows(list, list.getAdapter()));
        pick(screen, R.id.date2, LocalDate.now());
        screen.findViewById(R.id.searchh).performClick();
        assertEquals(1, rows(list, list.getAdapter()));
    }

    /**
     * Opens the picker behind field, sets the date on the latest dialog and confirms it.
     * DatePicker months count from 0, so LocalDate's month is lowered by one. Idling the main
     * looper lets the posted date-set work update the screen before the caller reads it.
     */
    private static void pick(Activity screen, int field, LocalDate date) {
        screen.findViewById(field).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void winingShowsWinsWithBalances() throws IOException {
        // Starting from the 1000 wallet that sign-in gives, the 10-point bid leaves 990 as the
        // previous amount; the win adds 95, so 990 + 95 = 1085.
        bid("RIVER MILAN", "Close", "10", "", "8");
        StandInServer.declareResult("RIVER MILAN", "123-468");
        wining screen = open(wining.class, "Winning History", "winning", "0");
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(1, rows(list, null));
        assertEquals("+95", text(list, 0, R.id.transamount));
        assertEquals("990", text(list, 0, R.id.priviousamount));
        assertEquals("Current Balance : 1085", text(list, 0, R.id.amountcur));

        // Back leads to the home screen.
        screen.findViewById(R.id.back).performClick();
        assertEquals(ZENVETECMain_Screen.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void historiesSayServerErrorWhenTheServerFails() {
        // Both paths fail, so each screen below must show the Server error toast and hide its
        // progress view.
        StandInServer.fail("/payment.php", "/filterss.php");
        try {
            ZENVETECHistory bids = open(ZENVETECHistory.class, "Bid History", "bid", "0");
            serverError(bids);
            // Filtering posts a request again, so it must go through the same error path.
            bids.findViewById(R.id.btn_filter).performClick();
            serverError(bids);
            serverError(open(wining.class, "Winning History", "winning", "0"));
            serverError(open(ZENVETECBidHistory.class, "Bid History", "bid", "0"));
            Mainpassbook passbook = Robolectric.buildActivity(Mainpassbook.class).setup().get();
            Screens.answered();
            // Under these failures the passbook never sets an adapter.
            assertEquals(null, ((RecyclerView) passbook.findViewById(R.id.recycler_view)).getAdapter());
        } finally {
            // Runs in finally, even when an assertion throws, so the failures set above do not
            // carry into later tests.
            StandInServer.fail();
        }
    }

    /**
     * Waits for the Server error toast, then clears the recorded toasts so the next wait needs a
     * new toast instead of passing on this one; by then the progress view must be hidden.
     */
    private static void serverError(Activity screen) {
        Screens.waitFor(() -> "Server error".equals(ShadowToast.getTextOfLatestToast()));
        ShadowToast.reset();
        assertEquals(View.GONE, screen.findViewById(R.id.progress).getVisibility());
    }

    @Test
    public void passbookListsEveryWalletMove() throws IOException {
        // Two wallet moves exist: the sign-in bonus and this 25-point bid. Row 0 is the newest and
        // shows 1000 before, 25 moved and 975 after (1000 - 25); the bonus follows in row 1.
        bid("CITY DAY", "Open", "25", "3", "");
        Mainpassbook screen = Robolectric.buildActivity(Mainpassbook.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(2, rows(list, null));
        assertEquals("1000", text(list, 0, R.id.previousamt));
        assertEquals("25", text(list, 0, R.id.transactionamt));
        assertEquals("975", text(list, 0, R.id.currentamt));
        assertEquals("Welcome bonus", text(list, 1, R.id.remarkk));
    }
}

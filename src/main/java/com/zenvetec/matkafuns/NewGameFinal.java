/*
 * Collects gali bets one at a time and submits the whole list in one request. onCreate reads the
 * game code, game name and close time from the launching Intent and starts a countdown to the
 * close time. add checks each number against digits() and each amount against the stored bid
 * limits, then keeps numbers, amounts and totalPoints in step. runs refuses an empty list or a
 * passed close time, comma-joins both lists and sends them through GAMES_GALI. Subclasses such as
 * MMAPPSGGameFinal override layout() and digits() and reuse this whole flow.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The gali bet screen: numbers and points listed, then sent together through GAMES_GALI. */
public class NewGameFinal extends AppCompatActivity {
    /**
     * game is sent with the bet and tested by subclasses in digits(); closetime must parse as
     * HH:mm, or onCreate throws.
     */
    String game, gamenames, closetime;
    RelativeLayout progress;
    EditText numberEditText, amountEditText;
    LinearLayout parentLayout;
    TextView bid, points;
    /**
     * numbers and amounts are parallel lists: add appends to both together, so index i of one
     * belongs with index i of the other, and runs sends them in that order.
     */
    List<String> numbers = new ArrayList<>(), amounts = new ArrayList<>();
    /**
     * Running sum of every accepted amount; it only grows while the screen lives and is shown in
     * points.
     */
    int totalPoints = 0;

    /**
     * Layout given to setContentView; a subclass may return another layout, but it must have the
     * same view ids that onCreate looks up.
     */
    int layout() {
        return R.layout.activity_gamenewfinal;
    }

    /** Digits of a number in this game: a jodi has two. */
    int digits() {
        return 2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout() is called before any findViewById, so a subclass's layout is in place when the
        // views are looked up.
        setContentView(layout());
        game = getIntent().getStringExtra("game");
        gamenames = getIntent().getStringExtra("gamename");
        closetime = getIntent().getStringExtra("closetime");
        TextView namee = findViewById(R.id.namee);
        namee.setText(gamenames);
        progress = findViewById(R.id.progress);
        numberEditText = findViewById(R.id.edittext1);
        amountEditText = findViewById(R.id.amounttype);
        parentLayout = findViewById(R.id.parent_layout);
        bid = findViewById(R.id.bid);
        points = findViewById(R.id.points);
        TextView countdownTextView = findViewById(R.id.timer2);
        try {
            // Both times are parsed from hour and minute only, so they fall on the same day and
            // the difference is time of day alone; e.g. close 14:30 at 13:05 gives 85 minutes,
            // 5,100,000 ms.
            long millisecondsDifference = new SimpleDateFormat("HH:mm").parse(closetime).getTime() - now().getTime();
            new CountDownTimer(millisecondsDifference, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped, while minutes and seconds are taken modulo 60; e.g.
                    // 5,100,000 ms shows 01:25:00.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView.setText("लास्ट टाइम : " + countdownText);
                }

                public void onFinish() {
                    countdownTextView.setText("00:00:00 ! ");
                }
            }.start();
        } catch (ParseException e) {
            // A close time that does not parse as HH:mm is rethrown unchecked out of onCreate.
            throw new RuntimeException(e);
        }
    }

    /**
     * Rebuilds the current time as an HH:mm date with seconds dropped, so it compares directly
     * with the parsed close time; e.g. 09:07:45 becomes the text "9:7", which still parses as
     * 09:07.
     */
    private static Date now() throws ParseException {
        Calendar rightNow = Calendar.getInstance();
        return new SimpleDateFormat("HH:mm").parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));
    }

    /**
     * Checks run in order: digit count, empty or zero amount, then the stored limits. Each failure
     * shows a toast and returns with nothing added. Only the number field is cleared, so the same
     * amount can be reused for the next entry.
     */
    public void add(View view) {
        String number = numberEditText.getText().toString();
        String amountStr = amountEditText.getText().toString();
        // Only the length is checked here; e.g. for a jodi, "07" passes and "7" is rejected.
        if (number.length() != digits()) {
            Toast.makeText(this, "Enter " + digits() + " Digit Number", Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty field or a single "0" is caught here, before parseInt sees it.
        if (amountStr.length() == 0 || amountStr.equals("0")) {
            Toast.makeText(this, "Fill Amount", Toast.LENGTH_SHORT).show();
            return;
        }
        int amount = Integer.parseInt(amountStr);
        // MB and MAB are written by ZENVETECMain_Screen.store from the first entry of the
        // dashboard limits.
        Integer minBid = Integer.parseInt(ShareprefManager.getExamData("MB", this));
        Integer maxBid = Integer.parseInt(ShareprefManager.getExamData("MAB", this));
        // Both bounds are inclusive: with MB 10 and MAB 5000, the amounts 10 and 5000 are
        // accepted, and 9 and 5001 are refused.
        if (amount < minBid) {
            Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        if (amount > maxBid) {
            Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return;
        }
        // The row is display only; the bet data that is sent lives in numbers and amounts.
        TextView row = new TextView(this);
        row.setText(number + "   :   " + amount);
        row.setTextColor(getResources().getColor(R.color.black));
        row.setTextSize(16);
        parentLayout.addView(row);
        numbers.add(number);
        amounts.add(String.valueOf(amount));
        totalPoints += amount;
        // bid shows the number of entries and points their sum; e.g. after 25 and then 40, bid
        // shows 2 and points shows 65.
        bid.setText(String.valueOf(numbers.size()));
        points.setText(String.valueOf(totalPoints));
        numberEditText.setText("");
    }

    /**
     * Sends every listed bet in one call. The close time is checked again here because entries may
     * have been added before the deadline and submitted after it.
     */
    public void runs(View view) {
        if (numbers.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // "Not before" means that a current time equal to the close time is also late: at
            // 14:30 with a close of 14:30, the bets are refused. A parse failure is only logged,
            // and the send goes ahead.
            if (!now().before(new SimpleDateFormat("HH:mm").parse(closetime))) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        progress.setVisibility(View.VISIBLE);
        // Amounts go in the third argument and numbers in the ninth, each comma-joined in entry
        // order; e.g. entries 07:25 and 45:40 send "25,40" and "07,45".
        api1.GAMES_GALI(new GameResultSendData(token, username, String.join(",", amounts), game, gamenames, "", "", "",
                String.join(",", numbers), "", "")).enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                // A null body, such as from a non-2xx reply, is reported as a generic server
                // error.
                if (response.body() == null) {
                    Toast.makeText(NewGameFinal.this, "Server error", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()) {
                    View customView = LayoutInflater.from(NewGameFinal.this).inflate(R.layout.successfulpopup, null);
                    AlertDialog dialog = new AlertDialog.Builder(NewGameFinal.this).setView(customView).create();
                    dialog.show();
                    customView.findViewById(R.id.textok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finishing and relaunching with the same Intent gives a fresh screen
                            // with empty lists and a new countdown, and keeps the game, name and
                            // close time extras.
                            finish();
                            startActivity(new Intent(getIntent()));
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(NewGameFinal.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                // The spinner is hidden in all three branches once a response arrives.
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                Toast.makeText(NewGameFinal.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

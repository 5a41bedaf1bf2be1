/*
 * Runs a bet screen set up from intent extras: the market, its open and close times, whether Open
 * is disabled, and whether it is starline. add checks the points against the stored minimum and
 * maximum, asks entry() for the numbers, and appends one row per number. runs shows a confirmation
 * panel with the wallet before and after. button checks the time and posts the comma-joined lists.
 * Subclasses change only layout(), entry() and send(), which onCreate, add and button call.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single digit bets (0-9): a number and its points are added to a list, the list is confirmed and
 * sent. The jodi screens extend it with their layout, their numbers and their endpoint.
 */
public class singledigit extends AppCompatActivity {
    /**
     * The times are HH:mm strings that both countdown and button parse with the same pattern.
     */
    String opentime, closetime, game, gamenames;
    /**
     * Empty for the main markets and "starline" when the starlines extra is yes. It goes out as
     * the last field of the bet.
     */
    String startliness = "";
    Spinner typeSpinner;
    EditText text1, text2;
    LinearLayout parentLayout;
    TextView bid, point;
    /**
     * relativeLayout is the confirmation panel: runs shows it and the clear button hides it.
     */
    View progress, relativeLayout;
    // The numbers added and their points, in the order of the rows of parentLayout.
    List<String> numbers = new ArrayList<>();
    /**
     * Index i of numbers, index i of amounts and row i of parentLayout always describe the same
     * bet.
     */
    List<String> amounts = new ArrayList<>();

    /**
     * Subclasses override this. It is read before any view lookup, so the chosen layout must hold
     * every id looked up below.
     */
    int layout() {
        return R.layout.activity_singledigit;
    }

    /** The numbers the typed entry bets on; empty when it is no number of this game. */
    List<String> entry() {
        String typed = text1.getText().toString();
        return typed.matches("\\d") ? Collections.singletonList(typed) : Collections.emptyList();
    }

    /**
     * This is the endpoint hook. Each subclass picks which api method receives the same request
     * body.
     */
    Call<GameResultResponse> send(api api, GameResultSendData data) {
        return api.GAMES(data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        progress = findViewById(R.id.progress);
        game = getIntent().getStringExtra("game");
        gamenames = getIntent().getStringExtra("gamename");
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        String[] options;
        // The disable extra must be present. When it equals "disable", only Close can be chosen,
        // so every bet from this screen is a close bet.
        if (getIntent().getStringExtra("disable").equals("disable")) {
            options = new String[]{"Close"};
        } else {
            options = new String[]{"Open", "Close"};
        }
        // Hides the extra view. A non-empty startliness also keeps the open timer hidden whatever
        // the spinner shows.
        if ("yes".equals(getIntent().getStringExtra("starlines"))) {
            startliness = "starline";
            findViewById(R.id.extra).setVisibility(View.GONE);
        }
        typeSpinner = findViewById(R.id.spinner1);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_deisgn, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        // Both timers start now. The spinner listener below only decides which of them is visible.
        countdown(countdownTextView1, opentime);
        countdown(countdownTextView2, closetime);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A starline bet counts down to its close time only.
                boolean open = typeSpinner.getSelectedItem().equals("Open") && startliness.isEmpty();
                countdownTextView1.setVisibility(open ? View.VISIBLE : View.GONE);
                countdownTextView2.setVisibility(open ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        TextView namee = findViewById(R.id.namee);
        namee.setText(gamenames);
        text1 = findViewById(R.id.edittext1);
        text2 = findViewById(R.id.edittext2);
        parentLayout = findViewById(R.id.parent_layout);
        bid = findViewById(R.id.bid);
        point = findViewById(R.id.points);
        relativeLayout = findViewById(R.id.visible1);
        // Hides only the confirmation panel. The added rows and both lists stay as they are.
        findViewById(R.id.clear).setOnClickListener(view -> relativeLayout.setVisibility(View.GONE));
        findViewById(R.id.addbutton).setOnClickListener(view -> add());
    }

    /**
     * Counts down from now to the given time today, ticking once a second. Seconds are dropped
     * from now: at 14:05:40 with a time of 15:00 it starts at 00:55:00. A time already passed
     * gives a negative span, so the timer finishes at once and hides the view.
     */
    private void countdown(TextView view, String time) {
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            // Now is rebuilt as an H:m string so both dates fall on the same parsed day, and their
            // difference is only the time of day.
            Date userDate = parser.parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));
            long differenceMillis = parser.parse(time).getTime() - userDate.getTime();
            new CountDownTimer(differenceMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    view.setText("लास्ट टाइम : " + String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds));
                }

                @Override
                public void onFinish() {
                    view.setText("00:00:00 ! ");
                    view.setVisibility(View.GONE);
                }
            }.start();
        } catch (ParseException e) {
            // A time that is not in H:mm form ends onCreate with this unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /** Adds the rows of the typed entry; false when it was refused. */
    boolean add() {
        // Checks run in this order: empty or "0" points, then the minimum, the maximum and the
        // number. The first failure shows a toast and adds nothing.
        String points = text2.getText().toString();
        if (points.length() == 0 || points.equals("0")) {
            Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Points and both stored limits (MB, MAB) must be integer text for these parses. With MB
        // 10 and MAB 10000, "5" is refused as below the minimum and "50" passes.
        int minBid = Integer.parseInt(ShareprefManager.getExamData("MB", this));
        int maxBid = Integer.parseInt(ShareprefManager.getExamData("MAB", this));
        if (Integer.parseInt(points) < minBid) {
            Toast.makeText(this, "Minimum Point Bid is " + minBid + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (Integer.parseInt(points) > maxBid) {
            Toast.makeText(this, "Maximum Point Bid is " + maxBid + " Rs", Toast.LENGTH_SHORT).show();
            return false;
        }
        // entry() may return several numbers, as cycle and red jodis do. Each becomes its own row
        // with the same points.
        List<String> list = entry();
        if (list.isEmpty()) {
            Toast.makeText(this, "Invalid Number", Toast.LENGTH_SHORT).show();
            return false;
        }
        // For example, red jodi's twenty numbers at 10 points each add twenty rows and raise the
        // total by 200.
        for (String number : list) {
            numbers.add(number);
            amounts.add(points);
            LinearLayout row = new LinearLayout(this);
            row.addView(cell(number));
            row.addView(cell(points));
            TextView delete = cell("Delete");
            delete.setTextColor(getResources().getColor(R.color.darkred));
            // The index is looked up at click time because earlier deletions shift the rows.
            // Removing from both lists at that index keeps them aligned, as long as parentLayout
            // holds only these rows.
            delete.setOnClickListener(view -> {
                int i = parentLayout.indexOfChild(row);
                numbers.remove(i);
                amounts.remove(i);
                parentLayout.removeView(row);
                totals();
            });
            row.addView(delete);
            parentLayout.addView(row);
        }
        totals();
        return true;
    }

    /**
     * A width of 0 with weight 1 makes the three cells of a row share its width equally.
     */
    private TextView cell(String text) {
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        textView.setText(text);
        textView.setTextColor(getResources().getColor(R.color.black));
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    /**
     * Recomputes the totals from amounts instead of keeping a running sum, so a delete needs no
     * extra bookkeeping. Rows of 10, 20 and 20 show 3 bids and 50 points.
     */
    private int totals() {
        int totalPoints = 0;
        for (String amount : amounts) {
            totalPoints += Integer.parseInt(amount);
        }
        bid.setText(String.valueOf(numbers.size()));
        point.setText(String.valueOf(totalPoints));
        return totalPoints;
    }

    /** Shows the bids and the wallet before and after them for confirmation. */
    public void runs(View view) {
        int totalPoints = totals();
        ((TextView) findViewById(R.id.totalbid)).setText(String.valueOf(numbers.size()));
        ((TextView) findViewById(R.id.totalpoint)).setText(String.valueOf(totalPoints));
        // The wallet is stored as text. If it does not parse, the after-bet field keeps its old
        // text and a toast appears, but the panel still opens.
        String wallet = ShareprefManager.getExamData("wallet", this);
        ((TextView) findViewById(R.id.wallett)).setText(wallet);
        try {
            ((TextView) findViewById(R.id.after)).setText(String.valueOf(Integer.parseInt(wallet) - totalPoints));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }
        relativeLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the whole list as one request after a time check. On success, the screen is restarted
     * with its original extras so the lists start empty.
     */
    public void button(View view) {
        if (numbers.isEmpty()) {
            Toast.makeText(this, "No Input", Toast.LENGTH_SHORT).show();
            return;
        }
        // Open or close is decided by the spinner text. When Open is disabled, only Close is
        // offered.
        boolean open = typeSpinner.getSelectedItem().toString().equals("Open");
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date openDate = parser.parse(opentime);
            Date closeDate = parser.parse(closetime);
            Calendar rightNow = Calendar.getInstance();
            Date userDate = parser.parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));
            // Compares in minutes only. An open bet is refused from the open time on, and any bet
            // from the close time on. With open at 10:00 and close at 12:00, at 11:30 Open is
            // refused and Close is accepted.
            if ((open && !userDate.before(openDate)) || !userDate.before(closeDate)) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            // When a time fails to parse, this only logs, and the bet is sent without any time
            // check.
            e.printStackTrace();
        }
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        // Both lists are joined in the same order, so the n-th value goes with the n-th point. For
        // example, 3 and 7 at 10 and 20 give "3,7" and "10,20".
        String values = TextUtils.join(",", numbers);
        String points = TextUtils.join(",", amounts);
        // An open bet puts the joined numbers in the ninth argument, and a close bet puts them in
        // the tenth. The other slot is sent empty, with the session word open or close before
        // them.
        Call<GameResultResponse> call = send(RetrofitClient.getRetrofit().create(api.class), open
                ? new GameResultSendData(token, username, points, game, gamenames, "open", "", "", values, "", startliness)
                : new GameResultSendData(token, username, points, game, gamenames, "close", "", "", "", values, startliness));
        // The progress view stays visible until one of the two callbacks hides it.
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                progress.setVisibility(View.GONE);
                // A missing body, as on a non-2xx HTTP reply, and a false status both stop here.
                // The rows are kept so the user can send again.
                if (response.body() == null || !response.body().isStatus()) {
                    Toast.makeText(singledigit.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                View customView = LayoutInflater.from(singledigit.this).inflate(R.layout.successfulpopup, null);
                AlertDialog dialog = new AlertDialog.Builder(singledigit.this).setView(customView).create();
                dialog.show();
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                // The width is 300dp turned into pixels by the display density, so at density 3 it
                // is 900 px.
                dialog.getWindow().setLayout((int) (300 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setGravity(Gravity.CENTER);
                // Restarts this activity from a copy of its intent, so the game, times and flags
                // carry over while the rows start empty.
                customView.findViewById(R.id.textok).setOnClickListener(v -> {
                    finish();
                    Intent intent = new Intent(getIntent());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    dialog.dismiss();
                });
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // A network failure shows the throwable's message and keeps the list for another
                // try.
                Toast.makeText(singledigit.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

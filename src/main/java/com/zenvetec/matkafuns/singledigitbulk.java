/*
 * Lets the user place bulk single-digit bids: each tap on one of ten digit buttons adds the typed
 * amount to that digit's running total, and runs() sends every digit that has a total in one
 * request. onCreate reads the game, the market name, the open and close times, and the starline
 * and disable flags from the launching intent. It also fills the Open/Close session spinner and
 * starts two countdowns, one to the open time and one to the close time. The per-digit totals are
 * held as text in the add views, which runs() reads back, so the displayed text is what gets sent.
 * Before sending, runs() refuses bids made after the chosen session's cut-off, and on success it
 * relaunches the screen with the same intent to clear the form.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class singledigitbulk extends AppCompatActivity {
    /**
     * Values copied from the launching intent: opentime and closetime are HH:mm strings used by
     * both countdowns and by the cut-off check in runs, while game and gamenames are passed
     * straight into the request.
     */
    String opentime, closetime, game, gamenames;
    RelativeLayout progress;
    /**
     * Created in onCreate, given the UK locale once initialised, and shut down in onDestroy.
     */
    TextToSpeech textToSpeech = null;
    /**
     * Countdowns to the open and close times; both are cancelled in onDestroy.
     */
    CountDownTimer timer1, timer2;
    Spinner typeSpinner;
    /**
     * Digit buttons; runs treats each button's first child as a TextView and uses its text as the
     * digit it stands for.
     */
    RelativeLayout but0,but1, but2, but3, but4, but5, but6, but7, but8, but9;
    private EditText amountEditText;
    /**
     * Stays empty for normal markets; it becomes "starline" when the starlines extra is "yes" and
     * is sent as the last request field.
     */
    String startliness="";
    /**
     * Each shows the accumulated amount for its digit and stays empty until that digit gets its
     * first bid, so runs sends only the digits whose text is non-empty.
     */
    private TextView add0TextView,add1TextView, add2TextView, add3TextView, add4TextView, add5TextView, add6TextView, add7TextView, add8TextView, add9TextView;

    /**
     * Indexed in button order, so index 0 is digit 1 and index 9 is digit 0; set true on a digit's
     * first bid so later taps on it leave the bid count unchanged.
     */
    private boolean[] hasBid = new boolean[10]; // Array to track if bids have been added
    /**
     * Next number to show in the bid label; it starts at 1 and is shown before being incremented,
     * so the label equals the number of distinct digits bid on.
     */
    private int bids = 1; // Track the number of bids
    /**
     * Submit button; it starts disabled and is enabled by the first accepted bid.
     */
    AppCompatButton runsButton;

    /**
     * Labels for the distinct-digit count and for the sum of all digit totals.
     */
    private TextView bid, points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singledigitbulk);
        // Sets the UK locale only when the engine reports an initialisation result other than
        // ERROR.
        textToSpeech = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i != TextToSpeech.ERROR) {
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        game = getIntent().getStringExtra("game");
        String options[];
        // When the disable extra is "disable", only the Close session is offered.
        if (getIntent().getStringExtra("disable").equals("disable")) {
            options = new String[]{"Close"};
        } else {
            options = new String[]{"Open", "Close"};
        }
        RelativeLayout extra = findViewById(R.id.extra);
        gamenames = getIntent().getStringExtra("gamename");
        // Starline markets hide the extra panel and tag the request with "starline".
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                startliness = "starline";
                extra.setVisibility(View.GONE);
            }
        }
        progress = findViewById(R.id.progress);
        opentime = getIntent().getStringExtra("opentime");
        closetime = getIntent().getStringExtra("closetime");
        typeSpinner = findViewById(R.id.spinner1);
        ArrayAdapter adapter = new ArrayAdapter(this, R.layout.spinner_item_deisgn, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);
        TextView countdownTextView1 = findViewById(R.id.timer1);
        TextView countdownTextView2 = findViewById(R.id.timer2);
        // Builds the current time as "H:m" and parses it with HH:mm, so it lands on the same epoch
        // day as the parsed open time and the difference is just the time-of-day gap; for example,
        // open 15:30 at 14:00 gives 5,400,000 ms.
        Calendar rightNow = Calendar.getInstance();
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
        String inputTime = Hr + ":" + Mm;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            Date userDate = simpleDateFormat.parse(inputTime);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
            Date openDate = simpleDateFormat1.parse(opentime);
            long millisecondsDifference = openDate.getTime() - userDate.getTime();
            timer1 = new CountDownTimer(millisecondsDifference, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Splits the remaining time into h:m:s; for example, 3,725,000 ms gives hours
                    // 1, minutes 62 % 60 = 2 and seconds 3725 % 60 = 5, shown as 01:02:05.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText("लास्ट टाइम : " + countdownText);
                }

                // Hides the open countdown once it reaches zero.
                public void onFinish() {
                    countdownTextView1.setText("00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            }.start();
        } catch (ParseException e) {
            // A time extra that can't be parsed stops the screen by rethrowing.
            throw new RuntimeException(e);
        }
        try {
            Date userDate = simpleDateFormat.parse(inputTime);
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("HH:mm");
            Date closeDate = simpleDateFormat1.parse(closetime);
            long millisecondsDifference = closeDate.getTime() - userDate.getTime();
            // Same countdown as timer1, but toward the close time and shown in the second label.
            timer2 = new CountDownTimer(millisecondsDifference, 1000) {
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;
                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText("लास्ट टाइम : " + countdownText);
                }

                public void onFinish() {
                    countdownTextView2.setText("00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);
                }
            }.start();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
        // With a single option the selection can't change, so visibility is set once; otherwise
        // the listener switches which countdown is visible on each selection.
        if (options.length == 1) {
            if (typeSpinner.getSelectedItem().equals("Open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
            if (typeSpinner.getSelectedItem().equals("Close")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        } else {
            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (typeSpinner.getSelectedItem().equals("Open")) {
                        countdownTextView2.setVisibility(View.GONE);
                        countdownTextView1.setVisibility(View.VISIBLE);
                    }
                    if (typeSpinner.getSelectedItem().equals("Close")) {
                        countdownTextView1.setVisibility(View.GONE);
                        countdownTextView2.setVisibility(View.VISIBLE);
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
        // Starline screens always show the close countdown, overriding the visibility chosen
        // above.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))) {
            if (getIntent().getStringExtra("starlines").equals("yes")) {
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);
            }
        }
        amountEditText = findViewById(R.id.amounttype);
        add1TextView = findViewById(R.id.add1);
        runsButton = findViewById(R.id.runsbutton);
        add2TextView = findViewById(R.id.add2);
        add3TextView = findViewById(R.id.add3);
        add4TextView = findViewById(R.id.add4);
        add5TextView = findViewById(R.id.add5);
        add6TextView = findViewById(R.id.add6);
        add7TextView = findViewById(R.id.add7);
        add8TextView = findViewById(R.id.add8);
        add9TextView = findViewById(R.id.add9);
        add0TextView = findViewById(R.id.add0);
        but1 = findViewById(R.id.button1);
        but2 = findViewById(R.id.button2);
        but3 = findViewById(R.id.button3);
        but4 = findViewById(R.id.button4);
        but5 = findViewById(R.id.button5);
        but6 = findViewById(R.id.button6);
        but7 = findViewById(R.id.button7);
        but8 = findViewById(R.id.button8);
        but9 = findViewById(R.id.button9);
        but0 = findViewById(R.id.button0);
        bid = findViewById(R.id.bid);
        points = findViewById(R.id.points);
        // Submission stays off until some digit has received a valid amount.
        runsButton.setEnabled(false);
        TextView namee = findViewById(R.id.namee);
        namee.setText(getIntent().getStringExtra("gamename"));
        // Button order is 1 to 9 then 0; totalAmounts and the add views use the same order, so one
        // index ties a button to its total and its label.
        RelativeLayout[] buttons = {but1, but2, but3, but4, but5, but6, but7, but8, but9, but0};
        // Running total per digit, shared by all ten click listeners and kept only for the life of
        // this screen.
        int[] totalAmounts = new int[10];
        for (int i = 0; i <= 9; i++) {
            // Copies the loop variable so each lambda captures its own fixed index.
            int index = i;
            buttons[i].setOnClickListener(view -> {
                String amountStr = amountEditText.getText().toString();
                // Rejects an empty field or a literal "0" before any parsing.
                if(amountStr.length()==0 || amountStr.equals("0")){
                    Toast.makeText(getApplicationContext(), "Fill Amount", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The minimum bid is read from stored preferences under "MB" and parsed on every
                // tap; amounts below it are refused.
                Integer minBid= Integer.parseInt(ShareprefManager.getExamData("MB",this));
                if(Integer.parseInt(amountEditText.getText().toString())<minBid){
                    Toast.makeText(this, "Minimum Point Bid is "+minBid+" Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                TextView[] addTextViews = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView,
                        add6TextView, add7TextView, add8TextView, add9TextView, add0TextView};

                if (!amountStr.isEmpty()) {
                    int amount = Integer.parseInt(amountStr);
                    // Taps add up, so amount 10 and then 20 on digit 5 leaves its total at 30.
                    totalAmounts[index] += amount; // Update total for this digit
                    addTextViews[index].setVisibility(View.VISIBLE);
                    addTextViews[index].setText(String.valueOf(totalAmounts[index])); // Display accumulated total for this digit

                    // Update bid count logic
                    if (!hasBid[index]) {
                        // Only a digit's first bid raises the count, so tapping 5, 5 and then 3
                        // shows 1, then 1 again, then 2.
                        bid.setText(String.valueOf(bids));
                        bids += 1;
                        hasBid[index] = true;
                    }

                    // Calculate total points
                    int totalPoints = 0;
                    // Recomputes the grand total from all ten digits; for example, 30 on digit 5
                    // plus 10 on digit 3 gives 40.
                    for (int j = 0; j < totalAmounts.length; j++) {
                        totalPoints += totalAmounts[j];
                    }

                    // Update points TextView
                    points.setText(String.valueOf(totalPoints));
                    runsButton.setEnabled(true);
                }
            });
        }
    }

    /**
     * Gathers every digit that has a displayed total into comma-separated digit and amount lists
     * in matching order. It builds the request for the selected session and sends it only if that
     * session's cut-off has not passed.
     */
    public void runs(View view) {
        StringBuilder digitsBuilder = new StringBuilder();
        StringBuilder amountsBuilder = new StringBuilder();
        RelativeLayout[] buttons = {but1, but2, but3, but4, but5, but6, but7, but8, but9, but0};
        TextView[] addTextViews = {add1TextView, add2TextView, add3TextView, add4TextView, add5TextView,
                add6TextView, add7TextView, add8TextView, add9TextView, add0TextView};
        int index = 0;
        // Walks buttons 1 to 9 then 0, appending a digit and its amount together so positions in
        // both lists line up; for example, totals on 3 and 5 give "3,5" and "10,30".
        for (RelativeLayout button : buttons) {
            String digit = ((TextView) button.getChildAt(0)).getText().toString();
            String amount = addTextViews[index].getText().toString();
            if (!TextUtils.isEmpty(amount)) {
                digitsBuilder.append(digit).append(",");
            }
            if (!TextUtils.isEmpty(amount)) {
                amountsBuilder.append(amount).append(",");
            }
            index++;
        }
        String digits = digitsBuilder.toString();
        // Drops the trailing comma; if nothing was appended, both strings stay empty.
        if (digits.endsWith(",")) {
            digits = digits.substring(0, digits.length() - 1);
        }
        String digitAmounts = amountsBuilder.toString();
        if (digitAmounts.endsWith(",")) {
            digitAmounts = digitAmounts.substring(0, digitAmounts.length() - 1);
        }
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        // Token and username come from stored preferences and go into the request alongside the
        // bids.
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        Integer amounts = TextUtils.isEmpty(amountEditText.getText()) ? null : Integer.parseInt(amountEditText.getText().toString());
        Call<GameResultResponse> call;
        // The digit list goes into one of two argument positions depending on the session, with
        // the other left empty, and the session is passed as lowercase "open" or "close".
        if (typeSpinner.getSelectedItem().toString().equals("Open")) {
            call = api1.GAMESS(new GameResultSendData(token, username, digitAmounts, game, gamenames, "open", "", "", digits, "", startliness));
        } else {
            call = api1.GAMESS(new GameResultSendData(token, username, digitAmounts, game, gamenames, "close", "", "", "", digits, startliness));
        }
        // The call built above is enqueued only if this check passes.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date openDate = parser.parse(opentime);
            Date closeDate = parser.parse(closetime);
            Calendar rightNow = Calendar.getInstance();
            String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
            String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
            String inputTime = Hr + ":" + Mm;
            // Parse the current time with the same format
            Date userDate = parser.parse(inputTime);
            // Reaching the open time blocks only Open bids, while reaching the close time blocks
            // both sessions; at 15:30 with open 15:30 and close 17:00, an Open bid is refused and
            // a Close bid goes through.
            if (!userDate.before(openDate)) {
                if ((typeSpinner.getSelectedItem().toString()).equals("Open")) {
                    Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (!userDate.before(closeDate)) {
                Toast.makeText(this, "Time Up !", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (ParseException e) {
            // If a time fails to parse, the check is skipped and the bid is still sent.
            e.printStackTrace();
        }
        // The loader stays visible until the callback hides it on either outcome.
        progress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<GameResultResponse>() {
            @Override
            public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                // Success needs a body whose status is true; otherwise the server's message, or
                // "Server error" when there is no body, is shown.
                if (response.body() != null && response.body().isStatus()) {
                    if (!TextUtils.isEmpty(ShareprefManager.getExamData("sounds", getApplicationContext()))) {
                        if ((ShareprefManager.getExamData("sounds", getApplicationContext())).equals("1")) {
                        }
                    }
                    LayoutInflater inflater = LayoutInflater.from(singledigitbulk.this);
                    View customView = inflater.inflate(R.layout.successfulpopup, null);
                    AlertDialog.Builder builder = new AlertDialog.Builder(singledigitbulk.this);
                    builder.setView(customView);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background);
                        // Sets the dialog width to 300 dp converted to pixels, for example 825 px
                        // at density 2.75.
                        int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density);
                        dialog.getWindow().setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                    TextView textok = customView.findViewById(R.id.textok);
                    textok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Finishes this screen and starts it again with the same intent, so
                            // the form comes back empty with the same market settings.
                            finish();
                            Intent intent = new Intent(getIntent());
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            dialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(singledigitbulk.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<GameResultResponse> call, Throwable t) {
                // Network or conversion failures hide the loader and show the throwable's message.
                progress.setVisibility(View.GONE);
                Toast.makeText(singledigitbulk.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the speech engine and stops both countdowns so they stop updating labels of a
        // destroyed screen.
        textToSpeech.shutdown();
        timer1.cancel();
        timer2.cancel();
        super.onDestroy();
    }
}

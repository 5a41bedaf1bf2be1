/*
 * Lets the user pick a digit, turns it into a sorted list of three-digit combinations from fixed
 * tables, shows each combination as a bid row at the entered points, and sends the whole set as
 * one request. onCreate reads the game, timings and mode from the launching Intent, starts
 * countdowns to the open and close times, and connects the digit cards to addBids and the
 * checkboxes to removeLayoutsForTable. addBids clears and rebuilds two row lists through
 * createLayout, which keeps the shared values string and the totals in step. Each row's delete
 * handler undoes what createLayout added for that row. button checks the totals and the clock,
 * sends values with the per-combination amount through bet and, on success, restarts the screen.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * addBids reaches the tables only through pannas, and the request is built only through bet, so a
 * subclass can reuse this layout and flow and change just those two methods.
 */
public class spcommon extends AppCompatActivity {
    /**
     * Empty for normal games and set to starline when the starlines extra is yes; button sends it
     * as the last field of every bid request.
     */
    String startliness="";
    /**
     * Layout resource inflated in onCreate; it is a field, so a subclass can point the same code
     * at another layout.
     */
    int layout=R.layout.activity_spcommon;
    /**
     * Holds the combinations from the last addBids call after duplicates are removed and the list
     * is sorted. Deleting a row does not shrink this list, so values is what button actually
     * sends.
     */
    List<String> sortedList = new ArrayList<>();
    /**
     * Comma-terminated list of the combinations now shown, such as 123,124, . createLayout appends
     * to it, a row delete rewrites it, and button splits it to count bids and sends it unchanged.
     */
    String values="";
    CheckBox checkBox1,checkBox2,checkBox3;
    String game,gamenames;
    /**
     * Created in onCreate and set to the UK locale once initialised; onDestroy shuts it down.
     */
    TextToSpeech textToSpeech=null;
    /**
     * countDownTimer1 counts down to opentime and countDownTimer2 to closetime; onCreate starts
     * both and onDestroy cancels both.
     */
    CountDownTimer countDownTimer1, countDownTimer2;
    /**
     * Overlay shown while the bid request is in flight; it is hidden on both a response and a
     * failure.
     */
    RelativeLayout progress;
    /**
     * HH:mm strings from the Intent, used for the two countdowns and for the time-up check before
     * a bid is sent.
     */
    String opentime,closetime;
    /**
     * Panel shown by runs and hidden by the clear button. It is not the per-row RelativeLayout
     * with the same name inside createLayout.
     */
    RelativeLayout relativeLayout;
    EditText text1,text2;
    /**
     * parentLayout holds the rows that have delete buttons, and parentLayout1 holds a read-only
     * copy of each row. bidsLayout wraps the list and becomes visible once addBids passes its
     * checks.
     */
    LinearLayout parentLayout,bidsLayout,parentLayout1;
    Spinner typeSpinner;
    /**
     * Running combination count and point total; button reads the total back from point when it
     * submits.
     */
    TextView bid,point;
    /**
     * Second pair of total labels, refreshed by createLayout and by every row delete.
     */
    TextView totalbid,totalpoint;
    /**
     * Points text from the last addBids call, shown in the read-only rows of parentLayout1.
     */
    String enteredPoints;
    /**
     * Sum of points over all rows on screen. Rows from one addBids call all carry the same points,
     * so this equals those points times totalCombinationsCount.
     */
    int totalPoints = 0;
    int totalCombinationsCount = 0;
    /**
     * pannas returns row d of this table for digit card d. When checkBox1 is unchecked, every
     * shown row whose combination appears anywhere in this table is removed.
     */
    String[][] combinationTable1 = {
            {"120", "130", "140", "150", "160", "170", "180", "190", "230", "240", "250", "260", "270", "280", "290", "340", "350", "360", "370", "380", "390","450", "460", "470", "480", "490", "560", "570", "580", "590", "670", "680", "690", "780", "790", "890"},  // For digit 0
            {"120","123","124","125","126","127","128","129","130","134","135","136","137","138","139","140","145","146","147","148","149","150","156","157","158","159","160","167","168","169","170","178","179","180","189","190"},  // For digit 1
            {"120","123","124","125","126","127","128","129","230","234","235","236","237","238","239","240","245","246","247","248","249","250","256","257","258","259","260","267","268","269","270","278","279","280","289","290"},  // For digit 2
            {"123","130","134","135","136","137","138","139","230","234","235","236","237","238","239","340","345","346","347","348","349","350","356","357","358","359","360","367","368","369","370","378","379","380","389","390"},  // For digit 3
            {"124","134","140","145","146","147","148","149","234","240","245","246","247","248","249","340","345","346","347","348","349","450","456","457","458","459","460","467","468","469","470","478","479","480","489","490"},  // For digit 4
            {"125","135","145","150","156","157","158","159","235","245","250","256","257","258","259","345","350","356","357","358","359","450","456","457","458","459","560","567","568","569","570","578","579","580","589","590"},  // For digit 5
            {"126","136","146","156","160","167","168","169","236","246","256","260","267","268","269","346","356","360","367","368","369","456","460","467","468","469","560","567","568","569","670","678","679","680","689","690"},  // For digit 6
            {"127","137","147","157","167","170","178","179","237","247","257","267","270","278","279","347","357","367","370","378","379","457","467","470","478","479","567","570","578","579","670","678","679","780","789","790"},  // For digit 7
            {"128","138","148","158","168","178","180","189","238","248","258","268","278","280","289","348","358","368","378","380","389","458","468","478","480","489","568","578","580","589","678","680","689","780","789","890"},  // For digit 8
            {"129","139","149","159","169","179","189","190","239","249","259","269","279","289","290","349","359","369","379","389","390","459","469","479","489","490","569","579","589","590","679","689","690","789","790","890"}  // For digit 9
    };
    /**
     * Three-digit strings in which a digit repeats, such as 118 and 100. In this class the table
     * is read only when checkBox2 is unchecked, to drop matching rows.
     */
    String[][] combinationTable2 = {
            {"118", "226", "244", "299", "334", "488", "550", "668", "677"},
            {"100","119","155","227","335","344","399","588","669"},
            {"110","200","228","255","336","499","660","688","778"},
            {"166","229","300","337","355","445","599","779","788"},
            {"112","220","266","338","400","446","455","699","770"},
            {"113","122","177","339","366","447","500","799","889"},
            {"600","114","277","330","448","466","556","880","899"},
            {"115","133","188","223","377","449","557","566","700"},
            {"116","224","233","288","440","477","558","800","990"},
            {"117","144","199","225","388","559","577","667","900"}
    };
    /**
     * Strings of three equal digits. When checkBox3 is unchecked, any shown row holding one of
     * them is removed.
     */
    String[] combinationTable3 = {
            "000","777","444","111","888","555","222","999","666","333"
    };





    /**
     * Builds the screen from the Intent extras game, gamename, disable, starlines, opentime and
     * closetime. opentime and closetime must parse as HH:mm; otherwise the timer setup below
     * throws and the activity does not start.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            // Must run before the findViewById calls below, because those views come from this
            // layout.
            setContentView(layout);
        progress=findViewById(R.id.progress);

        // setLanguage is attempted only when initialisation did not report ERROR; on failure the
        // engine keeps its default language.
        textToSpeech=new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if(i!=TextToSpeech.ERROR){
                    textToSpeech.setLanguage(Locale.UK);
                }
            }
        });
        checkBox1=findViewById(R.id.check1);
        checkBox2=findViewById(R.id.check2);
        parentLayout1=findViewById(R.id.parent_layout1);
        checkBox3=findViewById(R.id.check3);
        totalbid=findViewById(R.id.totalbid);
        totalpoint=findViewById(R.id.totalpoint);
        game=getIntent().getStringExtra("game");
        String[] options;

        // When disable equals disable, the spinner offers only Close, so the open session cannot
        // be chosen.
        if(getIntent().getStringExtra("disable").equals("disable")){
            options  = new String[] {"Close"};
        }else{
            options  = new String[] {"Open","Close"};
        }

        gamenames=getIntent().getStringExtra("gamename");

        // Starline mode replaces both choices above with Open alone and tags the request through
        // startliness. TextUtils.isEmpty guards the equals call when the extra is missing.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))&&getIntent().getStringExtra("starlines").equals("yes")){
            startliness="starline";
            options=new String[]{"Open"};
        }

        opentime=getIntent().getStringExtra("opentime");
        closetime=getIntent().getStringExtra("closetime");
        typeSpinner = findViewById(R.id.spinner1);
        relativeLayout=findViewById(R.id.visible1);
        // The spinner shows the options array chosen above and selects its first entry by default;
        // the single-option branch below relies on that default.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.spinner_item_deisgn, options);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(adapter);

        final TextView countdownTextView1 = findViewById(R.id.timer1);
        final TextView countdownTextView2 = findViewById(R.id.timer2);

// Current hour and minute
        Calendar rightNow = Calendar.getInstance();
        // Only the hour and minute are kept, then reparsed with the same HH:mm pattern as opentime
        // and closetime. All three times fall on the same day, so their difference is the time
        // left today.
        String Hr =String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
        String Mm =String.valueOf(rightNow.get(Calendar.MINUTE));
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
// Create both countdown timers

        try {
            Date userDate = parser.parse(Hr+":"+Mm); // Current time
            long userTime = userDate.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date openDate = sdf.parse(opentime);
            long openTimeValue = openDate.getTime();
            // Example: now 14:05 and opentime 15:30 give 5,100,000 ms, first shown as about
            // 01:25:00. A time already past gives a negative length, so the timer finishes at once
            // and hides its text.
            long differenceMillis = openTimeValue - userTime;
            countDownTimer1 = new CountDownTimer(differenceMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Hours are not wrapped at 24 because two same-day times are always less than
                    // a day apart; minutes and seconds take the remainder modulo 60.
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView1.setText("लास्ट टाइम : "+countdownText);
                }

                @Override
                public void onFinish() {
                    // Once the countdown ends, its label is hidden rather than left showing zero.
                    countdownTextView1.setText("00:00:00 ! ");
                    countdownTextView1.setVisibility(View.GONE);
                }
            };
            countDownTimer1.start();
        } catch (ParseException e) {
            // A malformed opentime ends onCreate with an unchecked exception.
            throw new RuntimeException(e);
        }
        try {
            Date userDate = parser.parse(Hr+":"+Mm); // Current time
            long userTime = userDate.getTime();
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            Date closeTime = sdf.parse(closetime);
            long closeTimeValue = closeTime.getTime();
            // Same calculation against closetime. For starline games this close countdown is the
            // one left on screen.
            long differenceMillis = closeTimeValue - userTime;
            countDownTimer2 = new CountDownTimer(differenceMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    long hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished);
                    long minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60;
                    long seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60;

                    String countdownText = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
                    countdownTextView2.setText("लास्ट टाइम : "+countdownText);
                }

                @Override
                public void onFinish() {
                    countdownTextView2.setText("00:00:00 ! ");
                    countdownTextView2.setVisibility(View.GONE);
                }
            };
            countDownTimer2.start();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }

// Set the visibility of timers initially
        if(options.length==1){

            // With only one option there is no choice to react to, so visibility is set once from
            // the fixed selection.
            if (typeSpinner.getSelectedItem().equals("Open")) {
                countdownTextView2.setVisibility(View.GONE);
                countdownTextView1.setVisibility(View.VISIBLE);
            }
            if (typeSpinner.getSelectedItem().equals("Close")){
                countdownTextView1.setVisibility(View.GONE);
                countdownTextView2.setVisibility(View.VISIBLE);

            }
        }else{
            // With two options, this listener switches between the open and close countdowns.
            // Spinner also reports its first selection, so the right timer shows from the start.
            typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    if (typeSpinner.getSelectedItem().equals("Open")) {
                        countdownTextView2.setVisibility(View.GONE);
                        countdownTextView1.setVisibility(View.VISIBLE);

                    }
                    if (typeSpinner.getSelectedItem().equals("Close")){
                        countdownTextView1.setVisibility(View.GONE);
                        countdownTextView2.setVisibility(View.VISIBLE);

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }



        // Starline overrides the visibility set above: its only option is Open, yet the close
        // countdown is the one shown.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("starlines"))&&getIntent().getStringExtra("starlines").equals("yes")){
            countdownTextView1.setVisibility(View.GONE);
            countdownTextView2.setVisibility(View.VISIBLE);
        }



        final EditText text = findViewById(R.id.date);
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // Day and month are not zero-padded; Calendar.MONTH counts from zero, hence the +1.
        String formattedDate = (day + "-" +(month + 1) + "-"   + year);
        text.setText(formattedDate);
        // The date is display-only; with the click listener cleared, nothing changes it.
        text.setOnClickListener(null);
        text1=findViewById(R.id.edittext1);
        text2=findViewById(R.id.edittext2);
        parentLayout=findViewById(R.id.parent_layout);
        addButton=findViewById(R.id.addbutton);
        // The add button passes -1, which leaves it to pannas to decide what that digit means.
        addButton.setOnClickListener(v -> addBids(-1));
        bid=findViewById(R.id.bid);
        bidsLayout=findViewById(R.id.kunal);
        point=findViewById(R.id.points);
        checkBox1.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox2.setButtonTintList(ColorStateList.valueOf(Color.BLACK));
        checkBox3.setButtonTintList(ColorStateList.valueOf(Color.BLACK));

        // Limits the first input to distinct digits; other characters and repeats are removed as
        // they are typed.
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Not needed for now
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Not needed for now
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps only digits, and each only at its first appearance, in input order: 1123a4
                // becomes 1234.
                String enteredText = s.toString();

                // Use a Set to store unique characters
                Set<Character> uniqueChars = new HashSet<>();
                StringBuilder filteredText = new StringBuilder();

                for (char c : enteredText.toCharArray()) {
                    if (!uniqueChars.contains(c) && Character.isDigit(c)) {
                        uniqueChars.add(c);
                        filteredText.append(c);
                    }
                }

                // Set the filtered text to the EditText
                if (!filteredText.toString().equals(enteredText)) {
                    // setText fires this watcher again, but the text is then already filtered, so
                    // the inequality check ends the loop.
                    text1.setText(filteredText.toString());
                    // Move the cursor to the end of the text
                    text1.setSelection(filteredText.length());
                }
            }
        });


        TextView gnaam=findViewById(R.id.gnaam);
        gnaam.setText(getIntent().getStringExtra("gamename"));

        TextView namee=findViewById(R.id.namee);
        namee.setText(getIntent().getStringExtra("gamename"));
        AppCompatButton clearButton=findViewById(R.id.clear);
        // Hides the panel that runs makes visible.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                relativeLayout.setVisibility(View.GONE);
            }
        });


        // Each digit card rebuilds the list for its own digit through addBids, replacing the
        // previous list instead of adding to it.
        CardView btn1=findViewById(R.id.btn1);
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(1);
            }
        });

        CardView btn2=findViewById(R.id.btn2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(2);
            }
        });

        CardView btn3=findViewById(R.id.btn3);
        CardView btn4=findViewById(R.id.btn4);
        CardView btn5=findViewById(R.id.btn5);
        CardView btn6=findViewById(R.id.btn6);
        CardView btn7=findViewById(R.id.btn7);
        CardView btn8=findViewById(R.id.btn8);
        CardView btn9=findViewById(R.id.btn9);
        CardView btn0=findViewById(R.id.btn0);

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(3);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(4);
            }
        });
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(5);
            }
        });
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(6);
            }
        });
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(7);
            }
        });
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(8);
            }
        });
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(9);
            }
        });
        btn0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addBids(0);
            }

        });

        // Unchecking removes every shown row whose combination is in table 1 by triggering that
        // row's delete. Checking the box again adds nothing back.
        checkBox1.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable1);
            }
        });

        checkBox2.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable2);
            }
        });

        checkBox3.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (!isChecked) {
                removeLayoutsForTable(combinationTable3);
            }
        });




    }
    /**
     * Checks the points in text2 against the stored limits, then replaces both row lists with the
     * combinations pannas returns for digit, each at those points. Integer.parseInt throws if the
     * stored MB or MAB value is not a whole number.
     */
    private void addBids(int digit){

        String points=text2.getText().toString();

        // Empty text or exactly 0 is refused before any parsing. The limits then apply to the
        // single-bid amount: for example, 5 against a minimum of 10 is refused.
        if(points.length()==0||points.equals("0")){
            Toast.makeText(getApplicationContext(),"Fill Amount",Toast.LENGTH_SHORT).show();
            return;
        }

        Integer minBid=Integer.parseInt(ShareprefManager.getExamData("MB",spcommon.this));
        Integer maxBid=Integer.parseInt(ShareprefManager.getExamData("MAB",spcommon.this));

        if(Integer.parseInt(text2.getText().toString())<minBid){
            Toast.makeText(spcommon.this,"Minimum Point Bid is "+minBid+" Rs",Toast.LENGTH_SHORT).show();
            return;
        }

        if(Integer.parseInt(text2.getText().toString())>maxBid){
            Toast.makeText(spcommon.this,"Maximum Point Bid is "+maxBid+" Rs",Toast.LENGTH_SHORT).show();
            return;
        }

        // The list area is shown only after every check has passed.
        bidsLayout.setVisibility(View.VISIBLE);

            // Both containers and both totals are reset together, so counts, rows and values
            // describe only the new digit.
            parentLayout1.removeAllViews();
            parentLayout.removeAllViews();
            totalPoints = 0;
            totalCombinationsCount = 0;

            // Collect the combinations for the chosen digit
            List<String> combinedList = new ArrayList<>();

            // Duplicates are then dropped and the rest sorted as strings. With three-digit
            // entries, string order matches numeric order, so 230 comes before 234.
            combinedList.addAll(pannas(digit));

            // Keep the distinct values and sort them
           sortedList = combinedList.stream()
                    .distinct()
                    .sorted()
                    .collect(Collectors.toList());

            // Create and add layouts
            Iterator iterator = sortedList.iterator();
            // enteredPoints and values must be set before the loop, because createLayout reads the
            // first and appends to the second.
            enteredPoints = points;
            values = "";


            while (iterator.hasNext()) {
                String combination = (String) iterator.next();
                // Create layout for each combination, pana textview, point textview, and type textview
                createLayout(combination, points);
            }

            // Show the calculated totals
            bid.setText(String.valueOf(totalCombinationsCount));
            // createLayout already updates these labels row by row; setting them here also shows 0
            // when the list is empty.
            point.setText(String.valueOf(totalPoints));


    }
    // The pannas a digit card (or, with -1, the add button) lists; screens with other tables override it
    List<String> pannas(int digit) {
        // Arrays.asList gives a fixed-size view of the table row; addBids only copies from it.
        return Arrays.asList(combinationTable1[digit]);
    }

    /**
     * Walks each table row by row, keeps entries the filter accepts and drops repeats in
     * first-seen order. For example, pick(s -> s.startsWith("1"), combinationTable2) begins 118,
     * 100, 119, 155.
     */
    List<String> pick(Predicate<String> filter, String[][]... tables) {
        return Arrays.stream(tables).flatMap(Arrays::stream).flatMap(Arrays::stream).filter(filter).distinct().collect(Collectors.toList());
    }

    /**
     * Passes every entry of a two-level table to removeLayout; entries with no row on screen are
     * simply not found there.
     */
    private void removeLayoutsForTable(String[][] table) {
        for (String[] row : table) {
            for (String combination : row) {
                removeLayout(combination);
            }
        }
    }

    // Method to remove layouts for a flat table of combinations
    private void removeLayoutsForTable(String[] table) {
        // Same as the two-level version, for a table with one row of entries.
        for (String combination : table) {
            removeLayout(combination);
        }
    }

    // Method to remove a specific layout based on combination
    private void removeLayout(String combination) {
        // getChildCount is read again on each pass because every delete shrinks the container.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            View childView = parentLayout.getChildAt(i);
            if (childView instanceof LinearLayout) {
                // Child 0 of a row is the combination text and child 3 the delete cell, matching
                // the order in which createLayout adds them. Changing that order breaks this
                // lookup.
                TextView combinationTextView = (TextView) ((LinearLayout) childView).getChildAt(0);
                if (combinationTextView != null && combination.equals(combinationTextView.getText().toString())) {
                    // The row's delete: drops it from both lists and from values, and its points from the totals
                    ((LinearLayout) childView).getChildAt(3).performClick();
                    // The delete removed child i, so the next row has moved into index i and must
                    // be checked too.
                    i--;  // Adjust index after removing the view
                }
            }
        }
    }

    /**
     * Adds one combination as a row with a delete button to parentLayout and a read-only copy to
     * parentLayout1, appends it to values and adds its points to the totals. addBids resets the
     * totals before its loop; a call from anywhere else keeps adding to them.
     */
    private void createLayout(String combination,String points) {

        // Create layout for each combination, pana textview, point textview, and type textview
        LinearLayout linearLayout = new LinearLayout(this);
        // Fixed height of 100 pixels; four cells of weight 1 share the width evenly under
        // weightSum 4.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params.setMargins(10, 10, 20, 5); // L, T, R, B
        linearLayout.setLayoutParams(params);
        linearLayout.setWeightSum(4);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout.setVisibility(View.VISIBLE);
        linearLayout.setElevation(5f);
        linearLayout.setBackground(this.getResources().getDrawable(R.drawable.backgroundradious));
        linearLayout.setPadding(10,10,10,10);

        // Pana textview
        TextView panaTextView = new TextView(this);
        LinearLayout.LayoutParams panaParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Each entry is followed by a comma. String.split in button and in the delete handler
        // drops the empty piece after the last one.
        values=values+combination+",";

        panaTextView.setLayoutParams(panaParams);
        panaTextView.setText(combination);
        panaTextView.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        panaTextView.setTextSize(15);
        panaTextView.setTypeface(null, Typeface.BOLD);
        panaTextView.setGravity(Gravity.CENTER);

        // Point textview
       TextView pointTextView = new TextView(this);
        LinearLayout.LayoutParams pointParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        pointTextView.setLayoutParams(pointParams);
        pointTextView.setText(points);
        pointTextView.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        pointTextView.setTextSize(15);
        pointTextView.setTypeface(null, Typeface.BOLD);
        pointTextView.setGravity(Gravity.CENTER);

        // Add this bid's points to the total
        int pointsValue = Integer.parseInt(points);
        // Integer.parseInt throws on text that is not a whole number; addBids has already checked
        // these points against the limits.
        totalPoints += pointsValue;
        // The stored wallet balance is shown as is, next to the remaining amount computed below.
        String wallet=ShareprefManager.getExamData("wallet",spcommon.this);
        TextView wallets=findViewById(R.id.wallett);
        wallets.setText(wallet);

        // Calculate the remaining wallet amount
        try {
            // The remaining amount is recomputed from the stored balance on every row: a wallet of
            // 100 with three rows at 10 shows 70. A non-numeric balance only shows a toast, and
            // the row is still added.
            int walletAmount = Integer.parseInt(wallet);
            int remainingWalletAmount = walletAmount - totalPoints;

            // Display the result in a TextView
            TextView afterWallet = findViewById(R.id.after);
            afterWallet.setText(String.valueOf(remainingWalletAmount));
        } catch (NumberFormatException e) {
            // Handle the exception (e.g., if wallet amount is not a valid number)
            e.printStackTrace();
            Toast.makeText(this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
        }

        // Type textview
       TextView typeTextView = new TextView(this);
        LinearLayout.LayoutParams typeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        typeTextView.setLayoutParams(typeParams);
        // The row keeps the spinner choice made when it was added, even if the spinner changes
        // later.
        String selectedItem = typeSpinner.getSelectedItem().toString();
        typeTextView.setText(selectedItem);
        typeTextView.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        typeTextView.setTextSize(15);
        typeTextView.setTypeface(null, Typeface.BOLD);
        typeTextView.setGravity(Gravity.CENTER);
        // Create a RelativeLayout holding the delete button
          RelativeLayout relativeLayout = new RelativeLayout(this);
            // This cell is the row's fourth child; removeLayout finds it by that index and clicks
            // it.
            LinearLayout.LayoutParams relativeParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            relativeLayout.setLayoutParams(relativeParams);

// Create an ImageView
        ImageView deleteImageView = new ImageView(this);
        // Delete icon of 40 by 40 pixels, centred in its cell.
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(40, 40);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteImageView.setLayoutParams(imageParams);
        deleteImageView.setBackgroundResource(R.drawable.delete); // Set the background to the delete image

// Add the ImageView to the RelativeLayout
        relativeLayout.addView(deleteImageView);

        // Add views to the layout
        linearLayout.addView(panaTextView);
        linearLayout.addView(pointTextView);
        linearLayout.addView(typeTextView);
        linearLayout.addView(relativeLayout);

        // Increment the total combinations count
        totalCombinationsCount++;
        // Labels are refreshed per row, so they stay right even if a later row fails to build.
        bid.setText(String.valueOf(totalCombinationsCount));
        point.setText(String.valueOf(totalPoints));
        // Add layout to the container
        parentLayout.addView(linearLayout);


        // Matching row without a delete button for the second container

        LinearLayout linearLayout2 = new LinearLayout(this);
        // Copy of the row for parentLayout1, with three cells and no delete button; only the
        // delete handler of its partner row removes it.
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100);
        params2.setMargins(10, 10, 20, 5); // L, T, R, B
        linearLayout2.setLayoutParams(params);
        linearLayout2.setWeightSum(3);
        linearLayout2.setOrientation(LinearLayout.HORIZONTAL);

        linearLayout2.setVisibility(View.VISIBLE);
        linearLayout2.setElevation(5f);
        linearLayout2.setBackground(this.getResources().getDrawable(R.drawable.backgroundradious));
        linearLayout2.setPadding(10,10,10,10);

        // Pana textview
        TextView panaTextView2 = new TextView(this);
        LinearLayout.LayoutParams panaParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        panaTextView2.setLayoutParams(panaParams2);
        panaTextView2.setText(combination);
        panaTextView2.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        panaTextView2.setTextSize(15);
        panaTextView2.setTypeface(null, Typeface.BOLD);
        panaTextView2.setGravity(Gravity.CENTER);

        // Point textview
        TextView pointTextView2 = new TextView(this);
        LinearLayout.LayoutParams pointParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        pointTextView2.setLayoutParams(pointParams2);
        // Shows enteredPoints, the same text addBids passed in as points.
        pointTextView2.setText(enteredPoints);
        pointTextView2.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        pointTextView2.setTextSize(15);
        pointTextView2.setTypeface(null, Typeface.BOLD);
        pointTextView2.setGravity(Gravity.CENTER);

        // Type textview
        TextView typeTextView2 = new TextView(this);
        LinearLayout.LayoutParams typeParams2 = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        typeTextView2.setLayoutParams(typeParams2);
        typeTextView2.setText(selectedItem);
        typeTextView2.setTextColor(this.getResources().getColor(R.color.black)); // Set text color
        typeTextView2.setTextSize(15);
        typeTextView2.setTypeface(null, Typeface.BOLD);
        typeTextView2.setGravity(Gravity.CENTER);

        // Add views to the layout
        linearLayout2.addView(panaTextView2);
        linearLayout2.addView(pointTextView2);
        linearLayout2.addView(typeTextView2);

        // Add layout to the container
        parentLayout1.addView(linearLayout2);

            // Undoes this row's share of createLayout: removes combination from values, removes
            // both rows, and subtracts the pointsValue captured when the row was made.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, values 123,124, splits into 123 and 124; deleting 123 leaves 124, .
                // Skipped when values is already empty.
                if(!TextUtils.isEmpty(values)){
                    String remaining="";
                    String [] combinations=values.split(",");
                    for(int i=0;i<combinations.length;i++){
                        if(!combinations[i].equals(combination)){
                            remaining=remaining+combinations[i]+",";
                        }
                    }
                    values=remaining;
                }

                parentLayout.removeView(linearLayout);
                parentLayout1.removeView(linearLayout2);
                totalCombinationsCount--;
                // pointsValue is this row's own amount, so the totals stay correct whichever row
                // is deleted first.
                totalPoints -= pointsValue;
                bid.setText(String.valueOf(totalCombinationsCount));
                point.setText(String.valueOf(totalPoints));
                // The wallet is read again from storage, so the remaining amount follows the
                // balance stored at the moment of the delete.
                String wallet=ShareprefManager.getExamData("wallet",spcommon.this);
                try {
                    int walletAmount = Integer.parseInt(wallet);
                    int remainingWalletAmount = walletAmount - totalPoints;

                    // Display the result in a TextView
                    TextView afterWallet = findViewById(R.id.after);
                    afterWallet.setText(String.valueOf(remainingWalletAmount));
                } catch (NumberFormatException e) {
                    // Handle the exception (e.g., if wallet amount is not a valid number)
                    e.printStackTrace();
                    Toast.makeText(spcommon.this, "Invalid wallet amount", Toast.LENGTH_SHORT).show();
                }
                totalbid.setText(String.valueOf(totalCombinationsCount));
                totalpoint.setText(String.valueOf(totalPoints));
                totalbid.setText(String.valueOf(totalCombinationsCount));
                totalpoint.setText(String.valueOf(totalPoints));
            }

        });
        // The second pair of labels gets the new totals once the row is in place.
        totalbid.setText(String.valueOf(totalCombinationsCount));
        totalpoint.setText(String.valueOf(totalPoints));
    }
    /**
     * Builds the request call without sending it; button enqueues it only after the time checks
     * pass.
     */
    Call<GameResultResponse> bet(api api, GameResultSendData data) {
        return api.GAMESNEW(data);
    }
    /**
     * Shows the panel that the clear button hides; the View parameter lets it serve as a layout
     * onClick handler.
     */
    public void runs(View view){
        relativeLayout.setVisibility(View.VISIBLE);
    }
    AppCompatButton addButton;
    AppCompatButton runsButton;
    /**
     * Sends every shown combination in one request. The total in point is split evenly over the
     * entries in values, and that per-combination amount is both checked against the maximum and
     * sent.
     */
    public void button(View view){


        // point holds the total of all rows, so 0 or empty means there is nothing to send.
        if(point.getText().toString().equals("0")|| TextUtils.isEmpty(point.getText().toString())){
            Toast.makeText(this,"No Input",Toast.LENGTH_SHORT).show();
        }else{
            // Read the minimum and maximum allowed bid
            Integer minBid=Integer.parseInt(ShareprefManager.getExamData("MB",spcommon.this));
            // Integer.parseInt throws if either stored limit is not a whole number.
            Integer maxBid=Integer.parseInt(ShareprefManager.getExamData("MAB",spcommon.this));
            // The minimum is checked against the whole total, not against the amount per
            // combination.
            if(Integer.parseInt(point.getText().toString())<minBid){
                Toast.makeText(spcommon.this,"Minimum Point Bid is "+minBid+" Rs",Toast.LENGTH_SHORT).show();
                return;
            }
            // split drops the trailing empty piece: 123,124, gives 2 combinations, and a total of
            // 30 gives 15 each. Rows from one addBids call share the same points, so the integer
            // division leaves no remainder.
            String[] combinations=values.split(",");
            int amounts=Integer.parseInt(point.getText().toString())/combinations.length;
            if(amounts>maxBid){ // each bid's points
                Toast.makeText(spcommon.this,"Maximum Point Bid is "+maxBid+" Rs",Toast.LENGTH_SHORT).show();
                return;
            }
            // Token and username come from shared preferences under TOKEN and USERNAME.
            api api= RetrofitClient.getRetrofit().create(com.zenvetec.matkafuns.api.api.class);
            String token = ShareprefManager.getExamData("TOKEN", spcommon.this);
            String username = ShareprefManager.getExamData("USERNAME", spcommon.this);

           Call<GameResultResponse> call;
            // Open puts values in the open field and leaves the close field empty; Close does the
            // reverse. The next three fields are passed empty, followed by startliness.
            if(typeSpinner.getSelectedItem().toString().equals("Open")){
                    call = bet(api, new GameResultSendData(token,username,String.valueOf(amounts),game,gamenames,"open",values,"","","",startliness));
            }else{
               call = bet(api, new GameResultSendData(token,username,String.valueOf(amounts),game,gamenames,"close","",values,"","",startliness));
            }



            // Uses the same same-day HH:mm comparison as the countdowns in onCreate.
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            try {
                Date openDate = parser.parse(opentime);

                Date closeDate = parser.parse(closetime);


                Calendar rightNow = Calendar.getInstance();
                String Hr =String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm =String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr+":"+Mm); // Current time
                // At or after opentime, only Open bids are refused.
                if(!userDate.before(openDate)){
                    if(typeSpinner.getSelectedItem().toString().equals("Open")){
                        Toast.makeText(spcommon.this, "Time Up !", Toast.LENGTH_SHORT).show();
                        return;
                    }

                }
                // At or after closetime, every bid is refused, whichever session is selected.
                if(!userDate.before(closeDate)){
                    Toast.makeText(spcommon.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    return;
                }

            } catch (ParseException e) {
                // If any time fails to parse, both checks are skipped and the request is still
                // sent.
                e.printStackTrace();
            }
            // Shown before enqueueing; both callbacks hide it again.
            progress.setVisibility(View.VISIBLE);
            call.enqueue(new Callback<GameResultResponse>() {
                @Override
                public void onResponse(Call<GameResultResponse> call, Response<GameResultResponse> response) {
                    // Success requires a body whose isStatus is true. Anything else shows the
                    // server's message, or Server error when there is no body.
                    if(response.body()!=null && response.body().isStatus()){
                        if(!TextUtils.isEmpty(ShareprefManager.getExamData("sounds",getApplicationContext()))){
                            if(ShareprefManager.getExamData("sounds",getApplicationContext()).equals("1")){
                            }
                        }

                        LayoutInflater inflater = LayoutInflater.from(spcommon.this);
                        View customView = inflater.inflate(R.layout.successfulpopup, null);
                        AlertDialog.Builder builder = new AlertDialog.Builder(spcommon.this);
                        builder.setView(customView);

                        final AlertDialog dialog = builder.create();
                        dialog.show();
                        if (dialog.getWindow() != null) {
                            dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_background); // Optional, for custom background

                            // Dialog width of 300dp
                            int dialogWidth = (int) (300 * getResources().getDisplayMetrics().density);

                            // Set the calculated width, and height to WRAP_CONTENT to adapt to the content
                            dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

                            // Center the dialog on the screen
                            dialog.getWindow().setGravity(Gravity.CENTER);
                        }
                        TextView textok=customView.findViewById(R.id.textok);
                        textok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Finishes and relaunches this screen with the same Intent, so the
                                // next visit starts with empty rows, fresh totals and new
                                // countdowns.
                                finish();
                                Intent intent = new Intent(getIntent());
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        });

                    }else{
                        // A missing body is reported as Server error; otherwise the body's message
                        // is shown.
                        Toast.makeText(spcommon.this,response.body()==null ? "Server error" : response.body().getMessage(),Toast.LENGTH_SHORT).show();
                    }
                    // Hidden whether or not the bid succeeded.
                    progress.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<GameResultResponse> call, Throwable t) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(spcommon.this,t.getMessage(),Toast.LENGTH_SHORT).show();

                }
            });
        }




    }

    /**
     * Stops speech and both countdowns, so none of them keeps running or touches views after the
     * activity is gone.
     */
    @Override
    protected void onDestroy() {
        textToSpeech.shutdown();
        countDownTimer1.cancel();
        countDownTimer2.cancel();
        super.onDestroy();
    }


}

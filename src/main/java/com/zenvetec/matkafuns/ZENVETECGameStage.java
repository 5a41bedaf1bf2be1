/*
 * Shows the bet-type tiles for one game and checks the time of day on each tap before it starts
 * the matching betting screen. onCreate reads the game name, the "opentime" and "closetime"
 * strings and the "para" mode value from the launching intent. The mode decides which tiles are
 * shown and sets the startlines field. Each click handler parses both times and the current hour
 * and minute with one "HH:mm" format. It then either starts its screen or shows a "Time Up !"
 * toast. Every started screen gets the same extras: "game", "starlines", "opentime", "closetime",
 * "disable" and "gamename".
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * One activity holds all the tiles. Its only instance state is the startlines flag; everything
 * else is local to onCreate and captured by the anonymous listeners.
 */
public class ZENVETECGameStage extends AppCompatActivity {
/**
 * Mode value that every handler forwards under the "starlines" key. It stays "no" unless onCreate
 * finds "para" equal to "1". The handlers read it only when a tile is clicked, which is after
 * onCreate has finished, so they always see the final value.
 */
String startlines="no";



    /**
     * Back does not return to the screen that opened this one. It starts the main screen as the
     * root of a fresh task, then lets the default handling close this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ZENVETECGameStage.this,ZENVETECMain_Screen.class);
        // CLEAR_TASK takes effect only together with NEW_TASK. The pair empties the current task,
        // so the main screen becomes its only activity and pressing back there cannot come back to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Runs after startActivity, so the main screen has already been requested when the default
        // back handling finishes this activity.
        super.onBackPressed();
    }


    /**
     * Reads the intent extras once and attaches a click listener to every tile. The listeners
     * capture opentime, closetime and game as effectively final locals, so they always use the
     * values this activity was started with. The time of day, by contrast, is read again on every
     * tap.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below; without it every lookup
        // returns null and the first setVisibility or setOnClickListener fails.
        setContentView(R.layout.activity_game_stage);


        ImageView single=findViewById(R.id.single);
        TextView namee=findViewById(R.id.namee);
        // Shown as the heading and passed on unchanged as "gamename" to every screen started from
        // here.
        String game = getIntent().getStringExtra("gamename");
        namee.setText(game);
        // Both times must be in "HH:mm" form, such as "10:00" and "12:00". They are not parsed
        // here but inside each click handler, so a malformed value only surfaces as a failed parse
        // when a tile is tapped, and the screen itself still opens normally.
        String opentime = getIntent().getStringExtra("opentime");
        String closetime = getIntent().getStringExtra("closetime");
        Calendar cal=Calendar.getInstance();
        // The mode extra must be present, because equals is called on it directly. A value of "1"
        // selects the reduced tile set below; any other value selects the full set.
        String gamearea=getIntent().getStringExtra("para");
        ImageView img6=findViewById(R.id.img6);

        ImageView img7=findViewById(R.id.img7);
        ImageView img8=findViewById(R.id.img8);
        ImageView img5=findViewById(R.id.img5);
        ImageView img9=findViewById(R.id.img9);
        ImageView img10=findViewById(R.id.img10);
        ImageView img11=findViewById(R.id.img11);
        ImageView img12=findViewById(R.id.img12);
        ImageView img_ptp=findViewById(R.id.img13);
        ImageView img_spdptp=findViewById(R.id.img14);
        LinearLayout extra=findViewById(R.id.extra);
        LinearLayout extra2=findViewById(R.id.extra2);

        ImageView faster_odd=findViewById(R.id.img16);
        ImageView bankers=findViewById(R.id.img15);
        ImageView sp_common=findViewById(R.id.img00);

        ImageView two_digit_pana=findViewById(R.id.img88);
        ImageView red_jodi=findViewById(R.id.img77);
        ImageView digit_based_jodi=findViewById(R.id.img55);
        ImageView dp_common=findViewById(R.id.img44);
        ImageView cycle_jodi=findViewById(R.id.img33);
        // In mode "1" three rows, the cells of img5, img6 and img7 (tile and label) and img_ptp
        // are set to GONE. Their listeners below can therefore never fire in that mode. GONE also removes
        // them from layout, so the remaining tiles close up rather than leaving gaps.
        if(gamearea.equals("1")){
            LinearLayout rjodiss=findViewById(R.id.rjodiss);
            LinearLayout scoo=findViewById(R.id.scoo);
            LinearLayout cjodi=findViewById(R.id.cjodi);

            rjodiss.setVisibility(View.GONE);
            scoo.setVisibility(View.GONE);
            cjodi.setVisibility(View.GONE);

            ((View) img5.getParent()).setVisibility(View.GONE);
            // Kept for the screens started later; in this mode each of them receives "yes" as its
            // "starlines" extra.
            startlines="yes";
            ((View) img6.getParent()).setVisibility(View.GONE);
            ((View) img7.getParent()).setVisibility(View.GONE);
            extra.setVisibility(View.GONE);
            extra2.setVisibility(View.GONE);
            img_ptp.setVisibility(View.GONE);
        }else{
            // Other modes make these three tiles visible explicitly instead of relying on the
            // layout default. The rows and img_ptp hidden in the other branch are left as the
            // layout defines them.
            img5.setVisibility(View.VISIBLE);
            img6.setVisibility(View.VISIBLE);
            img7.setVisibility(View.VISIBLE);
        }


        int hours=cal.get(Calendar.HOUR);
        int min=cal.get(Calendar.MINUTE);



//--------------------------------------------single digit-----------------------------------

        single.setOnClickListener(new View.OnClickListener() {
            // Single digit tile. It is the first of many handlers that share one two-bound gate.
            // It opens singledigit with game "1" while the current minute is earlier than the
            // later of the open and close times; otherwise it only shows a toast.
            @Override
            public void onClick(View v) {



                // All parsing sits inside the try. A time that does not match "HH:mm" therefore
                // ends the tap in a catch, and no screen is started.
                try {
                    // A new instance per tap means no SimpleDateFormat is ever shared between
                    // handlers.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    // The String extras must be copied into open and close here, before the two
                    // Date locals below reuse the names opentime and closetime. From the next line
                    // on, those names mean the parsed Dates. The copies are what gets forwarded as
                    // extras.
                    String open=opentime;
                    String close=closetime;
                    // A pattern with only hours and minutes yields a Date on the epoch day in the
                    // default time zone. Opening, closing and current times therefore all fall on
                    // the same day and compare purely by time of day.
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    // HOUR_OF_DAY runs from 0 to 23, matching the HH pattern. Neither field is
                    // zero-padded, so 9:05 becomes "9:5". The parser still reads it as 09:05
                    // because, when parsing, numeric fields are not tied to the pattern's letter
                    // count.
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    // Seconds are dropped by building the string from hour and minute only, so
                    // every tap within the same minute compares as the same instant.
                    Date current = format.parse(time);

                    // The test passes when the current minute is strictly before either bound,
                    // which is the same as before the later of the two. With open 10:00 and close
                    // 12:00, a tap at 09:30 passes both tests, and a tap at 11:30 passes only the
                    // close test, so the screen still opens. At exactly 12:00 neither test holds
                    // and the toast shows.
                    if (current.before(opentime) || current.before(closetime)) {

                        Intent intent=new Intent(ZENVETECGameStage.this, singledigit.class);
                        // Numeric game code read by the target screen. The single digit tile sends
                        // "1", as does img8.
                        intent.putExtra("game","1");
                        // The extra key is "starlines". Receivers look it up by this exact key, so
                        // renaming it here alone would leave them reading nothing.
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);

                        // Tells the target whether the open time has passed. With open 10:00, a
                        // tap at 11:30 sends "disable" and a tap at 09:30 sends "enable". A tap at
                        // exactly 10:00 is not after open, so it also sends "enable".
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        // Reached when the current minute is at or past both bounds. Nothing is
                        // started and the user stays on this screen.
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    // A time that fails to parse is only printed. The tap then has no visible
                    // effect: no screen opens and no toast appears.
                    e.printStackTrace();
                }
            }
        });

        ImageView img2= findViewById(R.id.img2);
//----------------------------------------------------single pana-----------------------------------------------------------




        img2.setOnClickListener(new View.OnClickListener() {
            // Single pana tile (img2). It uses the same two-bound gate and disable rule as the
            // single digit tile and opens singlepanna with game "3".
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 14:00 and close 16:00, a tap at 15:10 fails the open test but
                    // passes the close test. singlepanna therefore opens, and it receives
                    // "disable" because 15:10 is after 14:00.
                    if (current.before(opentime) || current.before(closetime)) {

                        Intent intent=new Intent(ZENVETECGameStage.this, singlepanna.class);
                        // Code "3" is also sent by the spmotor, singlepanabulk, spcommon and
                        // dpcommon tiles, so the target screens cannot tell these tiles apart by
                        // this extra alone.
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }


            }
        });

//----------------------------------------------------doublepanna-----------------------------------------------------------

        ImageView img3= findViewById(R.id.img3);
        img3.setOnClickListener(new View.OnClickListener() {
            // Double panna tile (img3). Two-bound gate; it opens doublepanna with game "4", the
            // same code the img10 and faster_odd tiles send.
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // A tap at 23:59 with open 10:00 and close 12:00 fails both tests. Because the
                    // parsed times never carry a date, it is not treated as being before the next
                    // day's open time.
                    if (current.before(opentime) || current.before(closetime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, doublepanna.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------triplepanna-----------------------------------------------------------

        ImageView img4= findViewById(R.id.img4);
        img4.setOnClickListener(new View.OnClickListener() {
            // Triple panna tile (img4). Two-bound gate; it opens triplepanna with game "5", a code
            // the img11 and img_spdptp tiles share.
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    if (current.before(opentime) || current.before(closetime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, triplepanna.class);
                        intent.putExtra("game","5");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        // As in the handlers above, "disable" is sent only for taps later than the
                        // open minute that still beat the close minute.
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------game final (6)-----------------------------------------------------------

        img5.setOnClickListener(new View.OnClickListener() {
            // Tile img5, hidden in mode "1". Unlike the tiles above, it is gated only on the open
            // time, so it can be used only before the open minute is reached.
            @Override
            public void onClick(View v) {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Only the open bound counts here. With open 10:00 and close 12:00, a tap at
                    // 09:59 opens ZENVETECGameFinal. A tap at 10:00 or at 11:30 already shows the
                    // toast, even though the close time has not been reached.
                    if (current.before(opentime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        // img5 and img6 open the same ZENVETECGameFinal screen and differ only in
                        // this code: "6" here and "7" for img6.
                        intent.putExtra("game","6");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        // Inside this branch current is before opentime, so after(opentime) is
                        // false and this handler always sends "enable".
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);



                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }


            }
        });
//----------------------------------------------------game final (7)-----------------------------------------------------------

        img6.setOnClickListener(new View.OnClickListener() {
            // Tile img6, also hidden in mode "1". It uses the same open-only gate as img5 and
            // opens ZENVETECGameFinal with game "7".
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Because before is strict, the open minute itself already counts as too late.
                    // With open 15:00, a tap at 14:59 passes and a tap at 15:00 shows the toast.
                    if (current.before(opentime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, ZENVETECGameFinal.class);
                        intent.putExtra("game","7");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }



            }
        });
//----------------------------------------------------Jodi digit-----------------------------------------------------------

        img7.setOnClickListener(new View.OnClickListener() {
            // Tile img7, hidden in mode "1". Open-only gate; it opens jodidigit with game "2".
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // The close time is parsed but plays no part in this decision. It is still
                    // forwarded unchanged as "closetime" for the jodidigit screen.
                    if (current.before(opentime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, jodidigit.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        intent.putExtra("starlines",startlines);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
//----------------------------------------------------Jodi Bulk-----------------------------------------------------------

        img12.setOnClickListener(new View.OnClickListener() {
            // Tile img12. Open-only gate, like img7; it opens jodibulk with the same game code
            // "2", so both screens receive identical extras apart from their class.
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 11:15, any tap from 11:15 onward shows the toast, whatever the
                    // close time is.
                    if (current.before(opentime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, jodibulk.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        intent.putExtra("starlines",startlines);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------spdptp3-----------------------------------------------------------

        img_ptp.setOnClickListener(new View.OnClickListener() {
            // Tile img_ptp (view id img13), hidden in mode "1". Open-only gate; it opens spdptp3
            // with game "2".
            @Override
            public void onClick(View v) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Open-only, like img7 and img12, so spdptp3 can be reached only before the
                    // open minute.
                    if (current.before(opentime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, spdptp3.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        intent.putExtra("starlines",startlines);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------spdptp2-----------------------------------------------------------

        img_spdptp.setOnClickListener(new View.OnClickListener() {
            // Tile img_spdptp (view id img14). It returns to the two-bound gate and opens spdptp2
            // with game "5". Unlike img_ptp, it stays visible in mode "1".
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 13:00 and close 17:00, a tap at 16:59 passes through the close
                    // test and sends "disable"; a tap at 17:00 shows the toast.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, spdptp2.class);
                        intent.putExtra("game","5");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------sp motor-----------------------------------------------------------

        img9.setOnClickListener(new View.OnClickListener() {
            // Tile img9. Two-bound gate; it opens spmotor with game "3".
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // A tap at 08:00 with open 09:00 passes both tests and, not being after open,
                    // sends "enable".
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, spmotor.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------dp motor-----------------------------------------------------------

        img10.setOnClickListener(new View.OnClickListener() {
            // Tile img10. Two-bound gate; it opens dpmotor with game "4", the same code as
            // doublepanna.
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Whichever bound is later in the day decides how long this tile stays usable;
                    // the earlier one only affects the "disable" extra.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, dpmotor.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------spdptp-----------------------------------------------------------

        img11.setOnClickListener(new View.OnClickListener() {
            // Tile img11. Two-bound gate; it opens spdptp with game "5", matching triplepanna and
            // spdptp2.
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 10:00 and close 12:00, spdptp opens with "enable" until 10:00,
                    // then with "disable" up to 11:59, and the toast appears from 12:00.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, spdptp.class);
                        intent.putExtra("game","5");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------singlepanabulk-----------------------------------------------------------

        bankers.setOnClickListener(new View.OnClickListener() {
            // Tile bankers (view id img15). Two-bound gate; it opens singlepanabulk with game "3".
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Same decision as the single pana tile, so singlepanna and singlepanabulk
                    // become unavailable at the same minute.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, singlepanabulk.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);



                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }

        });
//----------------------------------------------------spcommon-----------------------------------------------------------

        sp_common.setOnClickListener(new View.OnClickListener() {
            // Tile sp_common (view id img00). Two-bound gate; it opens spcommon with game "3".
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // A tap at 12:30 with open 10:00 and close 12:00 fails both tests and shows
                    // the toast without starting spcommon.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, spcommon.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------digitbasedjodi-----------------------------------------------------------

        digit_based_jodi.setOnClickListener(new View.OnClickListener() {
            // Tile digit_based_jodi (view id img55). Open-only gate with game "2", as cycle_jodi
            // and two_digit_pana below use.
            @Override
            public void onClick(View v) {


                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // A jodi needs both digits open, so only taps before the open minute pass.
                    if (current.before(opentime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, digitbasedjodi.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------cyclejodi-----------------------------------------------------------

        cycle_jodi.setOnClickListener(new View.OnClickListener() {
            // Tile cycle_jodi (view id img33). Open-only gate; it opens cyclejodi with game "2".
            @Override
            public void onClick(View v) {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Only taps strictly before the open minute pass. As with the other open-only
                    // tiles, the "disable" branch below therefore always sends "enable".
                    if (current.before(opentime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, cyclejodi.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        intent.putExtra("starlines",startlines);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }




            }
        });
//----------------------------------------------------redjodi-----------------------------------------------------------

        red_jodi.setOnClickListener(new View.OnClickListener() {
            // Tile red_jodi (view id img77). Open-only gate; it opens redjodi with game "2", the
            // jodi code.
            @Override
            public void onClick(View v) {



                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Like the other jodi tiles, only taps before the open minute pass.
                    if (current.before(opentime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, redjodi.class);
                        intent.putExtra("game","2");
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
//----------------------------------------------------2digit pana-----------------------------------------------------------

        two_digit_pana.setOnClickListener(new View.OnClickListener() {
            // Tile two_digit_pana (view id img88). Open-only gate; it opens twodigitpana with game
            // "2".
            @Override
            public void onClick(View v) {

                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 10:00, a tap at 09:45 opens twodigitpana with "enable", and a tap
                    // at 10:05 shows the toast.
                    if (current.before(opentime)) {


                        Intent intent=new Intent(ZENVETECGameStage.this, twodigitpana.class);
                        intent.putExtra("game","2");
                        intent.putExtra("opentime",open);
                        intent.putExtra("closetime",close);
                        intent.putExtra("starlines",startlines);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);

                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }

            }
        });
//----------------------------------------------------dp common-----------------------------------------------------------

        dp_common.setOnClickListener(new View.OnClickListener() {
            // Tile dp_common (view id img44). Two-bound gate; it opens dpcommon with game "3".
            @Override
            public void onClick(View v) {



                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Like the other two-bound tiles, this reduces to being strictly earlier than
                    // the later of the open and close minutes.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, dpcommon.class);
                        intent.putExtra("game","3");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        });
//----------------------------------------------------double panna bulk-----------------------------------------------------------

        faster_odd.setOnClickListener(new View.OnClickListener() {
            // Tile faster_odd (view id img16). Two-bound gate; it opens doublepanabulk with game
            // "4".
            @Override
            public void onClick(View v) {



                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // Same decision as the double panna tile, so doublepanna and doublepanabulk
                    // close at the same minute.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, doublepanabulk.class);
                        intent.putExtra("game","4");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }






            }
        });
//----------------------------------------------------single digit bulk-----------------------------------------------------------

        img8.setOnClickListener(new View.OnClickListener() {
            // Tile img8, the last listener attached in onCreate. Two-bound gate; it opens
            // singledigitbulk with game "1".
            @Override
            public void onClick(View v) {



                try {
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    String open=opentime;
                    String close=closetime;
                    Date opentime = format.parse(open);
                    Date closetime = format.parse(close);
                    Calendar cal = Calendar.getInstance();
                    String hr = String.valueOf(cal.get(Calendar.HOUR_OF_DAY));
                    String mm = String.valueOf(cal.get(Calendar.MINUTE));
                    String time = hr + ":" + mm;

                    Date current = format.parse(time);

                    // With open 10:00 and close 12:00, singledigitbulk opens with "enable" before
                    // 10:00 and with "disable" from 10:01 to 11:59. From 12:00 the toast shows
                    // instead.
                    if (current.before(opentime) || current.before(closetime)) {



                        Intent intent=new Intent(ZENVETECGameStage.this, singledigitbulk.class);
                        intent.putExtra("game","1");
                        intent.putExtra("opentime",open);
                        intent.putExtra("starlines",startlines);
                        intent.putExtra("closetime",close);
                        if(current.after(opentime)){
                            intent.putExtra("disable","disable");
                        }else{
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        startActivity(intent);


                    } else {
                        Toast.makeText(ZENVETECGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();

                    }

                } catch (ParseException e) {

                } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }





            }
        });



    }

}

/*
 * Shows one game's name and three tappable options, and on each tap compares the current clock
 * time with the open and close times passed in the launching intent. Depending on that comparison,
 * it either opens MMAPPSGGameFinal with a game code or shows a "Time Up !" toast. The three
 * listeners run the same steps and differ only in the code they send ("8", "9" or "10"). All three
 * times are parsed with the 24-hour "HH:mm" pattern, so the opentime and closetime extras must use
 * that form. If either extra cannot be parsed, a tap only prints the stack trace.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.net.ParseException;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MMAPPSGGameStage extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView(R.layout.activity_ggame_stage);
        LinearLayout single=findViewById( R.id.single );
        TextView namee=findViewById( R.id.namee );
        // The game name is displayed here and also forwarded unchanged to the next screen.
        final String game=getIntent().getStringExtra( "gamename" );
        namee.setText( game );
        // The time strings are captured as finals so every listener parses them again on each tap,
        // instead of once at creation.
        final String opentime=getIntent().getStringExtra( "opentime" );
        final String closetime=getIntent().getStringExtra( "closetime" );
        Calendar now = Calendar.getInstance();
        int  hour = now.get(Calendar.HOUR);
        int minute=now.get(Calendar.MINUTE);
        single.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Only hour and minute are parsed, so all three Dates fall on the same default
                    // day and comparing them compares clock times alone.
                    SimpleDateFormat parser = new SimpleDateFormat( "HH:mm" );
                    Date openDate = parser.parse( opentime );
                    Date closeDate = parser.parse( closetime );
                    Calendar rightNow = Calendar.getInstance();
                    // HOUR_OF_DAY gives 0–23 to match "HH". Neither value is zero-padded, so 9:05
                    // is built as "9:5", which the parser still reads as 09:05.
                    String Hr =String.valueOf( rightNow.get( Calendar.HOUR_OF_DAY ) );
                    String Mm =String.valueOf( rightNow.get(Calendar.MINUTE) );
                    Date userDate = parser.parse(Hr + ":" + Mm);
                    // Example with opentime "10:00" and closetime "18:00": at 09:00 both tests
                    // pass, at 14:30 only the close test passes, and at 18:00 or later neither
                    // passes, so the toast shows. Equal to the close time counts as not before.
                    if(userDate.before(openDate) || userDate.before(closeDate)){
                        Intent intent=new Intent( MMAPPSGGameStage.this,MMAPPSGGameFinal.class );
                        // The game code tells the next screen which option was tapped.
                        intent.putExtra("game","8");
                        // The "disable" extra is set only once the open time has strictly passed.
                        // Exactly at the open time, after() is false, so "enable" is sent.
                        if(userDate.after(openDate)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        // The close time is forwarded so the next screen receives the cutoff along
                        // with the game name.
                        intent.putExtra("closetime",closetime);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }
                }catch(ParseException e){ } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        } );
        // Same steps as the first option, sending game code "9".
        LinearLayout img2=findViewById( R.id.img2 );
        img2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    SimpleDateFormat parser = new SimpleDateFormat( "HH:mm" );
                    Date openDate = parser.parse( opentime );
                    Date closeDate = parser.parse( closetime );
                    Calendar rightNow = Calendar.getInstance();
                    String Hr =String.valueOf( rightNow.get( Calendar.HOUR_OF_DAY ) );
                    String Mm =String.valueOf( rightNow.get(Calendar.MINUTE) );
                    Date userDate = parser.parse( Hr + ":" + Mm);
                    if(userDate.before(openDate) || userDate.before(closeDate)){
                        Intent intent=new Intent( MMAPPSGGameStage.this,MMAPPSGGameFinal.class );
                        intent.putExtra("game","9");
                        if(userDate.after(openDate)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        intent.putExtra("closetime",closetime);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                }catch(ParseException e){ } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        } );
        // Same steps again, sending game code "10".
        LinearLayout img7=findViewById( R.id.img7 );
        img7.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    SimpleDateFormat parser = new SimpleDateFormat( "HH:mm" );
                    Date openDate = parser.parse( opentime );
                    Date closeDate = parser.parse( closetime );
                    Calendar rightNow = Calendar.getInstance();
                    String Hr =String.valueOf( rightNow.get( Calendar.HOUR_OF_DAY ) );
                    String Mm =String.valueOf( rightNow.get(Calendar.MINUTE) );
                    Date userDate = parser.parse(Hr + ":" + Mm);
                    if(userDate.before(openDate) || userDate.before(closeDate)){
                        Intent intent=new Intent( MMAPPSGGameStage.this,MMAPPSGGameFinal.class );
                        intent.putExtra("game","10");
                        if(userDate.after(openDate)){
                            intent.putExtra("disable","disable");
                        }else {
                            intent.putExtra("disable","enable");
                        }
                        intent.putExtra("gamename",game);
                        intent.putExtra("closetime",closetime);
                        startActivity(intent);
                    }
                    else{
                        Toast.makeText(MMAPPSGGameStage.this, "Time Up !", Toast.LENGTH_SHORT).show();
                    }

                }catch(ParseException e){ } catch (java.text.ParseException e) {
                    e.printStackTrace();
                }
            }
        } );

    }
}

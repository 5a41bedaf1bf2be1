/*
 * Fills fourteen text views with pairs of stored strings, each pair joined by a hyphen, and offers
 * a back button to the main screen. Everything is read once in onCreate; nothing is fetched from
 * the network and nothing updates while the screen stays open.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.matkafuns.storage.ShareprefManager;

public class ZENVETECGameRates extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_rates);

        TextView put1=findViewById(R.id.put1);
        TextView put2=findViewById(R.id.put2);
        TextView put3=findViewById(R.id.put3);
        TextView put4=findViewById(R.id.put4);
        TextView put5=findViewById(R.id.put5);
        TextView put6=findViewById(R.id.put6);
        TextView put7=findViewById(R.id.put7);

        TextView put9=findViewById(R.id.put9);
        TextView put10=findViewById(R.id.put10);
        TextView put111=findViewById(R.id.put111);
        TextView put12=findViewById(R.id.put12);

        TextView put11=findViewById(R.id.put11);
        TextView put22=findViewById(R.id.put22);
        TextView put33=findViewById(R.id.put33);

        // put11, put22 and put33 read the same digit3/digit33, digit4/digit44 and digit5/digit55
        // pairs that the Gali Desawar screen shows, so both screens display the same stored
        // values.
        put11.setText(ShareprefManager.getExamData("digit3", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("digit33", ZENVETECGameRates.this));
        put22.setText(ShareprefManager.getExamData("digit4", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("digit44", ZENVETECGameRates.this));
        put33.setText(ShareprefManager.getExamData("digit5", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("digit55", ZENVETECGameRates.this));

        // Every pair follows one key pattern: a base key and the same key with its trailing digit
        // doubled, such as star1 with star11 or star4 with star44. A new row therefore needs both
        // keys stored and read here.
        put9.setText(ShareprefManager.getExamData("star1", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("star11", ZENVETECGameRates.this));
        put10.setText(ShareprefManager.getExamData("star2", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("star22", ZENVETECGameRates.this));
        put111.setText(ShareprefManager.getExamData("star3", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("star33", ZENVETECGameRates.this));
        put12.setText(ShareprefManager.getExamData("star4", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("star44", ZENVETECGameRates.this));

        // put1 to put7 take the digit1, digit2, panna1 to panna3, and sangam1 and sangam2 pairs,
        // in that order.
        put1.setText(ShareprefManager.getExamData("digit1", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("digit11", ZENVETECGameRates.this));
        put2.setText(ShareprefManager.getExamData("digit2", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("digit22", ZENVETECGameRates.this));
        put3.setText(ShareprefManager.getExamData("panna1", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("panna11", ZENVETECGameRates.this));
        put4.setText(ShareprefManager.getExamData("panna2", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("panna22", ZENVETECGameRates.this));
        put5.setText(ShareprefManager.getExamData("panna3", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("panna33", ZENVETECGameRates.this));
        put6.setText(ShareprefManager.getExamData("sangam1", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("sangam11", ZENVETECGameRates.this));
        put7.setText(ShareprefManager.getExamData("sangam2", ZENVETECGameRates.this)+"-"+ShareprefManager.getExamData("sangam22", ZENVETECGameRates.this));

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If a main screen is already in the task, CLEAR_TOP finishes the activities above
                // it, this one included, rather than stacking a second copy. Otherwise a new main
                // screen starts on top of this one.
                Intent intent = new Intent(ZENVETECGameRates.this, ZENVETECMain_Screen.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }
}

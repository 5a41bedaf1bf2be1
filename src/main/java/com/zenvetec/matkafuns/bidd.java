package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The bids menu: bid and winning history of the main, starline and gali markets. */
public class bidd extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bidd);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        open(R.id.bid, ZENVETECHistory.class, "Bid History", "bid", "0");
        open(R.id.win, wining.class, "Winning History", "winning", "0");
        open(R.id.starlinebid, ZENVETECHistory.class, "Starline Bid History", "sbid", "0");
        open(R.id.starlinewin, wining.class, "Starline Winning History", "swinning", "0");
        open(R.id.galidesawarbidd, ZENVETECHistory.class, "Gali Desawar Bid History", "gbid", "1");
        open(R.id.galiwinn, wining.class, "Gali Desawar Winning History", "gwinning", "1");
    }

    /** An entry starting a history: type its title, types the list, para "1" going back to Gali Desawar. */
    void open(int id, Class<?> screen, String type, String types, String para) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)
                .putExtra("type", type).putExtra("types", types).putExtra("para", para)));
    }
}

/*
 * Builds the funds menu, where each card opens its own screen. Both history cards open the one
 * shared history screen, told apart by the extras they carry. Back closes the menu.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** The funds menu: add points, withdraw, bank details, and the add and withdraw histories. */
public class activityfund extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activityfund);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        open(R.id.addmoney, new Intent(this, ZENVETECAddPoint.class));
        open(R.id.withdrawfund, new Intent(this, ZENVETECWithdrawPoint.class));
        open(R.id.bank, new Intent(this, ZENVETECBank.class));
        // Both histories pass para "0". The types extra, "deposit" here and "withdraw" below,
        // picks the list, and type gives its title.
        open(R.id.addhis, new Intent(this, ZENVETECHistory.class)
                .putExtra("type", "Add Fund History").putExtra("types", "deposit").putExtra("para", "0"));
        open(R.id.withdrawh, new Intent(this, ZENVETECHistory.class)
                .putExtra("type", "Withdraw History").putExtra("types", "withdraw").putExtra("para", "0"));
    }

    /**
     * The Intent is built once in onCreate and reused by every tap, so each launch carries the
     * same extras.
     */
    void open(int id, Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }
}

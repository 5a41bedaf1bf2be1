/*
 * Only inflates the activity_wal layout; it has no state, listeners or data of its own.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class wal extends AppCompatActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wal);
    }
}

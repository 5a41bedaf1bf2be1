package com.zenvetec.matkafuns;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Mainpassbook extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpassbook);
    }
}

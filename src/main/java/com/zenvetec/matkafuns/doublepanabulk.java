package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class doublepanabulk extends AppCompatActivity {
}

package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class MMAPPSGGameFinal extends AppCompatActivity {
}

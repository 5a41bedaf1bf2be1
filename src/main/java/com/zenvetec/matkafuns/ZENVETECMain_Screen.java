package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECMain_Screen extends AppCompatActivity {
}

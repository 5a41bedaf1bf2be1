package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class spdptp3 extends AppCompatActivity {
}

package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class twodigitpana extends AppCompatActivity {
}

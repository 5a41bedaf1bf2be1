package com.zenvetec.matkafuns;

import androidx.appcompat.app.AppCompatActivity;

public class chartsss extends AppCompatActivity {
}

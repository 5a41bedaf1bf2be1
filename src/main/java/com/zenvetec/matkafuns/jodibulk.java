package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

/** Jodi bulk: with the points typed once, each jodi is added as soon as its two digits are typed. */
public class jodibulk extends jodidigit {
    @Override
    int layout() {
        return R.layout.activity_jodibulk;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 2 && add()) {
                    s.clear();
                }
            }
        });
    }
}

package com.zenvetec.matkafuns;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Digit based jodi: the ten jodis of a left digit and the ten of a right digit (19 when both are given). */
public class digitbasedjodi extends jodidigit {
    @Override
    int layout() {
        return R.layout.activity_digitbasedjodi;
    }

    @Override
    List<String> entry() {
        String left = ((EditText) findViewById(R.id.number_left)).getText().toString();
        String right = ((EditText) findViewById(R.id.number_right)).getText().toString();
        Set<String> jodis = new LinkedHashSet<>();
        for (int i = 0; i <= 9; i++) {
            if (left.matches("\\d")) {
                jodis.add(left + i);
            }
            if (right.matches("\\d")) {
                jodis.add(i + right);
            }
        }
        return new ArrayList<>(jodis);
    }
}

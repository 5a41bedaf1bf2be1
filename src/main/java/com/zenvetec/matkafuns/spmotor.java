package com.zenvetec.matkafuns;

import java.util.List;

/** SP motor: the add button lists every single panna made only of the digits typed. */
public class spmotor extends spcommon {
    {
        layout = R.layout.activity_spmotor;
    }

    String[][] table() {
        return combinationTable1;
    }

    @Override
    List<String> pannas(int digit) {
        String digits = text1.getText().toString();
        return pick(p -> p.chars().allMatch(c -> digits.indexOf(c) >= 0), table());
    }
}

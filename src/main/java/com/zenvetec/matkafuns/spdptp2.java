package com.zenvetec.matkafuns;

import java.util.ArrayList;
import java.util.List;

/** SP DP TP 2: the add button lists the pannas of the kinds ticked for each digit typed. */
public class spdptp2 extends spdptp {
    {
        layout = R.layout.activity_spdptp2;
    }

    @Override
    List<String> pannas(int digit) {
        List<String> list = new ArrayList<>();
        for (char c : text1.getText().toString().toCharArray()) list.addAll(super.pannas(c - '0'));
        return list;
    }
}

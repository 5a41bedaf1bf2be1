package com.zenvetec.matkafuns;

import java.util.List;

/** Single panna bulk: a digit card lists every single panna whose digits add up to that digit. */
public class singlepanabulk extends spcommon {
    {
        layout = R.layout.activity_singlepannabulk;
    }

    @Override
    List<String> pannas(int digit) {
        return pick(p -> p.chars().map(c -> c - '0').sum() % 10 == digit, combinationTable1);
    }
}

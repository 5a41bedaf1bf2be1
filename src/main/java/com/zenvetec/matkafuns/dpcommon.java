package com.zenvetec.matkafuns;

import java.util.List;

/** DP common: a digit card lists every double panna holding that digit. */
public class dpcommon extends spcommon {
    {
        layout = R.layout.activity_dpcommon;
    }

    @Override
    List<String> pannas(int digit) {
        return pick(p -> p.indexOf('0' + digit) >= 0, combinationTable2);
    }
}

package com.zenvetec.matkafuns;

import java.util.Arrays;
import java.util.List;

/** Double panna bulk: a digit card lists the double pannas of that digit. */
public class doublepanabulk extends spcommon {
    {
        layout = R.layout.activity_doublepannabulk;
    }

    @Override
    List<String> pannas(int digit) {
        return Arrays.asList(combinationTable2[digit]);
    }
}

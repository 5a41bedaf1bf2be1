package com.zenvetec.matkafuns;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** SP DP TP: a digit card lists the single (check1), double (check2) and triple (check3) pannas of that digit. */
public class spdptp extends singlepanabulk {
    {
        layout = R.layout.activity_spdptp;
    }

    @Override
    List<String> pannas(int digit) {
        List<String> list = new ArrayList<>();
        if (checkBox1.isChecked()) list.addAll(super.pannas(digit));
        if (checkBox2.isChecked()) list.addAll(Arrays.asList(combinationTable2[digit]));
        if (checkBox3.isChecked()) list.add(combinationTable3[digit]);
        return list;
    }
}

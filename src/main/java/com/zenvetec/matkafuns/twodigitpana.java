package com.zenvetec.matkafuns;

import java.util.List;

/** Two digit pana: the add button lists every single and double panna holding both digits typed. */
public class twodigitpana extends spcommon {
    {
        layout = R.layout.activity_twodigitpana;
    }

    @Override
    List<String> pannas(int digit) {
        String d = text1.getText().toString();
        return pick(p -> d.length() == 2 && p.indexOf(d.charAt(0)) >= 0 && p.indexOf(d.charAt(1)) >= 0,
                combinationTable1, combinationTable2);
    }
}

package com.zenvetec.matkafuns;

/** DP motor: SP motor over the double pannas. */
public class dpmotor extends spmotor {
    {
        layout = R.layout.activity_dpmotor;
    }

    @Override
    String[][] table() {
        return combinationTable2;
    }
}

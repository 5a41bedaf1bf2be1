package com.zenvetec.matkafuns;

import java.util.Arrays;
import java.util.List;

/** Red jodis: the ten doubles and their ten cut jodis, all bet with one entry of points. */
public class redjodi extends jodidigit {
    static final List<String> RED = Arrays.asList("00", "05", "11", "16", "22", "27", "33", "38", "44", "49",
            "50", "55", "61", "66", "72", "77", "83", "88", "94", "99");

    @Override
    int layout() {
        return R.layout.activity_redjodi;
    }

    @Override
    List<String> entry() {
        return RED;
    }
}

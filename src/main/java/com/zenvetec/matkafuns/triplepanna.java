package com.zenvetec.matkafuns;

import java.util.Arrays;
import java.util.List;

/** Triple panna: single panna with the triple pannas. */
public class triplepanna extends singlepanna {
    {
        layout = R.layout.activity_triplepanna;
    }

    @Override
    List<String> kind() {
        return Arrays.asList(combinationTable3);
    }
}

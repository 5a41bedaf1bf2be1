package com.zenvetec.matkafuns;

import java.util.List;

/** Double panna: single panna with the double pannas. */
public class doublepanna extends singlepanna {
    {
        layout = R.layout.doublepanna;
    }

    @Override
    List<String> kind() {
        return pick(p -> true, combinationTable2);
    }
}

package com.zenvetec.matkafuns;

/** SP DP TP 3: SP DP TP on its screen, under the code its tile sends. */
public class spdptp3 extends spdptp {
}

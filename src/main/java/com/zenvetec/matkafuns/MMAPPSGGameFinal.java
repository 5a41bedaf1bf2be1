package com.zenvetec.matkafuns;

/** The gali game screen of MMAPPSGGameStage: games "8" left digit and "9" right digit (one digit), "10" jodi. */
public class MMAPPSGGameFinal extends NewGameFinal {
    @Override
    int layout() {
        return R.layout.activity_ggame_final;
    }

    @Override
    int digits() {
        return game.equals("10") ? 2 : 1;
    }
}

/*
 * Sangam bet screen that reuses the singlepanna flow and overrides its hooks. entry() joins the
 * open value from the digit field with the close panna from super.entry() into one "open-close"
 * item. bet() splits the joined list back into open and close lists and sends them through GAME.
 * The open values go in a different field for half and full sangam.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.widget.EditText;

import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;

import java.util.List;

import retrofit2.Call;

/**
 * Sangam: half sangam (game "6") pairs an open digit with a close panna, full sangam ("7") an open
 * panna with a close panna. The list holds the pairs "open-close".
 */
public class ZENVETECGameFinal extends singlepanna {
    EditText open;

    {
        // Set in an instance initializer, so the value is in place before any onCreate runs.
        layout = R.layout.activity_game_final;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open = findViewById(R.id.digit);
        open.setHint(game.equals("6") ? "Open Digit" : "Open Panna");
    }

    @Override
    List<String> kind() {
        // The filter given to pick accepts every entry of the three combination tables.
        return pick(p -> true, combinationTable1, combinationTable2, new String[][]{combinationTable3});
    }

    @Override
    String entry() {
        String first = open.getText().toString(), close = super.entry();
        // Half sangam needs exactly one digit as the open value, and full sangam needs an entry of
        // kind(). If either side fails, null is returned; e.g. open "5" and close "123" give
        // "5-123".
        boolean ok = game.equals("6") ? first.matches("\\d") : kind().contains(first);
        return ok && close != null ? first + "-" + close : null;
    }

    @Override
    Call<GameResultResponse> bet(api api, GameResultSendData data) {
        StringBuilder first = new StringBuilder(), close = new StringBuilder();
        // values holds the comma-joined pairs; e.g. "5-123,7-440" gives first "5,7," and close
        // "123,440,", each with a trailing comma.
        for (String pair : values.split(",")) {
            first.append(pair.split("-")[0]).append(",");
            close.append(pair.split("-")[1]).append(",");
        }
        boolean half = game.equals("6");
        // Half sangam sends the open digits in the ninth argument and leaves the seventh blank;
        // full sangam sends the open pannas in the seventh. The close pannas always go in the
        // eighth.
        return api.GAME(new GameResultSendData(data.getToken(), data.getMobile(), data.getAmount(), game, gamenames,
                data.getTimetype(), half ? "" : first.toString(), close.toString(), half ? first.toString() : "", "", startliness));
    }
}

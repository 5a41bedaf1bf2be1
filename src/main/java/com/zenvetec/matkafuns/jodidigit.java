/*
 * Reuses singledigit's add, confirm and send flow. It changes only the layout, accepts exactly two
 * digits as one number, and posts through the jodi endpoint.
 */
package com.zenvetec.matkafuns;

import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.GameResultResponse;
import com.zenvetec.matkafuns.model.GameResultSendData;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;

/** Jodi bets (00-99): single digit's screen with two-digit numbers, sent as jodis. */
public class jodidigit extends singledigit {
    @Override
    int layout() {
        return R.layout.jodidigit;
    }

    @Override
    List<String> entry() {
        String typed = text1.getText().toString();
        // Only two digits pass. "07" is one jodi, while "7" or "123" gives an empty list.
        return typed.matches("\\d\\d") ? Collections.singletonList(typed) : Collections.emptyList();
    }

    @Override
    Call<GameResultResponse> send(api api, GameResultSendData data) {
        return api.GAMESJODI(data);
    }
}

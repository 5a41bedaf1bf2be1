/*
 * Stores one question in the login preferences, picks it in the support screen's spinner and
 * checks the chat list. The list must show it as the user's row, followed by a bot reply.
 */
package com.zenvetec.matkafuns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SupportTest {

    @Test
    public void pickedQueryIsAnsweredByTheBot() {
        Screens.server();
        // The support screen takes its spinner choices from this preference set, so the picked
        // entry must match this question.
        RuntimeEnvironment.getApplication().getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit()
                .putStringSet("questions", Collections.singleton("How do I withdraw points?")).apply();
        ZENVETECSupport screen = Robolectric.buildActivity(ZENVETECSupport.class).setup().get();
        RecyclerView chat = screen.findViewById(R.id.idRVChats);

        ((Spinner) screen.findViewById(R.id.idEdtMessage)).setSelection(1);
        // The chat reaches two items, question and reply, only after the looper runs, so the test
        // waits for the count.
        Screens.waitFor(() -> chat.getAdapter().getItemCount() == 2);
        chat.measure(0, 0);
        // Laying the list out at 320x470 creates holders for both rows;
        // findViewHolderForAdapterPosition returns null for rows never laid out.
        chat.layout(0, 0, 320, 470);

        assertEquals("How do I withdraw points?", text(chat, 0, R.id.idTVUser));
        assertTrue(text(chat, 1, R.id.idTVBot).startsWith("Withdraw "));
    }

    private static String text(RecyclerView chat, int row, int id) {
        return ((TextView) chat.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }
}

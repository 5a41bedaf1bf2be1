package com.zenvetec.matkafuns;

import android.widget.EditText;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Single panna: the add button puts the panna typed on the list, if it is one of this screen's kind. */
public class singlepanna extends spcommon {
    {
        layout = R.layout.singlepanna;
    }

    List<String> kind() {
        return pick(p -> true, combinationTable1);
    }

    String entry() {
        String panna = ((EditText) findViewById(R.id.panna)).getText().toString();
        return kind().contains(panna) ? panna : null;
    }

    @Override
    List<String> pannas(int digit) {
        List<String> list = new ArrayList<>(Arrays.asList(values.split(",")));
        list.remove("");
        String entry = entry();
        if (entry == null) {
            Toast.makeText(this, "Invalid Panna", Toast.LENGTH_SHORT).show();
        } else {
            list.add(entry);
        }
        return list;
    }
}

/*
 * Expands the typed digits into every ordered pair of two different digits. jodidigit's add then
 * bets all of them with the same points.
 */
package com.zenvetec.matkafuns;

import java.util.ArrayList;
import java.util.List;

/** Cycle jodi: every jodi of two different digits out of the digits typed (2 to 10 of them). */
public class cyclejodi extends jodidigit {
    @Override
    int layout() {
        return R.layout.activity_cyclejodi;
    }

    @Override
    List<String> entry() {
        // Repeated characters are dropped and first-seen order is kept, so "1213" becomes "123".
        String digits = text1.getText().toString().chars().distinct()
                .collect(StringBuilder::new, StringBuilder::appendCodePoint, StringBuilder::append).toString();
        List<String> jodis = new ArrayList<>();
        // Two to ten digits must remain after the de-duplication. "5", "55" or any non-digit gives
        // an empty list, which add reports as Invalid Number.
        if (digits.matches("\\d{2,10}")) {
            for (char left : digits.toCharArray()) {
                for (char right : digits.toCharArray()) {
                    // Both orders are added, so n digits give n*(n-1) jodis. For example, "123"
                    // gives 12, 13, 21, 23, 31 and 32.
                    if (left != right) {
                        jodis.add("" + left + right);
                    }
                }
            }
        }
        return jodis;
    }
}

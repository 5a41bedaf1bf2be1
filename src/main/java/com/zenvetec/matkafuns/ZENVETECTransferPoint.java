/*
 * Shows text passed in the "list" extra, rendered from HTML, with a back button that finishes the
 * screen.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ZENVETECTransferPoint extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfer_point);

        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView textView=findViewById(R.id.text);
        // A missing or empty extra leaves the layout's own text unchanged. The "" + prefix makes
        // the value a String before it is parsed.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("list"))){
            textView.setText(Html.fromHtml(""+getIntent().getStringExtra("list")));
        }

    }
}

/*
 * Shows a help screen with a back arrow and four link buttons whose targets come from values
 * stored under the keys "video1" to "video4" through ShareprefManager. In onCreate each button is
 * made visible only when its stored value is non-empty; otherwise it keeps whatever visibility the
 * layout gives it. A tap reads the value again and sends it as an ACTION_VIEW intent, so whichever
 * installed app handles that URI opens it. The back arrow returns to ZENVETECMain_Screen.
 */
package com.zenvetec.matkafuns;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.matkafuns.storage.ShareprefManager;

public class ZENVETECHowPlay extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_how_play);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECHowPlay.this,ZENVETECMain_Screen.class);
                // CLEAR_TOP finishes every activity above an existing main screen in the back
                // stack, this one included, so repeated back taps do not pile up screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        Button submit1 = findViewById(R.id.submit1);
        Button submit2 = findViewById(R.id.submit2);
        Button submit3 = findViewById(R.id.submit3);
        Button submit4 = findViewById(R.id.submit4);

        // TextUtils.isEmpty is true for both null and "", so a missing key and an empty stored
        // value both leave the button as the layout defines it.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("video1",ZENVETECHowPlay.this))) {
            submit1.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("video2",ZENVETECHowPlay.this))) {
            submit2.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("video3",ZENVETECHowPlay.this))) {
            submit3.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("video4",ZENVETECHowPlay.this))) {
            submit4.setVisibility(View.VISIBLE);
        }

        submit1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read again at click time rather than captured in onCreate, so a
                // value changed in storage since the screen opened is the one used.
                String id = ShareprefManager.getExamData("video1",ZENVETECHowPlay.this);
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                // If no installed app can handle the view intent, startActivity throws
                // ActivityNotFoundException and the second intent is started instead.
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
            }
        });

        // Same pattern as the first button, driven by the "video2" key.
        submit2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = ShareprefManager.getExamData("video2",ZENVETECHowPlay.this);
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
            }
        });

        // Same pattern, driven by the "video3" key.
        submit3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = ShareprefManager.getExamData("video3",ZENVETECHowPlay.this);
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
            }
        });

        // Same pattern, driven by the "video4" key.
        submit4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = ShareprefManager.getExamData("video4",ZENVETECHowPlay.this);
                Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(id));
                Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("" + id));
                try {
                    startActivity(appIntent);
                } catch (ActivityNotFoundException ex) {
                    startActivity(webIntent);
                }
            }
        });
    }
}

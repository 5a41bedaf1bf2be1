/*
 * Shows a settings screen with three notification switches and a set of navigation shortcuts. Each
 * switch is restored from its own preference key ("mainnotification", "galinotification",
 * "starlinenotification"). When toggled, a switch saves "1" or "0" under its key and posts the
 * value to the server with the saved username and token. The three update requests differ only in
 * which argument slot of UpdateSendData carries the value. The four rows and the home card each
 * open another screen.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.UpdateSendData;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.UpdateResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Notification extends AppCompatActivity {

    /**
     * switchButton, switchButton2 and switchButton3 map to the main, gali and starline preference
     * keys respectively.
     */
    SwitchCompat switchButton, switchButton2, switchButton3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CLEAR_TOP reuses an existing bidd instance in the back stack and closes the
                // activities above it, instead of stacking a second copy; the other rows below
                // behave the same way for their screens.
                Intent intent = new Intent(Notification.this, bidd.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b3 = findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, activityfund.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECGameRates.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }


        });

        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Notification.this, ZENVETECWallet.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        CardView home=findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(Notification.this, ZENVETECMain_Screen.class);

                // Home starts the main screen as the only activity in a new task, discarding this
                // screen and everything below it.
                intent .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });


        switchButton = findViewById(R.id.switchButton);
        switchButton2 = findViewById(R.id.switchButton2);
        switchButton3 = findViewById(R.id.switchButton3);

        // A switch is checked only when its stored value is exactly "1"; a missing, empty or "0"
        // value leaves it unchecked. The value is restored before the listener is attached, so
        // this setChecked call sends nothing to the server.
        if(!TextUtils.isEmpty(ShareprefManager.getExamData("mainnotification", this))){
            if(ShareprefManager.getExamData("mainnotification", this).equals("1")){
                switchButton.setChecked(true);
            }
        }
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                // buttonView.isChecked() matches the isChecked argument here: checked maps to "1"
                // and unchecked to "0".
                if(buttonView.isChecked()){
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results = "0";
                }

                // The preference is written before the server replies, and a failed or refused
                // update reverts neither the preference nor the switch.
                ShareprefManager.setExamData("mainnotification", results, Notification.this);

                // Update Status
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getExamData("TOKEN", Notification.this);
                String username = ShareprefManager.getExamData("USERNAME", Notification.this);
                // UpdateSendData takes 18 positional strings: username, token and subdomain, then
                // empty slots. This switch's value goes in the 14th slot; the gali switch uses the
                // 15th and the starline switch the 16th.
                Call<UpdateResponse> call = api.UPDATE(
                        new UpdateSendData(
                                username,
                                token,
                                getString(R.string.subdomain),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                results,
                                "",
                                "",
                                "",
                                ""
                        ));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                        // Only failures are reported: a null body shows "Server error", a refused
                        // update shows the server's message, and success is silent.
                        if(responses.body() == null || !responses.body().isStatus()){
                            Toast.makeText(Notification.this, responses.body() == null ? "Server error" : responses.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        // Network or parsing failures show the exception's own message rather than
                        // a fixed text.
                        Toast.makeText(Notification.this, t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });


        // Uses the same restore rule as the main switch, for the gali key.
        if(!TextUtils.isEmpty(ShareprefManager.getExamData("galinotification", this))){
            if(ShareprefManager.getExamData("galinotification", this).equals("1")){
                switchButton2.setChecked(true);
            }
        }
        switchButton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                String results;
                if(buttonView.isChecked()){
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results = "0";
                }


                // Saved under "galinotification" and sent in the 15th UpdateSendData slot.
                ShareprefManager.setExamData("galinotification", results, Notification.this);

                // Update Status
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getExamData("TOKEN", Notification.this);
                String username = ShareprefManager.getExamData("USERNAME", Notification.this);
                Call<UpdateResponse> call = api.UPDATE(
                        new UpdateSendData(
                                username,
                                token,
                                getString(R.string.subdomain),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                results,
                                "",
                                "",
                                ""
                        ));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                        if(responses.body() == null || !responses.body().isStatus()){
                            Toast.makeText(Notification.this, responses.body() == null ? "Server error" : responses.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        Toast.makeText(Notification.this, t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

        // Uses the same restore rule for the starline key.
        if(!TextUtils.isEmpty(ShareprefManager.getExamData("starlinenotification", this))){
            if(ShareprefManager.getExamData("starlinenotification", this).equals("1")){
                switchButton3.setChecked(true);
            }
        }
        switchButton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                String results;
                if(buttonView.isChecked()){
                    results = "1";
                    Toast.makeText(Notification.this, "Notification ON", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(Notification.this, "Notification OFF", Toast.LENGTH_SHORT).show();
                    results = "0";
                }
                // Saved under "starlinenotification" and sent in the 16th UpdateSendData slot.
                ShareprefManager.setExamData("starlinenotification", results, Notification.this);

                // Update Status
                api api = RetrofitClient.getRetrofit().create(api.class);
                String token = ShareprefManager.getExamData("TOKEN", Notification.this);
                String username = ShareprefManager.getExamData("USERNAME", Notification.this);
                Call<UpdateResponse> call = api.UPDATE(
                        new UpdateSendData(
                                username,
                                token,
                                getString(R.string.subdomain),
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                "",
                                results,
                                "",
                                ""
                        ));

                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> responses) {
                        if(responses.body() == null || !responses.body().isStatus()){
                            Toast.makeText(Notification.this, responses.body() == null ? "Server error" : responses.body().getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        Toast.makeText(Notification.this, t.getMessage(),Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }
}

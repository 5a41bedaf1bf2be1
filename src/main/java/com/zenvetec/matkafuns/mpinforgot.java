/*
 * Resets the user's mpin in two server steps. The user first enters a 10-digit registered number,
 * and a FORGETmpin request with stage "0" asks for a verification code. On success the screen
 * swaps card_login1 for card_login2, where the user enters a 4-character code and a new mpin
 * twice. A stage "1" request then sends these, and on success the activity opens ZENVETECLogin. On
 * create it also fetches a contact number with the WHATSAPP call and makes the whatsapp view open
 * a chat with it.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.model.TransferSendData;
import com.zenvetec.matkafuns.model.mpinForgetResponse;
import com.zenvetec.matkafuns.model.mpinForgetSendData;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class mpinforgot extends AppCompatActivity {
    /**
     * card_login1 holds the number-entry step and card_login2 holds the code and new-mpin step;
     * only the stage "0" success handler switches between them.
     */
    RelativeLayout card_login1, card_login2;
    TextInputEditText otp, npassword, cpassword;
    EditText text;
    RelativeLayout progress;
    TextView whatsapp;
    TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mpinforgot);


        card_login1 = findViewById(R.id.card_login1);
        // card_login2 is bound to the layout id card_login, not to a card_login2 id.
        card_login2 = findViewById(R.id.card_login);
        otp = findViewById(R.id.otp_num);
        whatsapp = findViewById(R.id.whatsapp);
        progress = findViewById(R.id.progress);
        npassword = findViewById(R.id.npassword);
        cpassword = findViewById(R.id.cpassword);
        text = findViewById(R.id.registernumber);


        textView = findViewById(R.id.backlog);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mpinforgot.this, ZENVETECLogin.class);
                // Clearing the task means back navigation from the login screen cannot return to
                // this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        //send_number

        AppCompatButton button = findViewById(R.id.sendnumber);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The empty check comes first so an empty field gets its own message; the length
                // check counts characters only, so any 10-character entry passes.
                if (text.getText().toString().isEmpty()) {
                    Toast.makeText(mpinforgot.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                } else if (text.getText().toString().length() != 10) {
                    Toast.makeText(mpinforgot.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    // The progress overlay is hidden again in both onResponse and onFailure of the
                    // request that HandleForget starts.
                    progress.setVisibility(View.VISIBLE);
                    HandleForget("0");

                }
            }

            // "0" requests a verification code, anything else submits the new mpin with the code
            private void HandleForget(String stage) {

                // A new api proxy is created on every call to HandleForget.
                api api = RetrofitClient.getRetrofit().create(api.class);
                Call<mpinForgetResponse> call;
                if (stage == "0") {
                    // The code request sends only the phone number and subdomain; the mpin and
                    // code fields go as empty strings.
                    call = api.FORGETmpin(new mpinForgetSendData("", text.getText().toString(), "", getString(R.string.subdomain)));
                } else {
                    // Only npassword is sent as the new mpin; cpassword is compared locally and
                    // never leaves the device.
                    call = api.FORGETmpin(new mpinForgetSendData(npassword.getText().toString(), text.getText().toString(), otp.getText().toString(), getString(R.string.subdomain)));
                }
                call.enqueue(new Callback<mpinForgetResponse>() {
                    @Override
                    public void onResponse(Call<mpinForgetResponse> call, Response<mpinForgetResponse> response) {
                        // Retrofit leaves body() null for non-2xx responses and for empty bodies,
                        // so these show "Server error" and skip the status check.
                        if (response.body() == null) {
                            Toast.makeText(mpinforgot.this, "Server error", Toast.LENGTH_SHORT).show();
                        } else if (response.body().isStatus()) {
                            // On code-request success the inputs are cleared so values typed
                            // earlier do not carry into the code step.
                            if (stage.equals("0")) {

                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.VISIBLE);
                                otp.setText("");
                                npassword.setText("");
                                cpassword.setText("");


                            } else {

                                // On reset success both cards are hidden and every field is
                                // cleared before the login screen opens; no flags are set and
                                // finish() is not called.
                                card_login1.setVisibility(View.GONE);
                                card_login2.setVisibility(View.GONE);
                                otp.setText("");
                                text.setText("");
                                npassword.setText("");
                                cpassword.setText("");
                                startActivity(new Intent(mpinforgot.this, ZENVETECLogin.class));
                            }
                            // The server's message is shown both when status is true and when it
                            // is false.
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                        }

                        // Reached for every onResponse branch, including the null-body case.
                        progress.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(Call<mpinForgetResponse> call, Throwable t) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(mpinforgot.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                });

                // The verify button gets its listener only here, so it does nothing until the send
                // button has passed validation and called HandleForget. Each later call replaces
                // the listener with an identical one.
                AppCompatButton button = findViewById(R.id.verifynumber);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The code must be exactly 4 characters, so "123" and "12345" are both
                        // rejected before the mpin fields are checked.
                        if (otp.length() != 4) {
                            Toast.makeText(mpinforgot.this, "Fill Verification Code", Toast.LENGTH_SHORT).show();
                        } else if (npassword.getText().toString().isEmpty()) {
                            Toast.makeText(mpinforgot.this, "Fill New Mpin", Toast.LENGTH_SHORT).show();
                        } else if (cpassword.getText().toString().isEmpty()) {
                            Toast.makeText(mpinforgot.this, "Fill Confirm Mpin", Toast.LENGTH_SHORT).show();
                        } else if (!(cpassword.getText().toString().equals(npassword.getText().toString()))) {
                            Toast.makeText(mpinforgot.this, "New Mpin And Confirm Mpin Should be Same", Toast.LENGTH_SHORT).show();
                        } else {
                            progress.setVisibility(View.VISIBLE);
                            HandleForget("1");
                        }
                    }
                });

            }
        });
        //Whatsapp

        api api = RetrofitClient.getRetrofit().create(api.class);
        // Only the subdomain is filled in; the response's message field is later used as the phone
        // number for the chat link.
        Call<RegistrationResponse> call = api.WHATSAPP(new TransferSendData("", "", getString(R.string.subdomain),"",""));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, final Response<RegistrationResponse> response) {
                // The click listener is attached only when status is true. After a failed or null
                // response, tapping whatsapp does nothing.
                if (response.body() != null && response.body().isStatus()) {
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hii", "UTF-8"));
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                PackageManager packageManager = getPackageManager();
                                // The standard WhatsApp package is tried first, and the business
                                // package is used whenever the standard one is not found.
                                if (isAppInstalled("com.whatsapp", packageManager)) {
                                    sendIntent.setPackage("com.whatsapp");
                                    startActivity(sendIntent);
                                } else {
                                    sendIntent.setPackage("com.whatsapp.w4b");
                                    startActivity(sendIntent);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Toast.makeText(mpinforgot.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Uses getPackageInfo as an existence check: it returns true when the package info is found,
     * and NameNotFoundException maps to false.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }
}

/*
 * Runs the phone-number entry screen. On start it jumps to the main screen when a stored token
 * exists; otherwise onCreate sets up the notification channel and messaging, asks the server for a
 * support contact, and wires the buttons. login() sends the typed number to the server and chooses
 * the next activity from the reply. HandleForget() posts a reset request whose fields depend on
 * its argument, and the cancel button restores the inputs the reset panel disabled. Every server
 * call is asynchronous and changes views only from its callback.
 */
package com.zenvetec.matkafuns;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Forget_Response;
import com.zenvetec.matkafuns.model.Forget_SendData;
import com.zenvetec.matkafuns.model.LoginResponse;
import com.zenvetec.matkafuns.model.Login_SendData;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.model.TransferSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Logins extends AppCompatActivity {
    EditText num_input2, editText;
    EditText num_input, npassword, cpassword;
    TextView change_num, resend_btn;
    LinearLayout whatsapp;
    RelativeLayout progress, first;
    CardView card_login1;
    ProgressBar progressBar;
    String verificationId;
    /**
     * Holds the device token once the instance-id request in onCreate succeeds; it stays null
     * until then, or for good if that request fails.
     */
    String tokens;
    int i = 0;
    /**
     * A non-empty stored TOKEN means a session already exists, so the main screen is opened in a
     * fresh task; CLEAR_TASK together with NEW_TASK removes this screen from the back stack, so
     * Back cannot return to it.
     */
    @Override
    protected void onStart() {
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN", this))) {

            Intent i = new Intent(Logins.this, ZENVETECMain_Screen.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
        super.onStart();
    }

    /**
     * Back never closes the screen directly: it shows a confirmation built from exit_dialog, and
     * only the yes button finishes the activity. Because the dialog is cancelable, tapping outside
     * it or pressing Back again just dismisses it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setCancelable(true);
        LayoutInflater li = getLayoutInflater();
        View promptsView = li.inflate(R.layout.exit_dialog, null);
        dialogBuilder.setView(promptsView);
        final AppCompatButton btnYes = promptsView.findViewById(R.id.btn_yes);
        final AppCompatButton btnNo = promptsView.findViewById(R.id.btn_no);
        final AlertDialog dialog = dialogBuilder.create();

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Logins.this.finish();
            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Wires every button and starts three background jobs (topic subscription, token fetch and the
     * support-contact request); none of them block the UI, and their results may arrive after the
     * user has already acted.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logins);


        progress = findViewById(R.id.progress);
        num_input = findViewById(R.id.num_input);
        whatsapp = findViewById(R.id.whatsapp);
        AppCompatButton send_otp = findViewById(R.id.send_otp_btn);
        first = findViewById(R.id.first);
        editText=findViewById(R.id.registernumber);
        card_login1 = findViewById(R.id.card_login1);
        num_input2 = findViewById(R.id.num_input2);
        // Notification channels exist only from API 26; older versions skip this block. Creating a
        // channel with an id that already exists does not change the importance of the existing
        // channel, so running this on every launch is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel with a unique ID
            String channelId = "gama567";
            CharSequence channelName = "High Priority Notifications";
            String channelDescription = "This channel is used for high-priority notifications.";
            int importance = NotificationManager.IMPORTANCE_HIGH;

            NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
            channel.setDescription(channelDescription);
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }
        // Firebase is initialised before the messaging and instance-id calls below, which rely on
        // the default app.
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("gama567");
        // The token arrives later on the task's listener; a failure is only logged and leaves
        // tokens null.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (task.isSuccessful()) {
                            tokens = task.getResult().getToken();
                        } else {
                            Log.d("device id is", task.getException().toString());
                        }
                    }
                });
        // The progress overlay is shown first and hidden again on each validation failure, so it
        // stays visible only while login() runs. The length check counts raw characters before
        // trimming: for example, a 9-digit entry shows the invalid-number toast, while login()
        // itself sends the trimmed text.
        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                progress.setVisibility(View.VISIBLE);
                if (num_input.getText().toString().isEmpty()) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (num_input.getText().toString().length() != 10) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(Logins.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });


        TextView txt = findViewById(R.id.goregister);


        // Opens ZENVETECMainActivity without a number extra, unlike the routes in login(), which
        // always pass one.
        txt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Logins.this, ZENVETECMainActivity.class);
                startActivity(i);
            }
        });

        // Requests the support contact for this app's subdomain; the other TransferSendData fields
        // are sent empty.
        retrofit2.Call<RegistrationResponse> call;
        api api = RetrofitClient.getRetrofit().create(api.class);
        call = api.WHATSAPP(new TransferSendData("", "", getString(R.string.subdomain), "", ""));
        call.enqueue(new retrofit2.Callback<RegistrationResponse>() {
            @Override
            public void onResponse(@NonNull Call<RegistrationResponse> call, @NonNull final Response<RegistrationResponse> response) {
                // The support link is wired only when the server reports success; otherwise the
                // whatsapp view keeps no click listener and tapping it does nothing.
                if (response.body() != null && response.body().isStatus()) {
                    whatsapp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The server's message is used as the phone number in the chat
                                // link, and the greeting is URL-encoded. UTF-8 is always supported
                                // by Java, so the catch below does not run in practice.
                                Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + response.body().getMessage() + "&text=" + URLEncoder.encode("Hello I want support", "UTF-8"));
                                Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                                PackageManager pm = getPackageManager();
                                // Targets the first package when isAppInstalled finds it, and
                                // otherwise targets the alternative package.
                                if (isAppInstalled("com.whatsapp", pm)) {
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
                Toast.makeText(Logins.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });

        ImageView cancel=findViewById(R.id.cancell);
        // Undoes the reset panel: hides the card, clears the entered number, restores the first
        // layout's full opacity and re-enables both number inputs. HandleForget repeats these same
        // steps after a successful request with a non-"0" argument.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                card_login1.setVisibility(View.GONE);
                editText.setText("");
                first.setAlpha(1.0f);
                num_input.setClickable(true);
                num_input.setEnabled(true);
                num_input2.setClickable(true);
                num_input2.setEnabled(true);
            }
        });

        Button sendotp=findViewById(R.id.sendnumber);
        // Only exactly 10 characters in the reset field start the first-stage request,
        // HandleForget("0"); any other length just shows a toast.
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editText.getText().toString().length() != 10) {
                    Toast.makeText(Logins.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                } else {
                    HandleForget("0");
                }
            }
        });

    }



    /**
     * The argument picks the request. "0" sends only the number and the subdomain, while any other
     * value also sends the new-password field first. The response handler checks the same argument
     * to decide how much of the screen to reset.
     */
    private void HandleForget(final String stage){
        api api = RetrofitClient.getRetrofit().create(api.class);
        retrofit2.Call<Forget_Response> call;

        if (stage == "0") {
            call = api.FORGET_RESPONSE_CALL(new Forget_SendData(
                    "",
                    editText.getText().toString(),
                    "",
                    getString(R.string.subdomain)
            ));
        } else {
            // Concatenating with an empty string yields a String; the third field is sent empty in
            // both branches.
            call = api.FORGET_RESPONSE_CALL(new Forget_SendData(
                    "" + npassword.getText().toString(),
                    editText.getText().toString(),
                    "",
                    getString(R.string.subdomain)
            ));
        }

        call.enqueue(new Callback<Forget_Response>() {
            @Override
            public void onResponse(@NonNull final Call<Forget_Response> call, @NonNull final Response<Forget_Response> response) {

                // Both outcomes show the server's message in a long toast. Success also hides the
                // card, and in the second stage it fully restores the inputs the same way the
                // cancel button does. An HTTP error status (no body) shows "Server error".
                if (response.body() == null) {
                    Toast.makeText(getApplicationContext(), "Server error", Toast.LENGTH_LONG).show();
                } else if (response.body().isStatus()) {
                    if (stage == "0") {
                        card_login1.setVisibility(View.GONE);
                    } else {
                        card_login1.setVisibility(View.GONE);
                        editText.setText("");
                        first.setAlpha(1.0f);
                        num_input.setClickable(true);
                        num_input.setEnabled(true);
                        num_input2.setClickable(true);
                        num_input2.setEnabled(true);
                    }
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<Forget_Response> call, @NonNull final Throwable t) {
                // Network or parsing errors show the throwable's own message instead of a fixed
                // text.
                Toast.makeText(getApplicationContext(), t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends the trimmed number with two empty fields, and the progress overlay stays visible until
     * one of the callbacks hides it. A true status opens ZENVETECLogin, while a false status or a
     * failed call opens ZENVETECMainActivity; every route passes the untrimmed input as the "number"
     * extra.
     */
    private void login() {

        progress.setVisibility(View.VISIBLE);


        retrofit2.Call<LoginResponse> call;
        api api = RetrofitClient.getRetrofit().create(api.class);
        getString(R.string.subdomain);
        call = api.LOGIN_CHECK(new Login_SendData(num_input.getText().toString().trim(), "", ""));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // For example, a registered number whose reply has status true goes to
                // ZENVETECLogin; an unknown number with status false goes to ZENVETECMainActivity.
                // An HTTP error status (no body) stays here with "Server error".
                if (response.body() == null) {
                    Toast.makeText(Logins.this, "Server error", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()) {
                    Intent i = new Intent(Logins.this, ZENVETECLogin.class);
                    i.putExtra("number", num_input.getText().toString());
                    startActivity(i);
                } else {

                    Intent i = new Intent(Logins.this, ZENVETECMainActivity.class);
                    i.putExtra("number", num_input.getText().toString());
                    startActivity(i);

                }
                progress.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // A failed request is treated like an unregistered number, so the user still moves
                // on instead of staying on this screen.
                Intent i = new Intent(Logins.this, ZENVETECMainActivity.class);
                i.putExtra("number", num_input.getText().toString());
                startActivity(i);
            }
        });

    }

    /**
     * Checks for a package by asking for its package info: a found package returns true, and
     * NameNotFoundException returns false. The GET_ACTIVITIES flag only widens the returned data
     * and does not affect the result.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        boolean installed;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

}

/*
 * Handles sign-in by phone number and password, plus a forgot-password request, against a Retrofit
 * API. onStart skips the screen entirely when a "TOKEN" is already stored. Otherwise onCreate
 * wires the views, registers a notification channel, subscribes to a push topic and asynchronously
 * fetches a Firebase instance token into the tokens field, which login() later sends with the
 * credentials. A successful login stores the session token, account and payment details in
 * ShareprefManager and replaces the task with the main screen; that stored token is what later
 * onStart calls check. HandleForget sends the forgot-password request in a stage given by its
 * argument and updates the form from the reply.
 */
package com.zenvetec.matkafuns;

import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECLogin extends AppCompatActivity {

    /**
     * num_input holds the phone number and num_input2 the password for login; editText, npassword
     * and cpassword belong to the forgot-password card handled by HandleForget.
     */
    EditText num_input,num_input2,npassword,cpassword,editText;
    RelativeLayout first;
    RelativeLayout progress;
    int i = 0;
    ProgressBar progressBar;
    CardView card_login1;
    String verificationId;
    TextView whatsapp,resend_btn,change_num;
    /**
     * Push token sent with the login request; it stays null until the instance-id task in onCreate
     * completes successfully, so a login sent earlier carries null.
     */
    String tokens;

    @Override
    protected void onStart() {
        // A stored session token means the user is already signed in; NEW_TASK with CLEAR_TASK
        // starts the main screen in a fresh task, removing this activity from the back stack.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("TOKEN",ZENVETECLogin.this))) {
            Intent intent = new Intent(ZENVETECLogin.this, ZENVETECMain_Screen.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ZENVETECLogin.this);
        // Back is replaced by a confirmation dialog inflated from exit_dialog; super.onBackPressed
        // is never called, so only the yes button closes the screen.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ZENVETECLogin.this);
        builder.setCancelable(true);
        LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.exit_dialog,null);
        builder.setView(dialogView);

        AppCompatButton btn_yes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btn_no = dialogView.findViewById(R.id.btn_no);
        // The dialog is created before the listeners are attached so both click handlers can
        // capture the same final instance and dismiss it.
        final androidx.appcompat.app.AlertDialog dialog = builder.create();

        btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // finish closes only this activity once the dialog is gone.
                finish();
            }
        });

        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        TextView backlog = findViewById(R.id.backlog);
        backlog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECLogin.this,ZENVETECMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        progress = findViewById(R.id.progress);
        num_input = findViewById(R.id.num_input);

        // An optional "number" extra from the launching intent pre-fills the phone field; a
        // missing extra returns null, which isEmpty also treats as empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))){
            num_input.setText(""+getIntent().getStringExtra("number"));
        }

        num_input2 = findViewById(R.id.num_input2);
        AppCompatButton send_otp = findViewById(R.id.send_otp_btn);
        first = findViewById(R.id.first);
        npassword = findViewById(R.id.npassword);
        cpassword = findViewById(R.id.cpassword);
        editText = findViewById(R.id.registernumber);
        card_login1 = findViewById(R.id.card_login1);

        // Notification channels exist only from Android 8.0 (API 26); creating a channel whose id
        // already exists does not add a second one, so running this on every launch is harmless.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("gama567",
                    "High Priority Notifications",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("This channel is used for high-priority notifications.");
            channel.setShowBadge(true);
            channel.canShowBadge();
            channel.enableLights(true);
            channel.setLightColor(Color.WHITE);
            channel.enableVibration(true);
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
        }

        // The topic name is the same string as the channel id registered above.
        FirebaseMessaging.getInstance().subscribeToTopic("gama567");

        FirebaseApp.initializeApp(this);
        // The token arrives asynchronously; on failure the exception is logged and tokens keeps
        // its previous value.
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.d("device id is",task.getException().toString());
                            return;
                        }
                        tokens = task.getResult().getToken();
                    }
                });

        send_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The overlay is shown first, and each failed check below hides it again before
                // returning, so it stays visible only when login() actually runs.
                progress.setVisibility(View.VISIBLE);

                if (num_input.getText().toString().isEmpty()) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECLogin.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The length counts characters, not digits: exactly 10 are required, so a
                // 9-character entry such as 987654321 is rejected here.
                if (num_input.getText().toString().length() != 10) {
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECLogin.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The password is only checked for being non-empty; its correctness is left to the
                // server.
                if (num_input2.getText().toString().isEmpty()){
                    progress.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECLogin.this, "Fill Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                login();
            }
        });

        TextView forget_button = findViewById(R.id.forget_button);
        forget_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECLogin.this,Mainforget.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });

        api apis = RetrofitClient.getRetrofit().create(api.class);
        // Sent once per onCreate with the subdomain string and empty values for the other fields;
        // a network failure shows a no-connection toast.
        Call<RegistrationResponse> call = apis.WHATSAPP(new TransferSendData("","",getString(R.string.subdomain),"",""));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                if (response.body() != null) {
                    response.body().isStatus();
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                Toast.makeText(ZENVETECLogin.this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });

        Button sendotp = findViewById(R.id.sendnumber);
        sendotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The forgot-password number also has to be exactly 10 characters before the first
                // stage of the request is sent.
                if (editText.getText().toString().length() != 10) {
                    Toast.makeText(ZENVETECLogin.this, "Invalid Registered Number ", Toast.LENGTH_SHORT).show();
                    return;
                }
                HandleForget("0");
            }
        });

    }

    /**
     * Stage "0" sends only the registered number and subdomain with an empty password; any other
     * stage also sends the new password typed in npassword. A null body shows "Server error". A
     * true status hides the card and clears the password fields, and a later stage also clears the
     * number, restores the login area's full opacity and re-enables both login inputs. The
     * server's message is shown whether the status is true or false.
     */
    private void HandleForget(String stage) {
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        Call<Forget_Response> call;
        if (stage=="0"){
            call = api1.FORGET_RESPONSE_CALL(new Forget_SendData("",editText.getText().toString(),"",getString(R.string.subdomain)));
        }else {
            call = api1.FORGET_RESPONSE_CALL(new Forget_SendData(npassword.getText().toString(),editText.getText().toString(),"",getString(R.string.subdomain)));
        }
        call.enqueue(new Callback<Forget_Response>() {
            @Override
            public void onResponse(Call<Forget_Response> call, Response<Forget_Response> response) {
                if (response.body() == null) {
                    Toast.makeText(ZENVETECLogin.this.getApplicationContext(),"Server error",Toast.LENGTH_LONG).show();
                } else if (response.body().isStatus()){
                    if (stage=="0"){
                        card_login1.setVisibility(View.GONE);
                        npassword.setText("");
                        cpassword.setText("");
                    }else {
                        card_login1.setVisibility(View.GONE);
                        npassword.setText("");
                        cpassword.setText("");
                        editText.setText("");
                        first.setAlpha(1.0f);
                        num_input.setClickable(true);
                        num_input.setEnabled(true);
                        num_input2.setClickable(true);
                        num_input2.setEnabled(true);
                    }
                    Toast.makeText(ZENVETECLogin.this.getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                }else {
                    Toast.makeText(ZENVETECLogin.this.getApplicationContext(),response.body().getMessage(),Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<Forget_Response> call, Throwable t) {
                // A transport failure shows the throwable's own message instead of a fixed text.
                Toast.makeText(ZENVETECLogin.this.getApplicationContext(),t.getMessage(),Toast.LENGTH_LONG).show();

            }
        });
    }

    /**
     * Shows the progress overlay, posts the trimmed phone number, the untrimmed password and the
     * push token, and handles the reply on the main thread through Retrofit's callback.
     */
    private void login(){
        progress.setVisibility(View.VISIBLE);
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        String sub_domain = getString(R.string.subdomain);
        Call<LoginResponse> call = api1.LOGIN_RESPONSE_CALL(new Login_SendData(num_input.getText().toString().trim(),num_input2.getText().toString(),tokens));
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                // All three branches fall through to hiding the progress overlay at the end of
                // onResponse.
                if (response.body() == null) {
                    Toast.makeText(ZENVETECLogin.this, "Server error", Toast.LENGTH_SHORT).show();
                } else if (response.body().isStatus()){
                    Toast.makeText(ZENVETECLogin.this, "Successfully Login !", Toast.LENGTH_SHORT).show();
                    // Each account and payment field from the reply is stored under its own key;
                    // USERNAME is taken from the typed number rather than from the server, and
                    // TOKEN is the key onStart checks on later launches.
                    ShareprefManager.setExamData("mpin",response.body().getMpin(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("TOKEN",response.body().getToken(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("USERNAME",num_input.getText().toString(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("ACCOUNTSTATUS",response.body().getAccount(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("GPAY",response.body().getGpay(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("PHONEPE",response.body().getPhonepay(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("PAYTM",response.body().getPaytm(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("BANKNAME",response.body().getBankname(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("BRANCH",response.body().getBranch(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("IFSC",response.body().getIfsc(),ZENVETECLogin.this);
                    ShareprefManager.setExamData("ACCOUNT",response.body().getAccountno(),ZENVETECLogin.this);
                    Intent intent = new Intent(ZENVETECLogin.this,ZENVETECMain_Screen.class);
                    // Clearing the task removes the login screen, so back from the main screen
                    // does not return here.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }else {
                    Toast.makeText(ZENVETECLogin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progress.setVisibility(View.GONE);
            }
            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                // The failure path also hides the overlay so the form becomes usable again.
                progress.setVisibility(View.GONE);
                Toast.makeText(ZENVETECLogin.this, "Check Internet Connection ! Ask Your Administer", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private boolean isAppInstalled(String packageName, PackageManager pm) {
        boolean app_installed = false;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

}

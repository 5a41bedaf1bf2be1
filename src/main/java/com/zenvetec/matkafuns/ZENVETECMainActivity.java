/*
 * Registration screen. Tapping the button checks the name, phone and password in that order. It
 * then sends them, with the email and the app's subdomain, to REGISTRATION_RESPONSE_CALL. A true
 * status opens login with the phone number as the extra "number", the same extra this screen reads
 * to fill in its own field.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.model.Registration_SendData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECMainActivity extends AppCompatActivity {

    EditText name, number, email, password;
    /**
     * Shown while the request runs and hidden by whichever callback ends it.
     */
    RelativeLayout progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        name = findViewById(R.id.name);
        number = findViewById(R.id.number);
        email = findViewById(R.id.email);
        password = findViewById(R.id.password);
        progress = findViewById(R.id.progress);

        // Prefills the phone field when a non-empty "number" extra is given; otherwise the field
        // stays as the layout left it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("number"))) {
            number.setText(getIntent().getStringExtra("number"));
        }

        AppCompatButton register = findViewById(R.id.send_otp_btn);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed before the test, so a name of only spaces is refused.
                if (name.getText().toString().trim().isEmpty()) {
                    Toast.makeText(ZENVETECMainActivity.this, "Fill Name", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is not trimmed, so spaces count toward its length.
                if (number.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECMainActivity.this, "Fill Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the length is checked here: exactly 10 characters pass, whatever they are.
                if (number.getText().toString().length() != 10) {
                    Toast.makeText(ZENVETECMainActivity.this, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The email is never checked, so an empty email still registers.
                if (password.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECMainActivity.this, "Fill Password", Toast.LENGTH_SHORT).show();
                    return;
                }
                // This runs only after every check above has passed; each failure shows a toast
                // for the first rule broken and returns.
                register();
            }
        });
    }

    private void register() {
        progress.setVisibility(View.VISIBLE);
        api api1 = RetrofitClient.getRetrofit().create(api.class);
        // The name and email are sent trimmed, and the phone and password exactly as typed, in the
        // order name, phone, email, password, subdomain.
        Call<RegistrationResponse> call = api1.REGISTRATION_RESPONSE_CALL(new Registration_SendData(
                name.getText().toString().trim(),
                number.getText().toString(),
                email.getText().toString().trim(),
                password.getText().toString(),
                getString(R.string.subdomain)));
        call.enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                progress.setVisibility(View.GONE);
                // The server's message is shown whether the status is true or false; a null body
                // shows "Server error".
                Toast.makeText(ZENVETECMainActivity.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                if (response.body() != null && response.body().isStatus()) {
                    Intent intent = new Intent(ZENVETECMainActivity.this, ZENVETECLogin.class);
                    intent.putExtra("number", number.getText().toString());
                    // This screen is not finished, so pressing back on login returns to the filled
                    // form.
                    startActivity(intent);
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                progress.setVisibility(View.GONE);
                // Every failure is reported as a connection problem, whatever its cause.
                Toast.makeText(ZENVETECMainActivity.this, "Check Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

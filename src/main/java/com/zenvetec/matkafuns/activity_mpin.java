/*
 * Lets a signed-in user set a four-character MPIN. The button reads both fields trimmed,
 * validateMPIN checks them, and saveMPIN posts the value with the saved token and username. Only a
 * successful reply stores the MPIN locally and opens the main screen in a new task.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.mpinResponse;
import com.zenvetec.matkafuns.model.mpinsenddata;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import de.hdodenhof.circleimageview.CircleImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class activity_mpin extends AppCompatActivity {
    /**
     * etMpin holds the MPIN and etMpin2 its confirmation; both are trimmed before use.
     */
    private EditText etMpin, etMpin2;
    private Button btnLogin;
    private CircleImageView logoImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);

        etMpin = findViewById(R.id.etMpin);
        etMpin2 = findViewById(R.id.etMpin2);
        btnLogin = findViewById(R.id.btnLogin);
        logoImage = findViewById(R.id.logoImage);

        btnLogin.setOnClickListener(view -> {
            // Because of the trim, " 1234 " counts as "1234" both for the checks and for the value
            // that is sent and stored.
            String mpin = etMpin.getText().toString().trim();
            String confirmMpin = etMpin2.getText().toString().trim();

            if (!validateMPIN(mpin, confirmMpin)) return;

            saveMPIN(mpin,confirmMpin);
        });
    }

    /**
     * Runs the checks in order and stops at the first failure with its own toast: both fields
     * non-empty, then equal, then length 4. For "123" and "123" the first two checks pass and the
     * length check fails, while "1234" and "1235" fail the match check. Length counts characters;
     * this method does not test that they are digits.
     */
    private boolean validateMPIN(String mpin, String confirmMpin) {
        if (TextUtils.isEmpty(mpin) || TextUtils.isEmpty(confirmMpin)) {
            Toast.makeText(this, "Both fields are required", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (!mpin.equals(confirmMpin)) {
            Toast.makeText(this, "MPINs do not match", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (mpin.length() != 4) {
            Toast.makeText(this, "MPIN must be 4 digits", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * confirmMpin is what gets sent and stored; after validateMPIN it is equal to mpin.
     */
    private void saveMPIN(String mpin, String confirmMpin) {
        String token= ShareprefManager.getExamData("TOKEN",this);
        String username= ShareprefManager.getExamData("USERNAME",this);
        // Make API call to save MPIN
        api api = RetrofitClient.getRetrofit().create(api.class);
        Call<mpinResponse> call = api.mpins(new mpinsenddata(token, username,confirmMpin));
        call.enqueue(new Callback<mpinResponse>() {
            @Override
            public void onResponse(Call<mpinResponse> call, Response<mpinResponse> response) {
                if (response.body() != null && response.body().getStatus()) {
                    // Stored under "mpin" only after the server accepts it, so a refused or failed
                    // request leaves any earlier stored value in place.
                    ShareprefManager.setExamData("mpin",confirmMpin,activity_mpin.this);
                    Toast.makeText(activity_mpin.this, "MPIN set successfully!", Toast.LENGTH_SHORT).show();


                    Intent intent = new Intent(activity_mpin.this, ZENVETECMain_Screen.class);
                    // NEW_TASK with CLEAR_TASK removes this screen and any earlier ones, so Back
                    // from the main screen does not return here.
                    intent .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (response.body() != null) {
                    // A refused request shows the server's message, a null body shows a fixed
                    // error, and network failures show the exception's message.
                    Toast.makeText(activity_mpin.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity_mpin.this, "Unexpected error occurred.", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<mpinResponse> call, Throwable t) {
                Toast.makeText(activity_mpin.this, "Request failed: " + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

    }
}

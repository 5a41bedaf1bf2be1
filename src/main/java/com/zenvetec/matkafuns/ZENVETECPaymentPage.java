/*
 * Edits the withdraw number for one payment app. appid picks the stored key and which UPDATE field
 * carries the number. The field starts with the number saved before, and submit sends the new one.
 * Only a true status saves it locally and returns to ZENVETECWithdrawPoint.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.UpdateSendData;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.UpdateResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Saves the withdraw number of one app: extra appid 1 Paytm, 2 PhonePe, 3 Google Pay; extra nameapp is the title. */
public class ZENVETECPaymentPage extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_page);
        String appid = getIntent().getStringExtra("appid");
        // Any appid other than "1" or "2" maps to GPAY; a missing appid extra fails here, at
        // equals.
        String key = appid.equals("1") ? "PAYTM" : appid.equals("2") ? "PHONEPE" : "GPAY";
        TextView nameapp = findViewById(R.id.nameapp);
        nameapp.setText(getIntent().getStringExtra("nameapp"));
        EditText number = findViewById(R.id.number);
        // Prefilled from the same key that a successful submit writes.
        number.setText(ShareprefManager.getExamData(key, ZENVETECPaymentPage.this));
        RelativeLayout back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back closes the screen without sending or saving anything.
                finish();
            }
        });
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String num = number.getText().toString();
                // Only emptiness is checked; the format of the number is left to the server.
                if (num.isEmpty()) {
                    Toast.makeText(ZENVETECPaymentPage.this, "Fill Number", Toast.LENGTH_SHORT).show();
                    return;
                }
                api api = RetrofitClient.getRetrofit().create(api.class);
                // The number goes in the fourth argument for appid "3", the fifth for "2" and the
                // sixth for "1". The other two of these and every later field are sent blank; e.g.
                // appid "2" fills only the fifth.
                Call<UpdateResponse> call = api.UPDATE(new UpdateSendData(ShareprefManager.getExamData("USERNAME", ZENVETECPaymentPage.this),
                        ShareprefManager.getExamData("TOKEN", ZENVETECPaymentPage.this), getString(R.string.subdomain),
                        appid.equals("3") ? num : "", appid.equals("2") ? num : "", appid.equals("1") ? num : "",
                        "", "", "", "", "", "", "", "", "", "", "", ""));
                call.enqueue(new Callback<UpdateResponse>() {
                    @Override
                    public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                        // The number is saved locally only after the server confirms it, so the
                        // prefill shows only numbers the server accepted.
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(ZENVETECPaymentPage.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                ShareprefManager.setExamData(key, num, ZENVETECPaymentPage.this);
                                Intent intent = new Intent(ZENVETECPaymentPage.this, ZENVETECWithdrawPoint.class);
                                // CLEAR_TOP goes back to the withdraw screen on the back stack and
                                // closes the screens above it, this one included.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<UpdateResponse> call, Throwable t) {
                        // A failed request shows the raw error message and saves nothing.
                        Toast.makeText(ZENVETECPaymentPage.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

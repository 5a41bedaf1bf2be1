/*
 * Takes a manual deposit: it shows the amount from the launching Intent and the stored UPI id. On
 * submit it sends the typed transaction reference to SubscribeMembership with the type "deposit".
 * Only a 2xx reply with a body and a true status leads back to the main screen.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.MembershipSendData;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Manual payment: shows the points and where to pay, then sends the transaction reference as a deposit request. */
public class PointView extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pointview);
        // The amount arrives as a string extra; it is shown and sent as given, never parsed.
        String amount = getIntent().getStringExtra("amount");
        TextView amounts = findViewById(R.id.amount);
        amounts.setText("₹ " + amount);
        TextView upiid = findViewById(R.id.upiid);
        // "upi" is written by ZENVETECMain_Screen.store from the first payment entry of the
        // dashboard.
        upiid.setText(ShareprefManager.getExamData("upi", PointView.this));
        EditText utr = findViewById(R.id.utr);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only emptiness is checked; any other text counts as a reference.
                if (utr.getText().toString().isEmpty()) {
                    Toast.makeText(PointView.this, "Fill Transaction Reference", Toast.LENGTH_SHORT).show();
                    return;
                }
                api api = RetrofitClient.getRetrofit().create(api.class);
                // Arguments in order: token, username, amount, reference, blank, subdomain, type.
                // The main screen uses the same request type for notices, with the type
                // "notification".
                Call<RegistrationResponse> call = api.SubscribeMembership(new MembershipSendData(
                        ShareprefManager.getExamData("TOKEN", PointView.this), ShareprefManager.getExamData("USERNAME", PointView.this),
                        amount, utr.getText().toString(), "", getString(R.string.subdomain), "deposit"));
                call.enqueue(new Callback<RegistrationResponse>() {
                    @Override
                    public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                        // A non-2xx reply or a missing body shows nothing and leaves the screen as
                        // it is.
                        if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(PointView.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            if (response.body().isStatus()) {
                                Intent intent = new Intent(PointView.this, ZENVETECMain_Screen.class);
                                // CLEAR_TOP goes back to the main screen already on the back stack
                                // and closes the screens above it, this one included.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                        Toast.makeText(PointView.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
}

/*
 * Shows the user's passbook as a list. It reads the saved token and username, posts them with the
 * subdomain and the action "passbook", and fills the RecyclerView with a PassbookAdapter built
 * from the reply's data.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.PassbookAdapter;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Mainpassbook extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainpassbook);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        // The request is positional: token, username, the subdomain in sixth place and "passbook"
        // in eighth, with all other slots empty.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", "passbook", "", "", "", "", ""));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Without a successful body no adapter is set, so the list stays blank; network
                // failures are also ignored, with no message.
                if (response.body() != null && response.body().isStatus()) {
                    recyclerView.setAdapter(new PassbookAdapter(getBaseContext(), response.body().getData()));
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
            }
        });
    }
}

/*
 * An activity that makes one server request when created and shows the returned records with
 * WiningAdapter. The "type" extra sets the heading, "types" filters the request, and "para"
 * decides which screen the back button opens. loadHistory reads the token and username from
 * ShareprefManager. It shows a progress overlay until the call succeeds, returns nothing usable,
 * or fails.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.WiningAdapter;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class wining extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wining);
        ImageView back = findViewById(R.id.back);
        TextView name = findViewById(R.id.name);
        // The heading comes from "type", which is a separate extra from "types", the one used as
        // the request filter.
        name.setText(getIntent().getStringExtra("type"));
        final String para = getIntent().getStringExtra("para");
        // The list is loaded only here, once per creation of the activity.
        loadHistory("", "");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = null;
                // Calling equals on the constant handles a missing extra, which sends the user to
                // ZENVETECMain_Screen.
                if ("1".equals(para)) {
                    intent = new Intent(wining.this, ZENVETECGaliDesawar.class);
                } else {
                    intent = new Intent(wining.this, ZENVETECMain_Screen.class);
                }
                // With FLAG_ACTIVITY_CLEAR_TOP, if the target activity is already in the back
                // stack, the activities above it are finished and it comes to the front.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    private void loadHistory(String from, String to) {
        final String types = getIntent().getStringExtra("types");
        final RelativeLayout progressBar = findViewById(R.id.progress);
        progressBar.setVisibility(View.VISIBLE);
        final RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each call to loadHistory builds a new api proxy from the shared Retrofit instance.
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        // Of the 13 positional values, only the token, username, subdomain string and the "types"
        // filter are non-empty.
        Call<PaymentResponse> call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", types, "", "", "", "", ""));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // Retrofit returns a null body when the response is not successful or has no
                // content. In that case the overlay is hidden and a toast appears.
                if (response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(wining.this, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("aaaaaaaaaaaaa", response.body().getMessage());
                // When status is false, the overlay is hidden without any message and the list
                // stays without an adapter.
                if (response.body().isStatus()) {
                    // Retrofit calls back on the Android main thread, so views can be updated
                    // directly here. A new adapter is built from the returned data on every
                    // successful load.
                    WiningAdapter userAdapter = new WiningAdapter(getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(userAdapter);
                    userAdapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);

                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // onFailure covers both network errors and response conversion errors, and both
                // show the same "No Internet connection" toast.
                Toast.makeText(wining.this, "No Internet connection", Toast.LENGTH_SHORT).show();

            }
        });
    }

}

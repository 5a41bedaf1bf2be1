/*
 * Shows a list of payment records, passed in the launching intent's extras under "list", as a
 * vertical RecyclerView through NotificationsAdapter. Nothing is fetched here, and the back icon
 * just finishes the screen.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.NotificationsAdapter;
import com.zenvetec.matkafuns.model.PaymentResponseData;

import java.util.List;

public class transfernotification extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transfernotification);

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(v -> finish());

        RecyclerView recyclerView;
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        RelativeLayout progressBar= findViewById(R.id.progress);
        // The list must arrive as a Serializable extra; if it is absent or empty, the recycler
        // gets no adapter and shows no rows.
        List<PaymentResponseData> Datalist = (List<PaymentResponseData>) getIntent().getExtras().getSerializable("list");
        if(Datalist!=null) {
          if(Datalist.size()>0) {
              NotificationsAdapter adapter = new NotificationsAdapter(getBaseContext(), Datalist);
              recyclerView.setAdapter(adapter);
              adapter.notifyDataSetChanged();
              recyclerView.setHasFixedSize(true);
              recyclerView.setItemAnimator(new DefaultItemAnimator());
              progressBar.setVisibility(View.GONE);
          }
        }
        // Hides the loader whether or not any rows were shown.
        progressBar.setVisibility(View.GONE);

    }
}

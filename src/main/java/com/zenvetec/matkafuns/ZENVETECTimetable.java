/*
 * Shows a game timetable. It starts a looping highlight over a grid of loader cells, fetches the
 * dashboard game list with the saved username and token, and fills a RecyclerView through the
 * timetable adapter. The loader loop and the request run independently. The loop reposts itself on
 * a main-thread Handler until the activity is destroyed, while the request callbacks hide the
 * progress overlay and show a toast when the call fails or is rejected.
 */
package com.zenvetec.matkafuns;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.timetable;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECTimetable extends AppCompatActivity {
    /**
     * Kept as a field so both network callbacks can hide it.
     */
    RelativeLayout progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.timetable);
        api apis = RetrofitClient.getRetrofit().create(api.class);


        ImageView backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        progressBar = findViewById(R.id.progress);

        final GridLayout gridLayout = findViewById(R.id.loaderGrid);
        // Read once, so the loop relies on the grid keeping the same number of children while it
        // runs.
        final int childCount = gridLayout.getChildCount();

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            // Index of the cell lit on this tick. It lives inside the Runnable so it survives
            // between posts.
            int index = 0;

            @Override
            public void run() {
                if (isDestroyed()) return; // the screen is gone: stop reposting
                // Reset all cells to default background color
                for (int i = 0; i < childCount; i++) {
                    // Every cell is reset before one is lit, so exactly one cell shows the
                    // highlight colour on each tick.
                    gridLayout.getChildAt(i).setBackgroundColor(Color.parseColor("#D3D3D3")); // default color
                }

                // Light up the current cell
                gridLayout.getChildAt(index).setBackgroundColor(Color.parseColor("#970327")); // light up color
                // Wraps round: with 4 cells the order is 0, 1, 2, 3, 0, so one full sweep takes 4
                // × 300 ms = 1.2 s.
                index = (index + 1) % childCount; // Move to the next cell
                handler.postDelayed(this, 300); // Duration between lighting up each cell (in milliseconds)
            }
        };
        // Posts the first tick at once. Every later tick is scheduled by the Runnable itself.
        handler.post(runnable);

        String token = ShareprefManager.getExamData("TOKEN", ZENVETECTimetable.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECTimetable.this);

        // The last field is sent empty here, where the starline screen sends its own name.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain),""));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // Success needs a non-null body with status true. Otherwise the toast shows the
                // server's message, or "Server error" when there is no body.
                if (response.body() != null && response.body().isStatus()) {

                    RecyclerView recyclerView = findViewById(R.id.recycler_view);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(ZENVETECTimetable.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);
                    Log.d("ccccccccccccccccc", "aaaaaaaaaaaaaaaaa");
                    List<DashboardGame> Datalist = response.body().getGame();
                    // A null list only hides the loader. A list of size zero sets no adapter and
                    // relies on the hide call after this block.
                    if (Datalist != null) {
                        if (Datalist.size() > 0) {
                            timetable adapter = new timetable(getBaseContext(), Datalist);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            progressBar.setVisibility(View.GONE);

                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(ZENVETECTimetable.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                }
                progressBar.setVisibility(View.GONE); // also for an empty list
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Reached on a transport failure, not on a server rejection, which goes through
                // onResponse.
                Toast.makeText(ZENVETECTimetable.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

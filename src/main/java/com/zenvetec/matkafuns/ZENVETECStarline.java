/*
 * Shows the starline screen: four result slots filled from saved preferences, a game list fetched
 * from the dashboard endpoint, and buttons that open a chart web page or the winning and bid
 * history lists. onCreate wires every view and listener first and then calls loadGames, which the
 * pull-to-refresh gesture calls again. A list row can pass a message back through the adapter's
 * click listener, and showCustomPopup shows it in an overlay that the OK button hides. The popup
 * and refresh views are fields because these callbacks all use them.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.matkafuns.ZENVETECAdapter.SReferal;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECStarline extends AppCompatActivity {
        /**
         * Kept as fields because the adapter callback, the popup and the refresh listener reach
         * these views after onCreate has returned.
         */
        AppCompatButton buttonOk;
    RelativeLayout popup;
    TextView popupText;
    SwipeRefreshLayout pullToRefresh;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starline);
         TextView starlinechart = findViewById(R.id.starlinechart);
        starlinechart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent newintent = new Intent(ZENVETECStarline.this, webactivity.class);
                // The "p" extra with value "3" is the only data this launch of webactivity
                // carries.
                newintent.putExtra("p", "3");
                startActivity(newintent);
            }
        });
          buttonOk = findViewById(R.id.buttonOk);
        popup = findViewById(R.id.popuuuuu);
        popupText = findViewById(R.id.gamesss);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hiding the overlay keeps its last text, and showCustomPopup overwrites it on the
                // next message.
                popup.setVisibility(View.GONE);
            }
        });
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner is cleared in both callbacks of loadGames, so each refresh
                // ends once the request completes or fails.
                pullToRefresh.setRefreshing(true);
                loadGames();

            }
        });





        TextView put9 = findViewById(R.id.put9);
        TextView put10 = findViewById(R.id.put10);
        TextView put11 = findViewById(R.id.put11);
        TextView put12 = findViewById(R.id.put12);
        // Each slot joins two saved values with a dash, so values "A" and "B" show as "A-B". They
        // come from stored preferences, not the network, and reflect whatever was saved last.
        put9.setText(ShareprefManager.getExamData("star1",ZENVETECStarline.this)+"-"+ShareprefManager.getExamData("star11",ZENVETECStarline.this));
        put10.setText(ShareprefManager.getExamData("star2",ZENVETECStarline.this)+"-"+ShareprefManager.getExamData("star22",ZENVETECStarline.this));
        put11.setText(ShareprefManager.getExamData("star3",ZENVETECStarline.this)+"-"+ShareprefManager.getExamData("star33",ZENVETECStarline.this));
        put12.setText(ShareprefManager.getExamData("star4",ZENVETECStarline.this)+"-"+ShareprefManager.getExamData("star44",ZENVETECStarline.this));

        TextView win = findViewById(R.id.win);
        TextView bid = findViewById(R.id.bid);


        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHistory.class);
                // The history screen gets a title in "type", a category key in "types" and "para"
                // set to "0". The bid button below passes the same keys with "sbid".
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "swinning");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECStarline.this, ZENVETECHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "sbid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });
        // The first load starts only after every listener and view field is set, so the callbacks
        // find pullToRefresh and popup ready.
        loadGames();
    }

    /**
     * Builds a new vertical layout manager, request and adapter on every call, so a refresh
     * replaces the list rather than adding to it.
     */
    private void loadGames() {
        api apis = RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", ZENVETECStarline.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECStarline.this);
        final  RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final RelativeLayout progressBar = findViewById(R.id.progress);



        // The request carries the saved username and token, the subdomain string resource and this
        // screen's name as its last field.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username, token,getString(R.string.subdomain),"ZENVETECStarline"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                // Success needs a non-null body with status true. An empty body or a false status
                // only hides the loader and leaves any earlier list in place.
                if (response.body() != null && response.body().isStatus()) {

                    // Rows are built from the response's game list with the extra argument "1".
                    // Row clicks forward a message string to the popup.
                    SReferal adapter =  new SReferal(getBaseContext(),response.body().getGame(),"1");

                    adapter.setOnItemClickListener(new SReferal.OnItemClickListener() {
                        @Override
                        public void onViewClick(String message) {
                           showCustomPopup(message);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

                // Runs after every response, successful or not, so the swipe spinner always stops.
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });



    }

    /**
     * Shows the overlay with the given text. It stays visible until the OK button hides it.
     */
    private void showCustomPopup(String message) {
        popup.setVisibility(View.VISIBLE);
        popupText.setText(message);

    }
}

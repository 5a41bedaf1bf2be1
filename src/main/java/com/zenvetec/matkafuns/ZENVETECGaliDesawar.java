/*
 * Shows a two-column grid of games fetched from the dashboard endpoint, three text fields built
 * from stored value pairs, and buttons that open a web page or the history screen. onCreate wires
 * the views and starts the first load. Pulling to refresh calls loadGames again, which rebuilds
 * the grid from a fresh response. The popup and its text view are fields because the adapter's
 * click callback, created inside the asynchronous response, writes into them; the OK button hides
 * the popup again. The refresh spinner and the progress overlay are cleared on every response and
 * on every failure.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zenvetec.matkafuns.ZENVETECAdapter.GReferal;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECGaliDesawar extends AppCompatActivity {
    /**
     * Kept as a field so the asynchronous callbacks in loadGames can stop its spinner after the
     * request ends.
     */
    SwipeRefreshLayout pullToRefresh;
    /**
     * Made visible by a grid item click, which also puts the clicked item's name into popupText;
     * the OK button hides it again.
     */
    RelativeLayout popup;
    TextView popupText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gali_desawar);
        popup = findViewById(R.id.popuuuuu);
        popupText = findViewById(R.id.gamesss);
        findViewById(R.id.buttonOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.setVisibility(View.GONE);
            }
        });
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // Sets the spinner explicitly while loadGames runs; onResponse and
                        // onFailure both turn it off, so a refresh never leaves it spinning once
                        // the call ends.
                        pullToRefresh.setRefreshing(true);
                        loadGames();
                    }
                }
        );
        TextView galidesawarr = findViewById(R.id.galidesawarr);
        galidesawarr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens webactivity with extra "s" set to "2"; how that value is read is decided
                // in webactivity.
                Intent intent = new Intent(ZENVETECGaliDesawar.this, webactivity.class);
                intent.putExtra("s","2");
                startActivity(intent);
            }
        });
        TextView put1 = findViewById(R.id.put1);
        TextView put2 = findViewById(R.id.put2);
        TextView put3 = findViewById(R.id.put3);
        // Each field shows two stored strings joined by a hyphen, under keys digit3/digit33,
        // digit4/digit44 and digit5/digit55. The rates screen fills put11, put22 and put33 from
        // the same key pairs. These are read once in onCreate, so a refresh does not update them.
        put1.setText(ShareprefManager.getExamData("digit3", ZENVETECGaliDesawar.this)+"-"+ShareprefManager.getExamData("digit33", ZENVETECGaliDesawar.this));
        put2.setText(ShareprefManager.getExamData("digit4", ZENVETECGaliDesawar.this)+"-"+ShareprefManager.getExamData("digit44", ZENVETECGaliDesawar.this));
        put3.setText(ShareprefManager.getExamData("digit5", ZENVETECGaliDesawar.this)+"-"+ShareprefManager.getExamData("digit55", ZENVETECGaliDesawar.this));
        TextView win = findViewById(R.id.win);
        TextView bid = findViewById(R.id.bid);
        win.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both history buttons send "para" = "1", which makes the history screen's back
                // button return here instead of the main screen. There, "gwinning" goes to the
                // payment-history endpoint, while "gbid" goes to the filter endpoint and fills the
                // game spinner from the list stored under gamelist2.
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHistory.class);
                intent.putExtra("type", "Winning History");
                intent.putExtra("types", "gwinning");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        bid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECGaliDesawar.this, ZENVETECHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "gbid");
                intent.putExtra("para", "1");
                startActivity(intent);
            }
        });
        // First load; later loads come only from pull-to-refresh.
        loadGames();
    }

    /**
     * Requests the dashboard for the stored user and token and, on a successful status, installs a
     * new GReferal adapter built from the response's game list. Each call creates a new layout
     * manager and a new adapter, so a load replaces what the previous one showed rather than
     * appending to it.
     */
    private void loadGames() {

        api apis=RetrofitClient.getRetrofit().create(api.class);
        String token = ShareprefManager.getExamData("TOKEN", ZENVETECGaliDesawar.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECGaliDesawar.this);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(ZENVETECGaliDesawar.this, 2);

        //set the vertical orientation
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);

        RelativeLayout progressBar = findViewById(R.id.progress);

        // The request carries the username, the token, the subdomain string resource and the
        // literal "Galidisswar" as its last field.
        Call<DashboardResponse> call = apis.Dashboard(new Basic_SendData(username,token,getString(R.string.subdomain),"Galidisswar"));
        call.enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {

                // Retrofit leaves body() null for non-2xx responses, so this check also covers
                // HTTP errors. In that case, or when status is false, the grid keeps its previous
                // adapter and only the loading indicators are cleared.
                if(response.body()!=null && response.body().isStatus()){
                    // Item clicks report a name back through onViewClick, which shows the popup
                    // with that text.
                    GReferal adapter = new GReferal(getBaseContext(), response.body().getGame(),"2");
                    adapter.setOnItemClickListener(new GReferal.OnItemClickListener() {
                        @Override
                        public void onViewClick(String name) {
                            popup.setVisibility(View.VISIBLE);
                            popupText.setText(name);
                        }
                    });
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }
                pullToRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                pullToRefresh.setRefreshing(false);
            }
        });
    }
}

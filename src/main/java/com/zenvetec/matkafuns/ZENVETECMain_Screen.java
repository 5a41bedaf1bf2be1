/*
 * Home screen. onCreate asks for notification permission, saves the support questions and wires
 * the drawer and menu buttons to other screens. onResume fetches the dashboard each time the
 * screen shows. A true status stores its fields for other screens and fills the header and the two
 * game lists. A false status clears the token and restarts at login. Tapping a game either reports
 * that betting is closed or opens the chart popup, whose buttons open webactivity with the chosen
 * game.
 */
package com.zenvetec.matkafuns;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenvetec.matkafuns.ZENVETECAdapter.GameResult;
import com.zenvetec.matkafuns.ZENVETECAdapter.Referal;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.Basic_SendData;
import com.zenvetec.matkafuns.model.DashboardResponse;
import com.zenvetec.matkafuns.model.DashboardResponseData;
import com.zenvetec.matkafuns.model.MembershipSendData;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashSet;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECMain_Screen extends AppCompatActivity {

    /** Dashboard fields stored under their own names for the other screens. */
    static final String[] STORED = ("wallet name call call2 usercall whatsapp email useremail extra1 wbalance wterms "
            + "notification1 notification2 notification123 video1 video2 video3 video4 yvideo "
            + "digit1 digit11 digit2 digit22 digit3 digit33 digit4 digit44 digit5 digit55 panna1 panna11 panna2 panna22 "
            + "panna3 panna33 sangam1 sangam11 sangam2 sangam22 star1 star11 star2 star22 star3 star33 star4 star44").split(" ");

    /**
     * Created once in onCreate and reused by onResume and notices.
     */
    api apis;
    DrawerLayout drawer;
    RelativeLayout chartpop;
    TextView titleChartInfo;
    /**
     * chartgame is the game picked for the chart popup. htp holds the last dashboard's value and
     * stays null until the first successful reply.
     */
    String chartgame, htp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        apis = RetrofitClient.getRetrofit().create(api.class);
        // Push messages show only with this permission (Android 13 and later)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this,
                Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1. The screen does not wait for the answer; without the permission the
            // notifications simply are not shown.
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, 1);
        }

        // The support screen's queries (its bot answers by these words)
        getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE).edit().putStringSet("questions", new HashSet<>(Arrays.asList(
                "How do I add funds?", "How do I withdraw points?", "What are the winning rates?", "What are the market timings?",
                "Where are today's results?", "How do I play a bid?", "I forgot my password or MPIN", "How do I contact support?"))).apply();

        drawer = findViewById(R.id.drawer_layout);
        findViewById(R.id.navs).setOnClickListener(v -> drawer.openDrawer(GravityCompat.START));
        open(R.id.starline, ZENVETECStarline.class);
        open(R.id.galidesawar, ZENVETECGaliDesawar.class);
        open(R.id.wallet, ZENVETECWallet.class);
        open(R.id.addpoint, ZENVETECAddPoint.class);
        open(R.id.withdraw, ZENVETECWithdrawPoint.class);
        open(R.id.bank, ZENVETECBank.class);
        open(R.id.section1, Mainpassbook.class);
        open(R.id.section2, ZENVETECGameRates.class);
        open(R.id.section3, ZENVETECHowPlay.class);
        open(R.id.section7, ZENVETECContactus.class);
        open(R.id.supportt, ZENVETECSupport.class);
        open(R.id.timetables, ZENVETECTimetable.class);
        open(R.id.section9, Notification.class);
        open(R.id.section11, activity_mpin.class);
        open(R.id.section12, mpinforgot.class);
        // htp is read when the button is tapped, so a tap before the first dashboard reply passes
        // null.
        findViewById(R.id.rules).setOnClickListener(v ->
                startActivity(new Intent(this, ZENVETECTransferPoint.class).putExtra("list", htp)));
        findViewById(R.id.section10).setOnClickListener(v -> notices());

        chartpop = findViewById(R.id.chartpop);
        titleChartInfo = findViewById(R.id.titleChartInfo);
        // The two chart buttons differ only in the extra key: "gamename" for the jodi chart and
        // "gamenames" for the panna chart.
        findViewById(R.id.btnJodiChart).setOnClickListener(v ->
                startActivity(new Intent(this, webactivity.class).putExtra("gamename", chartgame)));
        findViewById(R.id.btnPanaChart).setOnClickListener(v ->
                startActivity(new Intent(this, webactivity.class).putExtra("gamenames", chartgame)));
        findViewById(R.id.btnCloseChart).setOnClickListener(v -> chartpop.setVisibility(View.GONE));
    }

    /**
     * One listener per view id, each starting the given screen with no extras.
     */
    private void open(int id, Class<?> screen) {
        findViewById(id).setOnClickListener(v -> startActivity(new Intent(this, screen)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The dashboard is fetched in onResume, not onCreate, so the wallet and lists refresh
        // after returning from any other screen.
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        // Basic_SendData takes the username before the token, the reverse of the membership
        // request below.
        apis.Dashboard(new Basic_SendData(username, token, getString(R.string.subdomain), "")).enqueue(new Callback<DashboardResponse>() {
            @Override
            public void onResponse(Call<DashboardResponse> call, Response<DashboardResponse> response) {
                DashboardResponse d = response.body();
                // Three outcomes: a null body only shows a toast; a false status shows its message
                // and ends the session; a true status stores the data and fills the views.
                if (d == null || !d.isStatus()) {
                    Toast.makeText(ZENVETECMain_Screen.this, d == null ? "Server error" : d.getMessage(), Toast.LENGTH_SHORT).show();
                    if (d != null) { // the session is over: log in again
                        ShareprefManager.setExamData("TOKEN", "", ZENVETECMain_Screen.this);
                        startActivity(new Intent(ZENVETECMain_Screen.this, Logins.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                    return;
                }
                // Stored first, so the screens opened from here read the values from this reply.
                store(d);
                htp = d.getHtp();
                ((TextView) findViewById(R.id.walletamt)).setText("₹ " + d.getWallet());
                ((TextView) findViewById(R.id.notifications)).setText(d.getNotifications());
                ((TextView) findViewById(R.id.names)).setText(d.getName());
                ((TextView) findViewById(R.id.number)).setText(d.getUsercall());

                Referal adapter = new Referal(ZENVETECMain_Screen.this, d.getGame(), "0");
                adapter.setOnItemClickListener((gamename, opentime, closetime, week) -> {
                    // A closetime of "2" marks a closed game; such a game gets only an alert and
                    // leaves chartgame unchanged.
                    if (closetime.equals("2")) { // a holiday, or betting over for today
                        new AlertDialog.Builder(ZENVETECMain_Screen.this).setTitle(gamename)
                                .setMessage("Betting is closed for today").setPositiveButton("OK", null).show();
                        return;
                    }
                    chartgame = gamename;
                    titleChartInfo.setText(gamename + " Charts");
                    chartpop.setVisibility(View.VISIBLE);
                });
                // Both lists get a new layout manager and adapter on every resume.
                list(R.id.recycler_view, adapter);
                list(R.id.chartssss, new GameResult(ZENVETECMain_Screen.this, d.getGame()));
            }

            @Override
            public void onFailure(Call<DashboardResponse> call, Throwable t) {
                Toast.makeText(ZENVETECMain_Screen.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void list(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = findViewById(id);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void store(DashboardResponse d) {
        // Gson turns d into a tree so fields can be read by their names in STORED. A key that is
        // missing, as Gson leaves out null fields by default, is written as "".
        JsonObject values = new Gson().toJsonTree(d).getAsJsonObject();
        for (String key : STORED) {
            ShareprefManager.setExamData(key, values.has(key) ? values.get(key).getAsString() : "", this);
        }
        // The limits come from the first element of data only; MB and MAB are the bid limits that
        // NewGameFinal.add checks.
        DashboardResponseData limits = d.getData().get(0);
        ShareprefManager.setExamData("MB", limits.getMbt(), this);
        ShareprefManager.setExamData("MAB", limits.getMabt(), this);
        ShareprefManager.setExamData("MD", limits.getMd(), this);
        ShareprefManager.setExamData("MDA", limits.getMad(), this);
        ShareprefManager.setExamData("MW", limits.getMw(), this);
        ShareprefManager.setExamData("MAW", limits.getMaw(), this);
        ShareprefManager.setExamData("WOPEN", limits.getWot(), this);
        ShareprefManager.setExamData("WCLOSE", limits.getWct(), this);
        // Only the first payment entry's UPI id is kept; PointView shows it.
        ShareprefManager.setExamData("upi", d.getPayment().get(0).getUpi(), this);
        ShareprefManager.setExamData("gatewaynew", d.getGateway(), this);
        ShareprefManager.setList("gamelist", d.getGame(), this);
        ShareprefManager.setList("gamelist2", d.getGame2(), this);
        ShareprefManager.setList("gamelist3", d.getGame3(), this);
    }

    /** Fetches the notices and shows them in their list. */
    private void notices() {
        String token = ShareprefManager.getExamData("TOKEN", this);
        String username = ShareprefManager.getExamData("USERNAME", this);
        // Reuses the membership request with the type "notification". On success the returned list
        // goes to transfernotification as a Serializable extra, so the list object must be
        // Serializable at runtime.
        apis.PAYMENT_RESPONSE_CALL(new MembershipSendData(token, username, "", "", "", getString(R.string.subdomain), "notification"))
                .enqueue(new Callback<PaymentResponse>() {
                    @Override
                    public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                        PaymentResponse p = response.body();
                        if (p != null && p.isStatus()) {
                            startActivity(new Intent(ZENVETECMain_Screen.this, transfernotification.class)
                                    .putExtra("list", (Serializable) p.getData()));
                        } else {
                            Toast.makeText(ZENVETECMain_Screen.this, p == null ? "Server error" : p.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<PaymentResponse> call, Throwable t) {
                        Toast.makeText(ZENVETECMain_Screen.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}

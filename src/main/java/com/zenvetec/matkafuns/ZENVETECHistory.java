/*
 * Lists a user's history records from one of two endpoints and lets the user narrow the list by
 * game, open/close and win/loose through a filter popup. The caller chooses the list through
 * intent extras: "type" sets the title, "types" picks the endpoint, the stored game list and the
 * value sent to the server, and "para" decides where back leads. onCreate reads these extras,
 * builds the spinner and checkboxes, and immediately fetches the unfiltered list. It also wires
 * the filter button to send the same request with the chosen filters. Both requests render through
 * a new WalletHistoryAdapter in the same recycler view, so the latest successful response replaces
 * the earlier one.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.WalletHistoryAdapter;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECHistory extends AppCompatActivity{
    /**
     * Token and username come from stored data. types comes from the "types" extra and is sent as
     * the record type in every request.
     */
    String token, username,types;
    api apis;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    RelativeLayout filterButton;
    RelativeLayout filterPopup;
    AppCompatButton btn_cancel;
    AppCompatButton btn_filter;
    Spinner spinnerGames;
    /**
     * Kept in pairs, open with close and win with loose; the listeners let at most one box of each
     * pair stay checked.
     */
    CheckBox checkBoxOpen, checkBoxClose, checkBoxWin, checkBoxLoose;
    LinearLayout typehide;
    /**
     * Holds the "para" extra. "1" sends the back button to the Gali Desawar screen; any other
     * value, or none, sends it to the main screen.
     */
    String para;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(TextUtils.isEmpty(getIntent().getStringExtra("types"))){

        }else{
            String title= getIntent().getStringExtra("types");
            if(title.equals("bid")){
            }

        }
        setContentView(R.layout.activity_history);
        typehide=findViewById(R.id.typehide);
        progressBar = findViewById(R.id.progress);
        btn_filter=findViewById(R.id.btn_filter);
        recyclerView = findViewById(R.id.recycler_view);
        apis= RetrofitClient.getRetrofit().create(api.class);
        token = ShareprefManager.getExamData("TOKEN", ZENVETECHistory.this);
        username = ShareprefManager.getExamData("USERNAME", ZENVETECHistory.this);
        types=getIntent().getStringExtra("types");
        para=getIntent().getStringExtra("para");
        // For "sbid" the typehide layout is set to GONE, which takes it out of the layout
        // entirely.
        if(types.equals("sbid")){
            typehide.setVisibility(View.GONE);
        }

        //Filter Popup
        filterPopup=findViewById(R.id.popking);
        btn_cancel = findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.setVisibility(View.GONE);


            }
        });

        filterButton=findViewById(R.id.filtmain);

        // The spinner's game names come from a list stored by key and chosen by types: bid uses
        // gamelist, gbid uses gamelist2 and sbid uses gamelist3. Any other type leaves games null,
        // so the spinner offers only "All Games".
        List<DashboardGame> games = null;
        if ("bid".equals(types)) {
            games = ShareprefManager.getList("gamelist", this);
        } else if ("gbid".equals(types)) {
            games = ShareprefManager.getList("gamelist2", this);
        } else if ("sbid".equals(types)) {
            games = ShareprefManager.getList("gamelist3", this);
        }

        spinnerGames = findViewById(R.id.spinner_games);

        ArrayList<String> gameNames = new ArrayList<>();
        // "All Games" sits at index 0, ahead of the stored names. The selection listener and the
        // filter button both map it to an empty string, which means no game filter.
        gameNames.add("All Games");

        if (games != null && !games.isEmpty()) {
            for (int i = 0; i < games.size(); i++) {
                gameNames.add(games.get(i).getGame_name());
            }
        }



        if (!gameNames.isEmpty()) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, gameNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGames.setAdapter(adapter);
            spinnerGames.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes gameNames directly because the adapter was built from that
                    // same list, so the two stay aligned while neither is changed.
                    String selectedGame = gameNames.get(position);
                    if ("All Games".equals(selectedGame)) {
                        handleGameSelection("");
                    } else {
                        handleGameSelection(selectedGame);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            List<String> defaultList = new ArrayList<>();
            defaultList.add("No games available");
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, defaultList);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerGames.setAdapter(adapter);
        }

        checkBoxOpen = findViewById(R.id.checkBoxOpen);
        checkBoxClose = findViewById(R.id.checkBoxClose);
        checkBoxWin = findViewById(R.id.checkBoxWin);
        checkBoxLoose = findViewById(R.id.checkBoxLoose);

        // Checking one box of a pair unchecks the other. The listener acts only when a box becomes
        // checked, so the partner's resulting unchecked event does nothing and cannot loop back.
        // Both boxes may end unchecked, and the filter then sends an empty string.
        checkBoxOpen.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBoxClose.setChecked(false);
            }
        });

        checkBoxClose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBoxOpen.setChecked(false);
            }
        });

        checkBoxWin.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBoxLoose.setChecked(false);
            }
        });

        checkBoxLoose.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                checkBoxWin.setChecked(false);
            }
        });


        // Reads the popup's choices at tap time and sends them in the same request shape as the
        // initial load, putting open/close, win/loose and the game name where the initial load
        // passes empty strings. For example, with Close checked, neither Win nor Loose checked,
        // and a stored game selected, the request carries "Close", "" and that game's name.
        btn_filter.setOnClickListener(v -> {
            // Get selected Open/Close status
            String selectedOpenClose = "";
            if (checkBoxOpen.isChecked()) {
                selectedOpenClose = "Open";
            } else if (checkBoxClose.isChecked()) {
                selectedOpenClose = "Close";
            }

            // Get selected Win/Loose status
            String selectedWinLoosePending = "";
            if (checkBoxWin.isChecked()) {
                selectedWinLoosePending = "Win";
            } else if (checkBoxLoose.isChecked()) {
                selectedWinLoosePending = "Loose";
            }

            // Get selected game name
            String selectedGame = spinnerGames.getSelectedItem().toString();
            if (selectedGame.equals("All Games")) {
                selectedGame = "";
            }

            Call<PaymentResponse> call1;
            // bid, sbid and gbid go to Filter_RESPONSE_CALL. Every other types value, such as
            // gwinning from the Gali Desawar screen, goes to PAYMENTT_RESPONSE_CALL with the same
            // fields.
            if(getIntent().getStringExtra("types").equals("bid") || getIntent().getStringExtra("types").equals("sbid") || getIntent().getStringExtra("types").equals("gbid")) {
                 call1 = apis.Filter_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", types, selectedOpenClose, selectedWinLoosePending, selectedGame, "", ""));

            } else{
                 call1 = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain), "", types, selectedOpenClose, selectedWinLoosePending, selectedGame, "", ""));

            }
            call1.enqueue(new Callback<PaymentResponse>() {
                @Override
                public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                    // Retrofit gives a null body for non-2xx codes, so this branch also covers
                    // HTTP errors; the popup stays open in that case.
                    if (response.body() == null) {
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECHistory.this, "Server error", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Only a successful status closes the popup and replaces the list. A false
                    // status shows the server's message and leaves the popup and the previous list
                    // in place.
                    if (response.body().isStatus()) {
                        String message = response.body().getMessage();
                        Log.d("ZENVETECHistory", "Response Message: " + message);
                        Toast.makeText(ZENVETECHistory.this, message, Toast.LENGTH_SHORT).show();
                        filterPopup.setVisibility(View.GONE);
                        WalletHistoryAdapter adapter = new WalletHistoryAdapter(getBaseContext(), response.body().getData());
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        progressBar.setVisibility(View.GONE);
                        Log.d("aaaaaaaaaaaaaaaa", response.body().getMessage());
                    } else {
                        Toast.makeText(ZENVETECHistory.this,response.body().getMessage(),Toast.LENGTH_SHORT).show();
                        Log.d("bbbbbbbbbbbbbb", response.body().getMessage());
                        progressBar.setVisibility(View.GONE);
                    }
                }


                @Override
                public void onFailure(Call<PaymentResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECHistory.this, "No Internet connection", Toast.LENGTH_SHORT).show();
                }
            });
        });

        ImageView back = findViewById(R.id.back);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ZENVETECHistory.this);
        //set the vertical orientation
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        TextView name = findViewById(R.id.name);
        // "Bid History" is shown under the title "Market History" and is the only type that makes
        // the filter button visible here. Other types use their own text as the title and leave
        // the button as the layout sets it.
        if(getIntent().getStringExtra("type").equals("Bid History")){
            name.setText("Market History");
            filterButton.setVisibility(View.VISIBLE);
        }else{
            name.setText(getIntent().getStringExtra("type"));
        }

        // Opening the popup sends no request; only the filter button inside the popup does.
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterPopup.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        });

        // Initial unfiltered load. It uses the same endpoint choice as the filter, with every
        // filter field left empty.
        Call<PaymentResponse> call;
        if(getIntent().getStringExtra("types").equals("bid") || getIntent().getStringExtra("types").equals("sbid") || getIntent().getStringExtra("types").equals("gbid")) {
             call = apis.Filter_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain),"",types,"","","","",""));

        } else{
             call = apis.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain),"",types,"","","","",""));

        }

        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                if(response.body() == null){
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECHistory.this, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                Log.d("aaaaaaaaaaa","aaaaaaaaa"+response.body().getMessage());
                // On a false status the initial load sets no adapter and shows no message, whereas
                // the filter request shows the server's message.
                if(response.body().isStatus()){
                    WalletHistoryAdapter adapter = new WalletHistoryAdapter(getBaseContext(), response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    progressBar.setVisibility(View.GONE);
                }else{
                    progressBar.setVisibility(View.GONE);
                }
            }


            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ZENVETECHistory.this, "No Internet connection", Toast.LENGTH_SHORT).show();

            }
        });
        // CLEAR_TOP finishes the activities above an existing instance of the target in the task,
        // this screen included, instead of stacking another copy. The Gali Desawar screen sets
        // para to "1" for both of its history buttons.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;

                if("1".equals(para)) {
                    intent = new Intent(ZENVETECHistory.this, ZENVETECGaliDesawar.class);
                }else{
                    intent = new Intent(ZENVETECHistory.this, ZENVETECMain_Screen.class);

                }
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

    }

    /**
     * Only prints the spinner choice to standard output. The list is refreshed only when the
     * filter button is pressed, and that handler reads the spinner again itself.
     */
    private void handleGameSelection(String game) {
        if (game.isEmpty()) {
            System.out.println("No specific game selected.");
        } else {
            System.out.println("Selected game: " + game);
        }
    }

}

package com.zenvetec.matkafuns;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.zenvetec.matkafuns.ZENVETECAdapter.MessageRVAdapter;
import com.zenvetec.matkafuns.model.MessageModel;

import java.util.ArrayList;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class ZENVETECSupport extends AppCompatActivity {

    // creating a variable for our recycler view.
    private RecyclerView chatsRV;

    // creating a variable for our imageview for sending msg.
    private ImageButton sendMsgIB;

    // creating a variable for
    // our spinner for the user query.
    private Spinner querySpinner;

    // creating a constant string variable for our
    // user key and bot key.
    private final String USER_KEY = "user";
    private final String BOT_KEY = "Tellpals Bot";

    // creating a variable for our request queue.
    private RequestQueue mRequestQueue;

    // creating a variable for array list and adapter class.
    private ArrayList<MessageModel> messageModalArrayList;
    private MessageRVAdapter messageRVAdapter;
    private boolean isDataload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        chatsRV = findViewById(R.id.idRVChats);
        querySpinner = findViewById(R.id.idEdtMessage);
        SharedPreferences sharedPreferences = getSharedPreferences("ZENVETECLogin", Context.MODE_PRIVATE);
        Set<String> list= sharedPreferences.getStringSet("questions",null);

        // We create a new list and add "Select Query" as the first element
        ArrayList<String> arrayList = new ArrayList<>(list.size() +1); // Initialize with current list size +1 for efficiency
        arrayList.add("Select Query");
        arrayList.addAll(list);

        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, arrayList);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item_deisgn);
        querySpinner.setAdapter(spinnerArrayAdapter);
        mRequestQueue = Volley.newRequestQueue(this);

        mRequestQueue.getCache().clear();
        messageModalArrayList = new ArrayList<>();
        Log.d("list is",arrayList.toString());
        querySpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Check if the selected item is "Select Query"
                if (!parent.getSelectedItem().toString().equals("Select Query")) {
                    sendMessage(parent.getSelectedItem().toString());
                    querySpinner.setSelection(0);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Do nothing when nothing is selected
            }
        });

        // below line we are initializing our adapter class.
        messageRVAdapter = new MessageRVAdapter(messageModalArrayList, this);

        // below line we are creating a new linear layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // below line keeps our recycler view anchored to the bottom.
        manager.setStackFromEnd(true);

        // below line we are setting layout
        // manager and adapter to our recycler view.
        chatsRV.setLayoutManager(manager);
        chatsRV.setAdapter(messageRVAdapter);
    }

    private void sendMessage(String userMsg) {
        findViewById(R.id.query).setVisibility(View.GONE);
        messageModalArrayList.add(new MessageModel(userMsg, USER_KEY));
        messageRVAdapter.notifyDataSetChanged();
        // below line we are creating a new linear layout manager.
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);

        // below line keeps our recycler view anchored to the bottom.
        manager.setStackFromEnd(true);

        // below line we are setting the layout
        // manager to our recycler view.
        chatsRV.setLayoutManager(manager);

        String url = "http://api.brainshop.ai/get?bid=YOUR_BOT_ID&key=YOUR_API_KEY&uid=[uid]&msg=" + Uri.encode(userMsg);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest
                (Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String botResponse = response.getString("cnt");
                            messageModalArrayList.add(new MessageModel(botResponse, BOT_KEY));
                            // below line keeps our recycler view anchored to the bottom.
                            LinearLayoutManager manager = new LinearLayoutManager(ZENVETECSupport.this, RecyclerView.VERTICAL, false);
                            manager.setStackFromEnd(true);
                            chatsRV.setLayoutManager(manager);
                            messageRVAdapter.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            messageModalArrayList.add(new MessageModel("No response", BOT_KEY));
                            messageRVAdapter.notifyDataSetChanged();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        messageModalArrayList.add(new MessageModel("No Internet Connection", BOT_KEY));
                        messageRVAdapter.notifyDataSetChanged();
                        Log.d("abc", String.valueOf(error.getMessage()));
                    }
                });
        mRequestQueue.add(jsonObjectRequest);

    }




}

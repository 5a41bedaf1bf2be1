/*
 * Shows the user's history list from the server, which can be filtered by a from and a to date
 * chosen in two date dialogs. On creation, loadHistory runs once with empty dates. The search
 * button reloads with both chosen dates, which the fromDate and toDate fields carry from the
 * pickers to the search handler. Intent extras set the title ("type"), the history kind sent to
 * the server ("types") and the back destination ("para").
 */
package com.zenvetec.matkafuns;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.BidHistoryAdapter;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECBidHistory extends AppCompatActivity {
    RelativeLayout date1,date2;
    /**
     * An empty string means no date has been picked yet. A picked value stays set for later
     * searches.
     */
    String fromDate="",toDate="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_bidhistory );
        date1=findViewById( R.id.date1 );
        date2=findViewById( R.id.date2 );
        TextView fromtext=findViewById( R.id.fromtext );
        TextView totext=findViewById( R.id.totext );
        date1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens on today's date.
                final Calendar c = Calendar.getInstance();
                int  Year = c.get(Calendar.YEAR);
                int Month = c.get(Calendar.MONTH);
                int Day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ZENVETECBidHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months are zero-based, hence the +1. For example, month 2 and
                        // day 5 produce a string ending in "-03-05", giving yyyy-MM-dd.
                        String date = String.format("%04d-%02d-%02d", year, month + 1, day);
                        fromtext.setText(date);
                        fromDate=date;
                    }
                }, Year, Month, Day);

                datePickerDialog.show();
            }
        } );
        // FLAG_SECURE blocks screenshots of this screen and hides its content in the recent-apps
        // view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        date2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                int  Year = c.get(Calendar.YEAR);
                int Month = c.get(Calendar.MONTH);
                int Day = c.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog datePickerDialog = new DatePickerDialog(ZENVETECBidHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        String date = String.format("%04d-%02d-%02d", year, month + 1, day);
                        totext.setText(date);
                        toDate=date;
                    }
                }, Year, Month, Day);

                datePickerDialog.show();
            }
        } );
        AppCompatButton button=findViewById(R.id.searchh);
        button.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both dates must be picked before searching. Their order is not compared, so a
                // from date later than the to date is still sent.
                if (fromDate.isEmpty()) {
                    Toast.makeText(ZENVETECBidHistory.this, "Please select the 'From' date", Toast.LENGTH_SHORT).show();
                } else if (toDate.isEmpty()) {
                    Toast.makeText(ZENVETECBidHistory.this, "Please select the 'To' date", Toast.LENGTH_SHORT).show();
                } else {
                    loadHistory(fromDate, toDate);
                }
            }
        } );
        ImageView back=findViewById( R.id.back );
        TextView name=findViewById( R.id.name );
        name.setText( getIntent().getStringExtra( "type" ) );
        final String para=getIntent().getStringExtra( "para" );
        // The first load sends empty date strings, the same values the fields hold when nothing is
        // picked.
        loadHistory("","");
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=null;
                // Only the exact value "1" goes to ZENVETECGaliDesawar. Any other value, including
                // a missing extra (equals on the literal handles null), goes to the main screen.
                if ("1".equals(para)){
                    intent=new Intent( ZENVETECBidHistory.this, ZENVETECGaliDesawar.class );
                } else {
                    intent=new Intent( ZENVETECBidHistory.this, ZENVETECMain_Screen.class );
                }
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
                }
        } );
    }

    /**
     * Each call rebuilds the layout manager and sends a fresh request. The parameters shadow the
     * fields of the same names, so the search passes the fields in explicitly.
     */
    private void loadHistory(String fromDate, String toDate) {
        final  String types= getIntent().getStringExtra( "types" );
        // The progress overlay is hidden again in every branch of both callbacks.
        final RelativeLayout progressBar = findViewById( R.id.progress );
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation( LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        com.zenvetec.matkafuns.api.api api = RetrofitClient.getRetrofit().create(com.zenvetec.matkafuns.api.api.class);
        final String token= ShareprefManager.getExamData( "TOKEN",ZENVETECBidHistory.this );
        final String username=ShareprefManager.getExamData( "USERNAME",ZENVETECBidHistory.this );
        // The argument order here puts token before username, unlike the update request. The dates
        // go in the last two slots and "types" in the eighth.
        Call<PaymentResponse> call = api.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token,username,"","","",getString( R.string.subdomain ),"",types,"","","",fromDate,toDate));
        call.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
                // A null body, such as from an unsuccessful HTTP response, stops here with a
                // "Server error" toast.
                if (response.body() == null) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECBidHistory.this, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().isStatus()) {
                    // A new adapter replaces whatever list the previous load showed.
                    BidHistoryAdapter adapter = new BidHistoryAdapter(getBaseContext(),response.body().getData());
                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator() );
                    progressBar.setVisibility(View.GONE);
                    Log.d("aaaaaaaaaaaaa",response.body().getMessage());
                } else {
                    // When the server's status is false, the overlay is hidden without a message
                    // and the previous list stays on screen.
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Every failure is reported as "No Internet connection", whatever the throwable
                // was.
                Toast.makeText(ZENVETECBidHistory.this, "No Internet connection", Toast.LENGTH_SHORT).show();
            }
        });
    }
}

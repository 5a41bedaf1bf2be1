/*
 * Runs the withdraw screen: the user enters a point amount, picks a payout method from a spinner
 * and submits. The submit handler then checks the amount against stored limits, checks that
 * details for the chosen method were saved, and checks the current time against a stored
 * open/close window. Only after all of that does it send a withdraw request through Retrofit.
 * Alongside this, onCreate fetches past withdraw records into a RecyclerView and wires phone and
 * WhatsApp support, bottom navigation, and shortcut cards to the payment-detail screens.
 * Credentials, limits and texts all come from ShareprefManager.getExamData keys, and one shared
 * progress overlay is shown while work runs and hidden on each exit path.
 */
package com.zenvetec.matkafuns;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECAdapter.WithdrawAdapter;
import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.MembershipSendData;
import com.zenvetec.matkafuns.model.PaymentResponse;
import com.zenvetec.matkafuns.model.PaymentSendData;
import com.zenvetec.matkafuns.model.RegistrationResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * State between taps lives in the two fields below; everything else is local to onCreate and
 * captured by the listeners it installs.
 */
public class ZENVETECWithdrawPoint extends AppCompatActivity {

    /**
     * Payout label sent as the mode argument of the withdraw request; the submit handler resets it
     * to empty and then sets it from the spinner choice, so a value from an earlier tap never
     * carries into a later one.
     */
    String mode;
    String remark;

    /**
     * Back first closes the terms overlay if it is showing, and only otherwise leaves the screen.
     * Unchecking the box matters because the box's listener acts only on a change into the checked
     * state; with the box cleared, the next tap checks it and shows the overlay again at once.
     */
    @Override
    public void onBackPressed() {
        RelativeLayout layout = findViewById(R.id.withdraws);
        CheckBox checkBox = findViewById(R.id.checked);

        if (layout.getVisibility() == View.VISIBLE){
            checkBox.setChecked(false);

            layout.setVisibility(View.GONE);
        }else {
            super.onBackPressed();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_point);
//Contact Support

        CardView button1 = findViewById(R.id.button1);
        CardView button2 = findViewById(R.id.button2);

        // Places a direct call to the number stored under "call". ACTION_CALL needs the CALL_PHONE
        // runtime permission, so without it this handler only asks for the permission under
        // request code 1 and does not dial on this tap.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phoneIntent = new Intent(Intent.ACTION_CALL);
                phoneIntent.setData(Uri.parse("tel:"+ ShareprefManager.getExamData("call",ZENVETECWithdrawPoint.this)));
                if (ContextCompat.checkSelfPermission(getApplicationContext(),
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(phoneIntent);
                } else {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1); // 1 is the request code
                }
            }
        });
        // Opens a WhatsApp chat with the stored "whatsapp" number, prefilled with a support
        // message carrying the user's stored name and number.
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String message = "Hello, I want support.\nMy Name is "+ShareprefManager.getExamData("name",ZENVETECWithdrawPoint.this)+"\n My Number is "+ShareprefManager.getExamData("usercall",ZENVETECWithdrawPoint.this);
                    // The message is URL-encoded so its spaces and newlines survive as the text
                    // query parameter; URLEncoder.encode declares a checked
                    // UnsupportedEncodingException, which the catch below only prints.
                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone=" + ShareprefManager.getExamData("whatsapp",ZENVETECWithdrawPoint.this) + "&text=" + URLEncoder.encode(message, "UTF-8"));
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
                    PackageManager packageManager = getPackageManager();
                    // Targets the regular WhatsApp package when its package lookup succeeds,
                    // otherwise the business package; if that one is missing too, startActivity
                    // throws ActivityNotFoundException and the user gets a toast.
                    if (isAppInstalled("com.whatsapp", packageManager)) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);

                    } else {
                        // fall back to WhatsApp Business
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The labels double as keys: the submit handler compares the selected item's text against
        // these exact strings, so a renamed entry must be renamed there too. Entry 0 is a
        // placeholder that submit rejects.
        String[] arraySpinner = new String[]{
                "Select Method", "Google Pay", "PhonePe", "Paytm", "Bank"};
        final Spinner paymentSpinner = findViewById(R.id.payment_spinner);
        ArrayAdapter<String> paymentsingleAdapter = new ArrayAdapter<String>(
                this, R.layout.spinner_item_deisgn, arraySpinner);
        paymentsingleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        paymentSpinner.setAdapter(paymentsingleAdapter);



        CardView support = findViewById(R.id.supportt);
        // Opens a chat via the short wa.me form with the stored number, bound to the WhatsApp
        // package; a null or empty number is caught before building the intent, and any launch
        // failure becomes a toast.
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String data = ShareprefManager.getExamData("whatsapp", ZENVETECWithdrawPoint.this);
                if (data != null && !data.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String url = "https://wa.me/" + data;
                        intent.setData(Uri.parse(url));
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ZENVETECWithdrawPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Bottom navigation: each tab starts its screen with FLAG_ACTIVITY_CLEAR_TOP, so if that
        // screen already sits lower in the task, the activities above it, this one included, are
        // finished rather than stacking another copy.
        RelativeLayout b1 = findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b3 = findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b4 = findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECGameRates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        RelativeLayout b2 = findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECWallet.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
//go to home screen

        CardView back = findViewById(R.id.homme);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECMain_Screen.class);
                // Adding FLAG_ACTIVITY_SINGLE_TOP to CLEAR_TOP makes an existing home instance
                // receive the intent in onNewIntent instead of being finished and recreated.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });

        Button submit = findViewById(R.id.submit);
        // Shared progress overlay: the history fetch below and the submit handler both hide it,
        // and each early exit in submit hides it first.
        RelativeLayout Load =findViewById(R.id.progress);
        // The stored token and username are sent with both the history request and the withdraw
        // request.
        String token = ShareprefManager.getExamData("TOKEN", ZENVETECWithdrawPoint.this);
        String username = ShareprefManager.getExamData("USERNAME", ZENVETECWithdrawPoint.this);
        ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this);

        TextView with = findViewById(R.id.with);
        ShareprefManager.getExamData("wbalance", ZENVETECWithdrawPoint.this);


        // Withdraw terms are stored as HTML and rendered with Html.fromHtml; the empty check
        // leaves the layout's own text in place when nothing is stored.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("wterms", ZENVETECWithdrawPoint.this))) {
            TextView textView = findViewById(R.id.tv_content);
            textView.setText(Html.fromHtml("" + ShareprefManager.getExamData("wterms", ZENVETECWithdrawPoint.this)));
        }

        // The notice line stays hidden unless a notice is stored. setSelected(true) is needed
        // because a TextView with marquee ellipsizing only scrolls while it is selected or
        // focused.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this))) {
            TextView textView7 = findViewById(R.id.mtext);
            textView7.setVisibility(View.VISIBLE);
            textView7.setText(Html.fromHtml("" + ShareprefManager.getExamData("notification2", ZENVETECWithdrawPoint.this)));
            textView7.setSelected(true);
        }


//add payment info

        LinearLayout card5 = findViewById(R.id.card5);
        // Each card opens ZENVETECPaymentPage with a title and an appid string. The same
        // title/appid pairs ("1", "2", "3") are sent by the submit handler when a method's details
        // are missing, so the two places must change together.
        card5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Paytm");
                intent.putExtra("appid", "1");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout card6 = findViewById(R.id.card6);
        card6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Phonepe");
                intent.putExtra("appid", "2");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout card7 = findViewById(R.id.card7);
        card7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                intent.putExtra("nameapp", "Add Google Pay");
                intent.putExtra("appid", "3");
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        // Bank details have their own screen, ZENVETECBank, opened with no extras.
        LinearLayout card8 = findViewById(R.id.card8);
        card8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout withdraw = findViewById(R.id.withdraws);

        CheckBox check = findViewById(R.id.checked);

        // Checking the box shows the terms overlay and binds its accept button, replacing any
        // earlier listener; accept hides the overlay but leaves the box checked. Unchecking does
        // nothing here, so onBackPressed is the path that both hides the overlay and clears the
        // box.
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean
                    isChecked) {
                if (buttonView.isChecked()) {

                    withdraw.setVisibility(View.VISIBLE);
                    Button btn_accept = findViewById(R.id.btn_accept);
                    btn_accept.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            withdraw.setVisibility(View.GONE);
                        }
                    });
                }

            }
        });

        // Points field; its text is parsed with Integer.parseInt for the limit checks and sent as
        // text in the request, so it is expected to hold a plain integer.
        EditText point = findViewById(R.id.name);


        // Validation runs in a fixed order and stops at the first failure: empty entry, minimum,
        // maximum, placeholder method, saved details for the method, then the time window. Only
        // when all pass is the request sent. Example: with MW "500" and MAW "10000", an entry of
        // 300 stops at the minimum toast and 12000 at the maximum toast, while 2000 goes on to the
        // method checks.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown before validation, so every branch below must hide it again; each failing
                // branch does so.
                Load.setVisibility(View.VISIBLE);

                if (point.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Fill Points", Toast.LENGTH_SHORT).show();
                    Load.setVisibility(View.GONE);
                } else {

                    // Minimum and maximum are stored as strings under "MW" and "MAW" and are
                    // parsed fresh on every tap.
                    Integer mw = Integer.parseInt(ShareprefManager.getExamData("MW", ZENVETECWithdrawPoint.this));
                    Integer maw = Integer.parseInt(ShareprefManager.getExamData("MAW", ZENVETECWithdrawPoint.this));

                    // Only strictly smaller or larger values are rejected, so an entry equal to MW
                    // or MAW is accepted.
                    if (Integer.parseInt(point.getText().toString()) < mw) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Minimum Point Withdraw is " + mw + " Rs", Toast.LENGTH_SHORT).show();
                        Load.setVisibility(View.GONE);

                    }

                    else if (Integer.parseInt(point.getText().toString()) > maw) {
                        Toast.makeText(ZENVETECWithdrawPoint.this, "Maximum Point Withdraw is " + maw + " Rs", Toast.LENGTH_SHORT).show();
                        Load.setVisibility(View.GONE);

                    }
                    else if (paymentSpinner.getSelectedItem().toString().equals("Select Method")) {
                        Load.setVisibility(View.GONE);

                        Toast.makeText(ZENVETECWithdrawPoint.this, "Select Method", Toast.LENGTH_SHORT).show();
                    }
                    else {
                                remark = "";
                                mode= "";

                                // For each method, an empty stored detail (GPAY, PHONEPE, PAYTM or
                                // BANKNAME) aborts the submit and sends the user to the screen
                                // that saves it, with the matching title and appid; the return
                                // skips the time check and the request.
                                if (paymentSpinner.getSelectedItem().toString().equals("Google Pay")) {
                                    remark = "Google";
                                    mode = "Google Pay";
                                    if (TextUtils.isEmpty(ShareprefManager.getExamData("GPAY", ZENVETECWithdrawPoint.this))) {
                                        Toast.makeText(ZENVETECWithdrawPoint.this, "Google Pay Number Not Saved", Toast.LENGTH_SHORT).show();
                                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                        intent.putExtra("nameapp", "Add Google Pay");
                                        intent.putExtra("appid", "3");
                                        startActivity(intent);
                                        Load.setVisibility(View.GONE);

                                        return;
                                    }
                                }
                                else  if (paymentSpinner.getSelectedItem().toString().equals("PhonePe")) {
                                Log.d("aaaaaaaaaaaaaa", "222222222222");
                                    Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this));
                                    remark = "PhonePe";
                                    mode = "PhonePe";
                                    if (TextUtils.isEmpty(ShareprefManager.getExamData("PHONEPE", ZENVETECWithdrawPoint.this))) {
                                        Toast.makeText(ZENVETECWithdrawPoint.this, "Phone Pe Number Not Saved", Toast.LENGTH_SHORT).show();
                                        Load.setVisibility(View.GONE);

                                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                        intent.putExtra("nameapp", "Add Phonepe");
                                        intent.putExtra("appid", "2");
                                        startActivity(intent);
                                        return;
                                    }
                                }
                                else if (paymentSpinner.getSelectedItem().toString().equals("Paytm")) {
                                    Log.d("aaaaaaaaaaaaaa", "333333333333333333333");
                                Log.d("aaaaaaaaaaaaaa", "" + ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this));
                                    remark = "Paytm";
                                    mode = "Paytm";
                                    if (TextUtils.isEmpty(ShareprefManager.getExamData("PAYTM", ZENVETECWithdrawPoint.this))) {

                                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECPaymentPage.class);
                                        intent.putExtra("nameapp", "Add Paytm");
                                        intent.putExtra("appid", "1");
                                        startActivity(intent);
                                        Toast.makeText(ZENVETECWithdrawPoint.this, "Paytm Number Not Saved", Toast.LENGTH_SHORT).show();
                                        Load.setVisibility(View.GONE);
                                        return;
                                    }
                                }


                                else if (paymentSpinner.getSelectedItem().toString().equals("Bank")) {
                                    Log.d("aaaaaaaaaaaaaa", "4444444444444444");


                                    // The bank choice sets only mode; remark keeps the empty value
                                    // from the reset above.
                                    mode = "Bank Account";


                                    if (TextUtils.isEmpty(ShareprefManager.getExamData("BANKNAME", ZENVETECWithdrawPoint.this))) {

                                        Toast.makeText(ZENVETECWithdrawPoint.this, "Bank Details Not Saved", Toast.LENGTH_SHORT).show();
                                        Load.setVisibility(View.GONE);

                                        Intent intent = new Intent(ZENVETECWithdrawPoint.this, ZENVETECBank.class);
                                        startActivity(intent);
                                        return;
                                    }
                                }


                                // The withdraw window is read as HH:mm strings stored under WOPEN
                                // and WCLOSE.
                                String wopen = ShareprefManager.getExamData("WOPEN", ZENVETECWithdrawPoint.this);
                                String wclose = ShareprefManager.getExamData("WCLOSE", ZENVETECWithdrawPoint.this);

                                try {
                                    // All three values are parsed with the same pattern, so they
                                    // land on the same default day and only their times of day are
                                    // compared. The current time is rebuilt from hour and minute
                                    // without padding; for example 9 and 5 give "9:5", which the
                                    // parser reads as 09:05. Seconds are dropped.
                                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                                    Date date_start = sdf.parse(wopen);
                                    Date date_end = sdf.parse(wclose);
                                    Calendar calendar = Calendar.getInstance();
                                    String currentHour = String.valueOf(calendar.get(Calendar.HOUR_OF_DAY));
                                    String currentMin = String.valueOf(calendar.get(Calendar.MINUTE));
                                    Date now = sdf.parse(currentHour + ":" + currentMin);

                                    // Both ends are exclusive: with WOPEN "09:00" and WCLOSE
                                    // "21:00", a submit at 09:00 or 21:00 is refused and one at
                                    // 09:01 is accepted. Because only times of day are compared,
                                    // the open time must be earlier than the close time for any
                                    // submit to pass.
                                    if (now.after(date_start) && now.before(date_end)) {
                                        api api = RetrofitClient.getRetrofit().create(api.class);
                                        // Sends the token, username, entered points, mode and the
                                        // app's subdomain string with the fixed type "withdraw".
                                        // Retrofit's enqueue runs the call off the main thread and
                                        // delivers the callback on it, so the handlers touch views
                                        // directly.
                                        Call<RegistrationResponse> call3 = api.SubscribeMembership(new MembershipSendData(token, username, point.getText().toString(), mode, "", getString(R.string.subdomain),"withdraw"));
                                        call3.enqueue(new Callback<RegistrationResponse>() {
                                            @Override
                                            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {

                                                // Success needs both a body and its status flag; a
                                                // missing body is reported as a server error, and a
                                                // false status shows the server's own message.
                                                if (response.body() != null && response.body().isStatus()) {

                                                    String messages="Your withdraw amount will be credit into your account within 1 hours";

                                                    Toast.makeText(ZENVETECWithdrawPoint.this, "" + messages, Toast.LENGTH_SHORT).show();
                                                    // Relaunching this screen's own intent with
                                                    // CLEAR_TOP finishes the current instance and
                                                    // creates a fresh one, so onCreate runs again and
                                                    // the history list is refetched.
                                                    Intent intent = new Intent(getIntent());
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                } else {
                                                    Toast.makeText(ZENVETECWithdrawPoint.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                                }
                                              Load.setVisibility(View.GONE);
                                            }

                                            @Override
                                            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                                                Load.setVisibility(View.GONE);

                                                Toast.makeText(ZENVETECWithdrawPoint.this, "No Internet !", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                    } else {
                                        Load.setVisibility(View.GONE);

                                        // The toast quotes the stored window strings exactly as
                                        // stored.
                                        Toast.makeText(ZENVETECWithdrawPoint.this, "Withdraw Will be possible from " + wopen + " to this " + wclose + " time", Toast.LENGTH_SHORT).show();

                                    }
                                } catch (ParseException e) {
                                    Load.setVisibility(View.GONE);

                                    e.printStackTrace();
                                }
                            }
                }
            }
        });
        api api = RetrofitClient.getRetrofit().create(api.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        // History fetch runs once per onCreate, independent of the submit flow; it passes the type
        // "withdraw" with the token, username and subdomain, and empty strings for the other
        // arguments.
        Call<PaymentResponse> call1 = api.PAYMENTT_RESPONSE_CALL(new PaymentSendData(token, username, "", "", "", getString(R.string.subdomain),"","withdraw","","","","",""));
        call1.enqueue(new Callback<PaymentResponse>() {
            @Override
            public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {

                // A missing body hides the overlay and returns before the status check would
                // dereference it.
                if (response.body() == null) {
                    Load.setVisibility(View.GONE);
                    Toast.makeText(ZENVETECWithdrawPoint.this, "Server error", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (response.body().isStatus()) {

                    // The adapter is built from the base context and the returned list; a false
                    // status leaves the list empty and only hides the overlay.
                    WithdrawAdapter adapter = new WithdrawAdapter(getBaseContext(), response.body().getData());

                    recyclerView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    // setHasFixedSize tells the RecyclerView that adapter changes do not alter its
                    // own size, letting it skip relayout of itself on updates.
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    Load.setVisibility(View.GONE);

                } else {
                    Load.setVisibility(View.GONE);
                }


            }

            @Override
            public void onFailure(Call<PaymentResponse> call, Throwable t) {
                // A failed history fetch shows no message: the list stays empty and only the
                // overlay is hidden.
                Load.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Reports whether a package is installed by asking PackageManager for its info; the lookup
     * throws NameNotFoundException for an unknown package, which maps to false. The GET_ACTIVITIES
     * flag only widens the returned info, which is discarded.
     */
    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

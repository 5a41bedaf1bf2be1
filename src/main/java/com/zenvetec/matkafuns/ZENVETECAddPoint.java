/*
 * Takes a deposit amount and sends it down one of several payment paths, chosen from stored
 * settings, then reports the result to the server. onCreate fills the screen from values read
 * through ShareprefManager.getExamData and wires the support, preset-amount and submit buttons.
 * The submit handler checks the amount against stored bounds, then opens PointView, starts a
 * server-created UPI order, opens WebViewActivityes, or runs an in-app UPI payment through
 * EasyUpiPayment. The server-order path returns through onActivityResult with request code 999,
 * which confirms with a second server call. The in-app path returns through the
 * PaymentStatusListener callbacks, which share token, mobile, transactionId and the amount field,
 * so the amount must stay unchanged until the callbacks finish.
 */
package com.zenvetec.matkafuns;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.LoginResponse;
import com.zenvetec.matkafuns.model.MiniResponse;
import com.zenvetec.matkafuns.model.MiniSend;
import com.zenvetec.matkafuns.model.MinniResponse;
import com.zenvetec.matkafuns.model.MinniSend;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECAddPoint extends AppCompatActivity implements PaymentStatusListener {
    EditText amount;
    /**
     * token and mobile are filled in onCreate from the TOKEN and USERNAME keys and are passed with
     * every server request in this class.
     */
    String mobile,notifications,token,ORDERID;
    RelativeLayout progress;
    String adminupi ="1234567891@paytm";
    private static final String UPI = "1234567890@ybl";
    String output="NULL";
    String txnref = "";
    /**
     * transactionId is built in pay() and must stay the same until onTransactionSuccess sends it
     * with ADDFUND, so that the server record matches the UPI request.
     */
    String transcId, transactionId,status ;
    String TAG= "ADD_POINT";
    /**
     * Stays null until pay() builds a payment; it holds that payment so this activity can be
     * registered as its status listener.
     */
    EasyUpiPayment easyUpiPayment = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_point);
        progress = findViewById(R.id.progress);
        // Read once here and captured by the submit handler, so a change to this value during the
        // activity's life has no effect until it is recreated.
        String gatewaynew = ShareprefManager.getExamData("gatewaynew",ZENVETECAddPoint.this);

        CardView support = findViewById(R.id.supportt);
        support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is read on each tap, so the link always uses the current stored
                // value; an empty or null value shows a toast instead of opening the link.
                String whatsappData = ShareprefManager.getExamData("whatsapp", ZENVETECAddPoint.this);
                if (whatsappData != null && !whatsappData.isEmpty()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        String whatsappUrl = "https://wa.me/" + whatsappData;
                        intent.setData(Uri.parse(whatsappUrl));
                        // Restricting the intent to this package makes startActivity fail when the
                        // app is absent; the catch below turns that into a toast.
                        intent.setPackage("com.whatsapp");
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ZENVETECAddPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ZENVETECAddPoint.this, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        String wallet = ShareprefManager.getExamData("wallet", ZENVETECAddPoint.this);
        TextView wallets = findViewById(R.id.addmoneyy);
        wallets.setText("₹ " + wallet);
        // The player is shown only when a video id is stored; otherwise the WebView keeps its
        // layout visibility.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("yvideo", this) )) {
            WebView webview = findViewById(R.id.webview);
            webview.setVisibility(View.VISIBLE);
            // JavaScript is enabled because the embedded player needs it, and setting a plain
            // WebViewClient keeps page loads inside this view rather than handing them to a
            // browser.
            webview.getSettings().setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient());

            String videoId = ShareprefManager.getExamData("yvideo", this);
            String iframe = "<iframe width='100%' height='100%' src='https://www.youtube.com/embed/" + videoId + "'></iframe>";
            Log.d("aaaaaaaaaa",""+iframe);

            // loadData renders the iframe string directly as HTML, so the video id is placed into
            // the embed URL exactly as stored.
            webview.loadData(iframe, "text/html", "utf-8");
        }
        TextView pointss = findViewById(R.id.pointss);
        pointss.setText(ShareprefManager.getExamData("wallet",this));
        String yogesh = ShareprefManager.getExamData("notification123", ZENVETECAddPoint.this);
        TextView mtextk = findViewById(R.id.mtext);
        // An empty notice hides the text view completely; any other value is rendered as HTML, so
        // stored tags become formatting.
        if (TextUtils.isEmpty(yogesh)) {
            mtextk.setVisibility(View.GONE);
        } else {
            mtextk.setText(Html.fromHtml(yogesh));
        }

        amount = findViewById(R.id.amount);

        CardView button1 = findViewById(R.id.button1);
        CardView button2 = findViewById(R.id.button2);
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_CALL);
                // The number is read at tap time, and ACTION_CALL dials it without user
                // confirmation, which is why the CALL_PHONE check below is needed.
                i.setData(Uri.parse("tel:" + ShareprefManager.getExamData("call", ZENVETECAddPoint.this)));
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED) {
                    startActivity(i);
                } else {
                    // Without the permission this tap only asks for it, using request code 1, and
                    // no call is placed; the user has to tap again once permission is granted.
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},1);
                }
            }
        });
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The support message embeds the stored name and usercall values and is
                    // URL-encoded below, so spaces and line breaks survive inside the text query
                    // parameter.
                    String msg = "Hello, I want support."+"\nMy Name is "+ShareprefManager.getExamData("name", ZENVETECAddPoint.this)+"\n My Number is "+ShareprefManager.getExamData("usercall", ZENVETECAddPoint.this);

                    Uri uri = Uri.parse("https://api.whatsapp.com/send?phone="+ShareprefManager.getExamData("whatsapp", ZENVETECAddPoint.this)+"&text="+ URLEncoder.encode(msg, "UTF-8"));
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);

                    PackageManager packageManager = getPackageManager();
                    // Prefers the standard messaging package; if it is absent, the business
                    // package is tried, and if that is missing too, ActivityNotFoundException is
                    // caught and a toast is shown.
                    if (isAppInstalled("com.whatsapp", packageManager)) {
                        sendIntent.setPackage("com.whatsapp");
                        startActivity(sendIntent);
                    } else {
                        // Try to open WhatsApp Business if WhatsApp is not installed
                        sendIntent.setPackage("com.whatsapp.w4b");
                        startActivity(sendIntent);}
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(ZENVETECAddPoint.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();}

            }
        });


       Integer MD = Integer.valueOf(Integer.parseInt(ShareprefManager.getExamData("MD", ZENVETECAddPoint.this)));
        Integer MDA = Integer.valueOf(Integer.parseInt(ShareprefManager.getExamData("MDA", ZENVETECAddPoint.this)));

        AppCompatButton text1 = findViewById(R.id.payment1);
        AppCompatButton text2 = findViewById(R.id.payment2);
        AppCompatButton text3 = findViewById(R.id.payment3);
        AppCompatButton text4 = findViewById(R.id.payment4);
        AppCompatButton text5 = findViewById(R.id.payment5);
        AppCompatButton text6 = findViewById(R.id.payment6);

        // The preset buttons only fill the amount field; nothing is submitted until the submit
        // button runs its checks.
        text1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("100");

            }
        });
        text2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("500");

            }
        });
        text3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("1000");

            }
        });
        text4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("5000");

            }
        });text5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("10000");

            }
        });text6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                amount.setText("20000");

            }
        });
        LinearLayout layout3 = findViewById(R.id.extra3);
        LinearLayout layout2 = findViewById(R.id.extra2);
        // A non-empty extra1 swaps the visible payment section to extra2; the same key later makes
        // submit route to PointView.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("extra1", ZENVETECAddPoint.this))) {
            layout2.setVisibility(View.VISIBLE);
            layout3.setVisibility(View.GONE);
        }
        token = ShareprefManager.getExamData("TOKEN", ZENVETECAddPoint.this);
        mobile = ShareprefManager.getExamData("USERNAME", ZENVETECAddPoint.this);
        RelativeLayout back = findViewById(R.id.back);
        String not = ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this);
        // The notice card is shown only when notification1 is non-empty, and its text is rendered
        // as HTML.
        if (!TextUtils.isEmpty(ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this))) {
            CardView cards = findViewById(R.id.mtextdiv);
            cards.setVisibility(View.VISIBLE);
            TextView mtext = findViewById(R.id.mtextp);
            mtext.setVisibility(View.VISIBLE);
            mtext.setText(Html.fromHtml(""+ShareprefManager.getExamData("notification1", ZENVETECAddPoint.this)));
        }      back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZENVETECAddPoint.this, ZENVETECMain_Screen.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing main-screen instance and
                // finishes the activities above it, this one included, instead of stacking a new
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        // Captured by the submit handler, like gatewaynew, so routing uses the value read when the
        // screen was created.
        String paymethod =ShareprefManager.getExamData("upi", this);
        Log.d("aaaaaaaaa",""+paymethod);
        AppCompatButton submit = findViewById(R.id.submit);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = amount.getText().toString()+".00";
                // The empty check must come before the parseInt calls below, because parsing an
                // empty string throws.
                if (amount.getText().toString().isEmpty()) {
                    Toast.makeText(ZENVETECAddPoint.this, "Fill points", Toast.LENGTH_SHORT).show();
                    return;
                }
                RadioButton radioButton = findViewById(R.id.pay1);
                RadioButton radioButton1 = findViewById(R.id.pay2);
                RadioButton radioButton2 = findViewById(R.id.pay3);
                // The bounds are read again at click time so that current stored values apply;
                // both keys must hold decimal integers for parseInt to succeed.
                Integer MD = Integer.valueOf(Integer.parseInt(ShareprefManager.getExamData("MD", ZENVETECAddPoint.this)));
                Integer MDA = Integer.valueOf(Integer.parseInt(ShareprefManager.getExamData("MDA", ZENVETECAddPoint.this)));
                // With MD 100 and MDA 20000, an entry of 50 stops here with the minimum toast,
                // 25000 stops at the next check, and 500 passes on to routing.
                if (Integer.parseInt(amount.getText().toString()) < MD) {
                    Toast.makeText(ZENVETECAddPoint.this, "Minimum Deposit points  is " + MD + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Integer.parseInt(amount.getText().toString()) > MDA) {
                    Toast.makeText(ZENVETECAddPoint.this, "Maximum Deposit points  is " + MDA + " Rs", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Routing priority: a non-empty extra1 goes to PointView, then a non-empty
                // gatewaynew goes to a server order, then an empty upi goes to the web page, and
                // otherwise the in-app UPI payment runs.
                if (!TextUtils.isEmpty(ShareprefManager.getExamData("extra1", ZENVETECAddPoint.this))) {
                    String payMode = "1";
                    RadioButton pay = findViewById(R.id.payy2);
                    // payMode defaults to "1" and becomes "2" only when the payy2 radio button is
                    // checked; it is sent to PointView under the sssss extra.
                    if(pay.isChecked()){payMode = "2";}
                    Intent subInt = new Intent(ZENVETECAddPoint.this, PointView.class);
                    subInt.putExtra("amount", amount.getText().toString());
                    subInt.putExtra("sssss", payMode);
                    subInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(subInt);
                }
               else if(!TextUtils.isEmpty(gatewaynew)){
                    callCreateOrder();
                }
                else {
                    if(TextUtils.isEmpty(paymethod)) {
                        Intent intent = new Intent(ZENVETECAddPoint.this, WebViewActivityes.class);
                        intent.putExtra("amount", amount.getText().toString());
                        intent.putExtra("username", mobile);
                        startActivity(intent);
                    } else {
                        pay();}
                }
            }
        });
    }

    /**
     * Asks the server to create an order for the entered amount and, when the reply has status
     * true and a non-empty UPI intent string, opens that string as a URI and expects the result in
     * onActivityResult.
     */
    private void callCreateOrder() {
        // Retrofit builds an implementation of the api interface, and enqueue runs the request off
        // the main thread and delivers the callbacks back on it.
        api api = RetrofitClient.getRetrofit().create(api.class);
        Call<MiniResponse> call =
                api.mini(new MiniSend(mobile, token,
                        getString(R.string.subdomain),amount.getText().toString()));
        call.enqueue(new Callback<MiniResponse>() {
            @Override
            public void onResponse(Call<MiniResponse> call, Response<MiniResponse> response) {
                ZENVETECAddPoint.this.progress.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {

                        // A true status with an empty intent string ends silently: no app is
                        // opened and no message is shown.
                        if (!TextUtils.isEmpty(response.body().getUpiintent())){
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(response.body().getUpiintent()));
                            // Request code 999 is how onActivityResult recognises the return from
                            // this payment app.
                            startActivityForResult(intent, 999);

                        }
                    }  else {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }


            }
            @Override
            public void onFailure(Call<MiniResponse> call, Throwable t) {
                ZENVETECAddPoint.this.progress.setVisibility(View.GONE);
                Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for the 999 order request are handled; the confirmation call fires only
        // when the payment app returned RESULT_OK together with a data intent, and any other
        // return shows "Payment Failed !".
        if (requestCode == 999) {
            if (RESULT_OK == resultCode  && data != null) {
                api apii = RetrofitClient.getRetrofit().create(api.class);
                Call<MinniResponse> calll =
                        apii.minni(new MinniSend(mobile, token,
                                getString(R.string.subdomain), ""));
                calll.enqueue(new Callback<MinniResponse>() {
                    @Override
                    public void onResponse(Call<MinniResponse> call, Response<MinniResponse> response) {
                        ZENVETECAddPoint.this.progress.setVisibility(View.GONE);
                        if (response.isSuccessful() && response.body() != null) {
                            // On a true status the server message is shown and the user is
                            // returned to the main screen; on false the message is shown and the
                            // user stays here.
                            if (response.body().getStatus()) {
                                Log.d(" aaaaaaaaa ", " aaaaaaaaa "+ response.body().getMessage());

                                Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                Intent mainInt = new Intent(ZENVETECAddPoint.this, ZENVETECMain_Screen.class);
                                mainInt.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(mainInt);


                            } else {
                                Log.d(" aaaaaaaaaggg ", " aaaaaaaaahhhh "+ response.body().getMessage());

                                progress.setVisibility(View.GONE);
                                Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }


                    }
                    @Override
                    public void onFailure(Call<MinniResponse> call, Throwable t) {
                        ZENVETECAddPoint.this.progress.setVisibility(View.GONE);
                        Toast.makeText(ZENVETECAddPoint.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });



            } else {
                Toast.makeText(this, "Payment Failed !",
                        Toast.LENGTH_SHORT).show();
            }
        }

    }



    private void pay() {
        Random r = new Random();
        // The random number is turned into a string and then joined with the digits "20000" as
        // text, not added arithmetically.
        String s = r.nextInt(1800001) + "20000";
        // The current millisecond (0 to 999) is multiplied by 216000, so the largest value is
        // 215784000, which stays within int range; for example, millisecond 5 gives 1080000.
        int time = Calendar.getInstance().get(Calendar.MILLISECOND)*60*60*60;
        // The id is "TID", then the time value, then an 11-digit random number; for example,
        // millisecond 5 gives "TID1080000" followed by those 11 digits.
        transactionId = "TID" + time+generateID();

        // The payee address is read again here instead of using the value captured in onCreate, so
        // the address stored at payment time is the one used.
        String paymethod =ShareprefManager.getExamData("upi", this);
        EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                .with(PaymentApp.ALL)
                .setPayeeVpa_2(paymethod)
                .setPayeeName_2(getResources().getString(R.string.app_name))
                .setPayeeMerchantCode_2("001")
                .setTransactionId_2(transactionId)
                .setTransactionRefId_2(transactionId)
                .setDescription_2(transactionId)
                .setAmount_2(amount.getText().toString() + ".00");
        try {
            Uri uri =new Uri.Builder().build();
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            Intent chooser = Intent.createChooser(intent, "Pay with");

            // The payment is built and started only if the chooser intent resolves to an activity;
            // otherwise a toast asks the user to install a UPI app.
            if (chooser.resolveActivity(getPackageManager()) != null) {
                easyUpiPayment = builder.build();
                easyUpiPayment.setPaymentStatusListener(this);

                easyUpiPayment.startPayment();
            } else {
                Toast.makeText(this, "No UPI app found, please install one to continue", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        // Only SUCCESS, FAILURE and SUBMITTED are handled; any other status value falls through
        // the switch without any action.
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess();
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }
    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }
    /**
     * If the transaction status is success, reports the added funds to the server.
     * */
    private void onTransactionSuccess() {
        api api = RetrofitClient.getRetrofit().create(api.class);
        // Sends the amount still shown in the field together with the transactionId made by pay(),
        // so the field must not change between starting the payment and this call.
        Call<LoginResponse> call =
                api.ADDFUND(token, mobile,getString(R.string.subdomain),amount.getText().toString(),"",transactionId);
        call.enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().isStatus()) {

                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(ZENVETECAddPoint.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                                               // The reset and the clearing of the field run for
                                               // both true and false statuses, but only when the
                                               // response has a body.
                                               output="NULL";
                    amount.setText("");
                }

            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                Toast.makeText(ZENVETECAddPoint.this, t.getMessage() , Toast.LENGTH_SHORT).show();
            }
        });
    }
    /*
     * If the transaction status is in submitted state,
     * then shows "Pending | Submitted"
     * */
    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }
    /*
     * If the transaction status is failed,
     * then shows "Failed"
     * */
    private void onTransactionFailed() {
        toast("Failed");
    }
    public long generateID() {
        Random rnd = new Random();
        // The first digit is drawn from 1 to 9 and the other ten from 0 to 9, so the result always
        // has exactly 11 digits, from 10000000000 to 99999999999; that range exceeds int, which is
        // why a long is returned.
        char[] digits = new char[11];
        digits[0] = (char) (rnd.nextInt(9) + '1');
        for (int i = 1; i < digits.length; i++) {
            digits[i] = (char) (rnd.nextInt(10) + '0');
        }
        return Long.parseLong(new String(digits));
    }
    /** Method to show toast */
    private void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Parses a UPI response string of the form key=value joined by '&'; for example,
     * "txnId=a1&responseCode=00&Status=SUCCESS&txnRef=r9" gives status "success" and txnref "r9",
     * and the success toast is shown.
     */
    private void upiPaymentDataOperation(ArrayList<String> data) {
        if (isConnectionAvailable(ZENVETECAddPoint.this)) {
            String str = data.get(0);
            Log.e("UPIPAY", "upiPaymentDataOperation: "+str);
            String paymentCancel = "";
            // A null entry becomes "discard", which has no '=', so its single part is shorter than
            // two and sets paymentCancel, and the cancel toast is shown.
            if(str == null) str = "discard";
            String status = "";
            String response  ="";
            String approvalRef = "";
            String[] response_array = str.split("&");
            // This exact string, with empty ids and response code ZD, is treated as a user
            // cancellation before any parsing.
            if(str.equals("txnId=&responseCode=ZD&Status=FAILURE&txnRef=")){
                Toast.makeText(ZENVETECAddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
            }
            else {
                for (int i = 0; i < response_array.length; i++) {
                    String[] equalStr = response_array[i].split("=");
                    String[] txref = response_array[0].split("=");

                    if (equalStr.length >= 2) {
                        response = String.valueOf(txref[1]);
                        // Keys and the status value are compared in lowercase, so "Status=SUCCESS"
                        // and "status=success" both produce "success".
                        if (equalStr[0].toLowerCase().equals("Status".toLowerCase())) {
                            status = equalStr[1].toLowerCase();
                        }
                        // txnRef matches this first branch, so approvalRef is taken only from
                        // ApprovalRefNo.
                        if(equalStr[0].toLowerCase().equals("txnRef".toLowerCase())){
                            txnref = equalStr[1].toLowerCase();
                        }

                        else if (equalStr[0].toLowerCase().equals("ApprovalRefNo".toLowerCase()) || equalStr[0].toLowerCase().equals("txnRef".toLowerCase())) {
                            approvalRef = equalStr[1];
                        }
                    } else {
                        paymentCancel = "Payment cancelled by user.";
                    }
                }
            }
            if (status.equals("success")) {
                Toast.makeText(ZENVETECAddPoint.this, "Transaction successful.", Toast.LENGTH_SHORT).show();

                Log.e("UPI", "payment successfull: "+approvalRef);



            }
            else if("Payment cancelled by user.".equals(paymentCancel)) {
                Toast.makeText(ZENVETECAddPoint.this, "Payment cancelled by user.", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "Cancelled by user: "+approvalRef);
            }
            else {
                Toast.makeText(ZENVETECAddPoint.this, "Transaction failed.Please try again", Toast.LENGTH_SHORT).show();
                Log.e("UPI", "failed payment: "+approvalRef);
            }
        } else {
            Log.e("UPI", "Internet issue: ");
            Toast.makeText(ZENVETECAddPoint.this, "Internet connection is not available. Please check and try again", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Returns true only when the connectivity service exists and the active network reports
     * connected, connected-or-connecting and available; in every other case it returns false.
     */
    public static boolean isConnectionAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo != null && netInfo.isConnected()
                    && netInfo.isConnectedOrConnecting()
                    && netInfo.isAvailable()) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, so the
     * exception is turned into false and a successful lookup into true.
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

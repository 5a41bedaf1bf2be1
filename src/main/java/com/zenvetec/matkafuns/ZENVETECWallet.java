/*
 * Wallet hub screen. It shows the saved name and balance values, slides an image in from the right
 * and only then fills the main balance text. It wires buttons to add or withdraw funds, the
 * history lists, the passbook, other wallet screens and a WhatsApp chat. Every value shown is read
 * from saved preferences rather than fetched, so it reflects whatever other screens stored last.
 * Most navigation uses CLEAR_TOP, which closes any screens above an existing instance of the
 * target in this task.
 */
package com.zenvetec.matkafuns;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.zenvetec.matkafuns.storage.ShareprefManager;

public class ZENVETECWallet extends AppCompatActivity {

    /**
     * Field holding the image that the entry animation moves.
     */
    private ImageView mainImage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        String name = ShareprefManager.getExamData("name", ZENVETECWallet.this);
        TextView textname = findViewById(R.id.textname);
        textname.setText(name);

        mainImage=findViewById(R.id.main);

        // Converts 500 dp to pixels for this display so the start offset is the same physical
        // distance on any screen. At a density of 2.0 this is 1000 px.
        float translationXValue = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 500, getResources().getDisplayMetrics());

        // Set the translation X property of the ImageView to the converted value
        mainImage.setTranslationX(translationXValue);

        // Create an ObjectAnimator for the ImageView
        ObjectAnimator animator = ObjectAnimator.ofFloat(mainImage, "translationX", 0f);
        // The image moves from 500 dp right of its layout position back to 0 over one second.
        animator.setDuration(1000); // Set the duration of the animation in milliseconds
// Add an AnimatorListener to handle animation events
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // This method will be called when the animation ends
                String wallet = ShareprefManager.getExamData("wallet", ZENVETECWallet.this);
                // The "wallet" value is written only after the slide ends, so this text keeps its
                // layout value while the image is moving.
                TextView wallets=findViewById(R.id.text);
                wallets.setText("₹ "+wallet);
            }
        });
        // Start the animation
        animator.start();

        TextView textss = findViewById(R.id.textss);
        // A second balance, read from the "wbalance" key, is shown at once instead of waiting for
        // the animation.
        textss.setText("₹ "+ShareprefManager.getExamData("wbalance",ZENVETECWallet.this));
        ImageView back=findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECMain_Screen.class);
                // Screens above an existing main screen in this task are closed rather than a new
                // one being stacked on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        LinearLayout card2 = findViewById(R.id.addmoney);
        card2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECAddPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        LinearLayout card4 = findViewById(R.id.card4);
        card4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECWithdrawPoint.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        });

        LinearLayout layout7 = findViewById(R.id.section7);
        layout7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start another activity
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECHistory.class);
                intent.putExtra("type", "Winning History");
                // History screens take the same three extras as on the starline screen, with
                // "types" choosing the category. The bid list below opens a separate bid history
                // screen instead.
                intent.putExtra("types", "winning");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout layout8 = findViewById(R.id.section8);
        layout8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start another activity
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECBidHistory.class);
                intent.putExtra("type", "Bid History");
                intent.putExtra("types", "bid");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout addhis = findViewById(R.id.addhis);
        addhis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start another activity
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECHistory.class);
                intent.putExtra("type", "Add Fund History");
                intent.putExtra("types", "deposit");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        LinearLayout withdrawh = findViewById(R.id.withdrawh);
        withdrawh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Start another activity
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECHistory.class);
                intent.putExtra("type", "Withdraw History");
                intent.putExtra("types", "withdraw");
                intent.putExtra("para", "0");
                startActivity(intent);
            }
        });

        RelativeLayout b1=findViewById(R.id.b1);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, bidd.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        RelativeLayout b3=findViewById(R.id.b3);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ZENVETECWallet.this, activityfund.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        RelativeLayout b4=findViewById(R.id.b4);
        b4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                String whatsappData = ShareprefManager.getExamData("whatsapp", ZENVETECWallet.this);
                // A null or empty saved number shows a toast instead of building a link.
                if (whatsappData != null && !whatsappData.isEmpty()) {
                    // Create the intent
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    try {
                        // Construct the WhatsApp URI
                        String whatsappUrl = "https://wa.me/" + whatsappData;
                        intent.setData(Uri.parse(whatsappUrl));
                        // Limiting the intent to the WhatsApp package makes startActivity throw
                        // when that app is missing, and the catch turns this into a toast instead
                        // of a crash.
                        intent.setPackage("com.whatsapp"); // Open in WhatsApp directly
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(ZENVETECWallet.this, "WhatsApp is not installed or data is invalid.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Show message if no data found
                    Toast.makeText(ZENVETECWallet.this, "No data found to redirect to WhatsApp.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        RelativeLayout b2=findViewById(R.id.b2);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, Mainpassbook.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });


        CardView home=findViewById(R.id.homme);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ZENVETECWallet.this, ZENVETECMain_Screen.class);
                // Unlike the back button, these flags clear the whole task and start the main
                // screen as its only activity, so Back from there leaves the app.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }
}

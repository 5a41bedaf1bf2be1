/*
 * Contact screen that shows two phone numbers, an email address and a WhatsApp number read from
 * ShareprefManager. It turns four icons into actions that place a call, open an email chooser or
 * open a WhatsApp chat. Each action reads its value from the store again at tap time rather than
 * from the text views. Back returns to ZENVETECMain_Screen with FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.zenvetec.matkafuns;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ZENVETECContactus extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_contactus );
        RelativeLayout back=findViewById( R.id.back );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent( ZENVETECContactus.this,ZENVETECMain_Screen.class );
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
            }
        } );
         TextView call=findViewById( R.id.call );
         TextView call2=findViewById( R.id.call2 );
         TextView email=findViewById( R.id.email );
         TextView whatsapp=findViewById( R.id.whatsapp );
         // The displayed values come from the keys call, call2, useremail and whatsapp.
         call.setText( ShareprefManager.getExamData( "call",ZENVETECContactus.this ) );
        call2.setText( ShareprefManager.getExamData( "call2",ZENVETECContactus.this ) );
        email.setText( ShareprefManager.getExamData( "useremail",ZENVETECContactus.this ) );
        whatsapp.setText( ShareprefManager.getExamData( "whatsapp",ZENVETECContactus.this ) );

        ImageView img1=findViewById(R.id.img1);
        img1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing happens when the stored number is empty. ACTION_CALL dials directly, so
                // it needs the CALL_PHONE runtime permission. Without it, the permission is
                // requested with code 1 and this tap places no call.
                if (!TextUtils.isEmpty( ShareprefManager.getExamData( "call",ZENVETECContactus.this ) )) {
                    Intent i = new Intent( Intent.ACTION_CALL );
                    i.setData( Uri.parse( "tel:" + ShareprefManager.getExamData( "call",ZENVETECContactus.this )) );
                    if (ContextCompat.checkSelfPermission( getApplicationContext(),
                            Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED) {
                        startActivity( i );
                    } else {
                        requestPermissions( new String[]{Manifest.permission.CALL_PHONE}, 1 );
                    }
                }
            }
        });
        ImageView img2=findViewById( R.id.img2 );
        img2.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the first call icon, using the "call2" number.
                if (!TextUtils.isEmpty( ShareprefManager.getExamData( "call2",ZENVETECContactus.this ) )) {
                    Intent i = new Intent( Intent.ACTION_CALL );
                    i.setData( Uri.parse( "tel:" + ShareprefManager.getExamData( "call2",ZENVETECContactus.this )) );
                    if (ContextCompat.checkSelfPermission( getApplicationContext(),
                            Manifest.permission.CALL_PHONE ) == PackageManager.PERMISSION_GRANTED) {
                        startActivity( i );
                    } else {
                        requestPermissions( new String[]{Manifest.permission.CALL_PHONE}, 1 );
                    }
                }
            }
        });
        ImageView img3=findViewById( R.id.img3 );
        img3.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This action reads the "email" key, while the text view above shows the
                // "useremail" key, so the two can differ.
                if (!TextUtils.isEmpty( ShareprefManager.getExamData( "email", ZENVETECContactus.this) )) {
                    // Uri.fromParts builds a mailto address, and ACTION_SENDTO with it limits the
                    // chooser to email apps. The app name is the subject.
                    Intent emailIntent = new Intent( Intent.ACTION_SENDTO, Uri.fromParts( "mailto", "" + ShareprefManager.getExamData( "email",ZENVETECContactus.this ), null ) );
                    emailIntent.putExtra( android.content.Intent.EXTRA_SUBJECT, "" + getString( R.string.app_name ));
                    startActivity( Intent.createChooser( emailIntent, null) );
                }
            }
        });
        ImageView img4=findViewById( R.id.img4 );
        img4.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg;
                try {
                    // The user's "usercall" value goes into the message, which is URL-encoded as
                    // UTF-8 so the spaces and newline survive in the query string. The catch
                    // exists because URLEncoder.encode declares UnsupportedEncodingException.
                    msg = "Hello, I want support.\n My Number is " + ShareprefManager.getExamData( "usercall", ZENVETECContactus.this );
                    Uri uri = Uri.parse( "https://api.whatsapp.com/send?phone=" + ShareprefManager.getExamData( "whatsapp",ZENVETECContactus.this) + "&text=" + URLEncoder.encode( msg, "UTF-8" ) );
                    Intent sendIntent = new Intent( Intent.ACTION_VIEW, uri );
                    PackageManager pm = getPackageManager();
                    // The standard WhatsApp package is preferred. Otherwise the intent is pinned
                    // to the business package, and setPackage restricts which app may handle it.
                    if (isAppInstalled( "com.whatsapp", pm )) {
                        sendIntent.setPackage( "com.whatsapp" );
                        startActivity( sendIntent );
                    } else {
                        sendIntent.setPackage( "com.whatsapp.w4b" );
                        startActivity( sendIntent );
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reports whether the package is installed by asking PackageManager for its info: success
     * returns true, and NameNotFoundException returns false.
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

/*
 * Lets the user view and edit bank payout details. The fields are prefilled from values stored
 * through ShareprefManager and validated in a fixed order when submitted. They are then sent with
 * the UPDATE call and written back to the store only after the server reports success. A popup
 * confirms a successful save for two seconds. The back control returns to ZENVETECMain_Screen.
 */
package com.zenvetec.matkafuns;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.UpdateSendData;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.UpdateResponse;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZENVETECBank extends AppCompatActivity {
 /**
  * Holds the confirmation popup found in onCreate.
  */
 RelativeLayout savedPopup;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_bank );
        savedPopup=findViewById( R.id.popuuuuu );
        RelativeLayout back=findViewById( R.id.back );
        back.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent( ZENVETECBank.this,ZENVETECMain_Screen.class );
                // With CLEAR_TOP, an existing ZENVETECMain_Screen in the task is brought forward
                // and the activities above it are finished, instead of stacking a new copy.
                intent.setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP );
                startActivity( intent );
            }
        } );
        EditText accountname=findViewById( R.id.accountname );
        EditText account1=findViewById( R.id.account1 );
        EditText account2=findViewById( R.id.account2 );
        EditText branchaddress=findViewById( R.id.branchaddress );
        EditText ifsc=findViewById( R.id.ifsc );
        // Each field is filled only when its stored value is non-empty. TextUtils.isEmpty treats
        // null as empty, so a key that was never saved leaves the field blank.
        if (!TextUtils.isEmpty( ShareprefManager.getExamData( "BANKNAME",ZENVETECBank.this ))){
            accountname.setText( ""+ShareprefManager.getExamData( "BANKNAME",ZENVETECBank.this ) );
        }
        if (!TextUtils.isEmpty( ShareprefManager.getExamData( "ACCOUNT",ZENVETECBank.this ))){
            account1.setText( ""+ShareprefManager.getExamData( "ACCOUNT",ZENVETECBank.this ) );
        }
        // The confirm field is filled from the same ACCOUNT key, so previously saved details pass
        // the match check without being retyped.
        if (!TextUtils.isEmpty( ShareprefManager.getExamData( "ACCOUNT",ZENVETECBank.this ))){
            account2.setText( ""+ShareprefManager.getExamData( "ACCOUNT",ZENVETECBank.this ) );
        }
        if (!TextUtils.isEmpty( ShareprefManager.getExamData( "BRANCH",ZENVETECBank.this ))){
            branchaddress.setText( ""+ShareprefManager.getExamData( "BRANCH",ZENVETECBank.this ) );
        }
        if (!TextUtils.isEmpty( ShareprefManager.getExamData( "IFSC",ZENVETECBank.this ))){
            ifsc.setText( ""+ShareprefManager.getExamData( "IFSC",ZENVETECBank.this ) );
        }
        AppCompatButton btn=findViewById( R.id.submit );
        btn.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, each with its own toast.
                // The branchaddress field is the one whose message asks for the bank name; its
                // text is sent as the branch value and stored under BRANCH.
                if(branchaddress.getText().toString().isEmpty()){
                    Toast.makeText( ZENVETECBank.this, "Fill Bank Name", Toast.LENGTH_SHORT ).show();
                }
                else if(accountname.getText().toString().isEmpty()){
                    Toast.makeText( ZENVETECBank.this, "Fill Account Holder Name", Toast.LENGTH_SHORT ).show();
                }
                else if(account1.getText().toString().isEmpty()){
                    Toast.makeText( ZENVETECBank.this, "Fill Account Number", Toast.LENGTH_SHORT ).show();
                }
                else if(account2.getText().toString().isEmpty()){
                    Toast.makeText( ZENVETECBank.this, "Fill Confirm Account Number", Toast.LENGTH_SHORT ).show();
                }
                else if(!account2.getText().toString().equals(account1.getText().toString())) {
                    Toast.makeText( ZENVETECBank.this, "Account Number & Confirm Account Number Not Match", Toast.LENGTH_SHORT ).show();
                } else if(ifsc.getText().toString().isEmpty()){
                    Toast.makeText( ZENVETECBank.this, "Fill IFSC Code", Toast.LENGTH_SHORT ).show();
                }
                else {
                    // The request carries username, token and the subdomain string resource, then
                    // holder name, account number, IFSC and branch text in their fixed positions.
                    // Every other slot is an empty string, so argument order matters when editing
                    // this call.
                    api api= RetrofitClient.getRetrofit().create( com.zenvetec.matkafuns.api.api.class );
                    String token=ShareprefManager.getExamData( "TOKEN", ZENVETECBank.this);
                    String username=ShareprefManager.getExamData( "USERNAME", ZENVETECBank.this);
                    Call<UpdateResponse> call=api.UPDATE(new UpdateSendData(username,token,getString( R.string.subdomain),"","","",accountname.getText().toString(),
                            account1.getText().toString(),ifsc.getText().toString(),"","","",branchaddress.getText().toString(),
                            "","","","",""));
                    call.enqueue( new Callback<UpdateResponse>() {
                        @Override
                        public void onResponse(Call<UpdateResponse> call, Response<UpdateResponse> response) {
                            // Retrofit returns a null body for unsuccessful HTTP responses, so
                            // that case falls to the else branch. Values are stored only when the
                            // server's status is true, so the next prefill shows accepted data.
                            if(response.body() != null && response.body().isStatus()){
                                ShareprefManager.setExamData( "BANKNAME",accountname.getText().toString(),ZENVETECBank.this );
                                // Only the first account field is stored. The confirm field is
                                // refilled from this same key next time.
                                ShareprefManager.setExamData( "ACCOUNT",account1.getText().toString(),ZENVETECBank.this );
                                ShareprefManager.setExamData( "IFSC",ifsc.getText().toString(),ZENVETECBank.this );
                                ShareprefManager.setExamData( "BRANCH",branchaddress.getText().toString(),ZENVETECBank.this );
                                // This local lookup finds the same popup view as the field.
                                RelativeLayout savedPopup=findViewById( R.id.popuuuuu );
                                savedPopup.setVisibility( View.VISIBLE );
                                // A Handler created here posts to the main thread, which hides the
                                // popup 2000 ms after it appears.
                                new Handler().postDelayed( new Runnable() {
                                    public void run() {
                                        savedPopup.setVisibility( View.GONE );
                                    }
                                }, 2000L );
                            } else {
                                // A null body shows "Server error"; otherwise the server's own
                                // message is shown.
                                Toast.makeText( ZENVETECBank.this, response.body() == null ? "Server error" : response.body().getMessage(), Toast.LENGTH_SHORT ).show();
                            }
                        }

                        @Override
                        public void onFailure(Call<UpdateResponse> call, Throwable t) {
                            // Called when no response arrives at all, for example a network
                            // failure. The throwable's message is shown as-is.
                            Toast.makeText( ZENVETECBank.this, t.getMessage(), Toast.LENGTH_SHORT ).show();
                        }
                    } );
                }
            }
        } );
    }
}

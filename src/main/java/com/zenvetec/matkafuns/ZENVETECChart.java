/*
 * Opens a result chart screen titled with the game name from the launching intent and gives its
 * RecyclerView a four-column grid.
 */
package com.zenvetec.matkafuns;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.api.RetrofitClient;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.storage.ShareprefManager;

import java.util.List;

public class ZENVETECChart extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_chart );
        api api= RetrofitClient.getRetrofit().create( com.zenvetec.matkafuns.api.api.class );
        String token=ShareprefManager.getExamData( "TOKEN",ZENVETECChart.this );
        String username=ShareprefManager.getExamData( "USERNAME",ZENVETECChart.this );
        RecyclerView recyclerView=findViewById( R.id.recycler_view );
        recyclerView.setLayoutManager( new GridLayoutManager(this,4) );
        ProgressBar progress=findViewById( R.id.progress );
        // The launching intent must carry extras; otherwise getExtras() returns null and this line
        // throws.
        List list=(List) getIntent().getExtras().getSerializable("list");
        TextView txt=findViewById( R.id.name );
        // A missing "gamename" extra shows as "null Result Chart", because string concatenation
        // turns null into "null".
        txt.setText( getIntent().getStringExtra( "gamename" )+" Result Chart" );
    }
}

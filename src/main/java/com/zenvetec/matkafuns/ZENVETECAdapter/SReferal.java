/*
 * Shows DashboardGame markets in a RecyclerView and marks each row as holiday, running or closed.
 * A row counts as running only between its open and close times, compared as time of day. Status
 * is written to two views, statuss and TextStatus. The chart icon opens webactivity with the row's
 * chart data. The play icon either reports a message through OnItemClickListener or opens a game
 * screen, and para chooses which screen: ZENVETECGameStage for "1", NewGameFinal otherwise.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECGameStage;
import com.zenvetec.matkafuns.NewGameFinal;
import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.webactivity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SReferal  extends RecyclerView.Adapter<SReferal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private   SReferal.OnItemClickListener mListener;
    private api api;
    /**
     * Starts as null and is replaced by whatever the constructor receives. The play handler
     * compares it with "1".
     */
    String para=null;

    public   interface OnItemClickListener {
        /**
         * Receives a ready-made message, "Betting is Closed For Today" or "Today is Holiday", for
         * the caller to show.
         */
        void onViewClick(String message);

    }

    public SReferal(Context mCtx, List<DashboardGame> userList, String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para=para;
    }

    /**
     * Swaps in the given list object without copying it, so the caller's later changes to that
     * list show up on the next bind.
     */
    public  void set_list(List<DashboardGame> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(  SReferal.OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public  SReferal.UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.sreferal, parent, false);
        return new  SReferal.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final  SReferal.UserViewHolder holder, final int position) {
        final DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextResult.setText(data.getResult());
        holder.Texttime1.setText(data.getTime1());
        holder.Texttime2.setText(data.getTime2());

        String state="";

        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        // Status "0" means holiday. Any other value is checked against the open–close window.
        if (!data.getMarket_status().equals("0")) {
        try {
        Date openDate = parser.parse(data.getOpen_time());
        Date closeDate = parser.parse(data.getClose_time());

        Calendar rightNow = Calendar.getInstance();
        // Unpadded values such as "9:5" still parse as 09:05 under HH:mm. All three dates fall on
        // the same day, so only the time of day is compared.
        String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));  // 24 hour format
        String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
        Date userDate = parser.parse(Hr + ":" + Mm);
        // The window includes the open time and excludes the close time. With open 10:00 and close
        // 12:00: 10:00 and 11:59 are running, while 09:59 and 12:00 are closed. A window whose
        // open time is after its close time never counts as running.
        if (!userDate.before(openDate) && userDate.before(closeDate)) {
        state = "1";
        holder.statuss.setText("Betting is Running Now");
        holder.statuss.setTextColor(Color.parseColor("#008000"));
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextStatus.setText("Running Now");
        holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
        } else {
        state = "2";
        holder.TextStatus.setText("Closed for Today");
        holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        holder.statuss.setText("Betting is Closed Now");
        // Closed rows swap the play icon to wrongicon.
        holder.plays.setImageResource(R.drawable.wrongicon);
        holder.statuss.setTextColor(Color.parseColor("#FF0000"));

        }

        } catch (ParseException e) {
        // On a parse failure the state stays "" and both status views keep their earlier text.
        e.printStackTrace();
        }
        }
        else {

        holder.statuss.setText("Today is Holiday");
        holder.statuss.setTextColor(Color.parseColor("#2196F3"));
        holder.TextStatus.setText("Today is Holiday");
        holder.TextStatus.setTextColor(Color.parseColor("#2196F3"));
        }




        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mCtx,webactivity.class);
                intent.putExtra("ins","0");
                // The cast needs the chart object to be Serializable at run time, otherwise it
                // throws ClassCastException before the activity starts.
                intent.putExtra("list", (Serializable) data.getChart());
                intent.putExtra("gamename", data.getGame_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });
        String finalState = state;
        holder.plays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Holiday is checked again at click time, using the same field the bind used.
                if (!data.getMarket_status().equals("0")) {

                    // Only the closed state "2" is stopped here. A state of "" from a parse
                    // failure goes on to open a game screen.
                    if (finalState.equals("2")) {
                        mListener.onViewClick("Betting is Closed For Today");
                        return;
                    }

                    if (para.equals("1")) {
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        // Forwards para, which is always "1" on this branch.
                        intent.putExtra("para", para);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    } else {
                        // Any para other than "1" lands here. NewGameFinal gets fixed extras: game
                        // "1", disabled "enable", and empty maxtime and gamenamehindi.
                        Intent intent = new Intent(mCtx, NewGameFinal.class);
                        intent.putExtra("game", "1");
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("disabled", "enable");
                        intent.putExtra("maxtime", "");
                        intent.putExtra("gamenamehindi", "");
                        mCtx.startActivity(intent);
                    }
                } else {
                    // A holiday click both hands the message to the listener and shows its own
                    // short Toast.
                    mListener.onViewClick("Today is Holiday");
                    Toast.makeText(mCtx,"Market Off",Toast.LENGTH_SHORT).show();
                }
            }
        });
        }



    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is never reused across positions.
        return position;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName,statuss,Texttime1,Texttime2,TextStatus,TextResult;
        ImageView TextChart,plays;

        public UserViewHolder(View itemView, final   SReferal.OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            plays = itemView.findViewById(R.id.play);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            TextChart = itemView.findViewById(R.id.chart);
            statuss=itemView.findViewById(R.id.statuss);

        }
    }
}

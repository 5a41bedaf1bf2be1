/*
 * Shows a list of DashboardGame markets in a RecyclerView and decides, for each row, whether its
 * market is on holiday, running or closed. onBindViewHolder compares the current hour and minute
 * with the row's close time. Both are parsed with the same HH:mm pattern, so only the time of day
 * counts. The chosen state is captured by the play icon's click handler. That handler either
 * reports a holiday or closed market through OnItemClickListener or starts ZENVETECGameStage. The
 * para value given to the constructor hides the play icon and status ("1") or turns on the play
 * action ("0"). The chart click and the holiday and closed play paths call mListener directly, so
 * setOnItemClickListener is expected to run before rows can be clicked.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECGameStage;
import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Referal  extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    private api api;
    String para;

    public interface OnItemClickListener {

        /**
         * A chart click passes the row's name, open time, close time and week. The play icon on a
         * holiday or closed market passes the name, an empty open time, "2" in the close-time slot
         * and an empty week.
         */
        void onViewClick(String gamename,String opentime,String closetime,String week);

    }

    public Referal(Context mCtx, List<DashboardGame> userList,String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para=para;
    }

    /**
     * Clears and refills the list object handed to the constructor rather than replacing it, so
     * the caller's list changes too.
     */
    public  void set_list(List<DashboardGame> newList){
        userList.clear();
        userList.addAll(newList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.referal, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final DashboardGame data = userList.get(position);
        holder.TextName.setText(data.getGame_name());
        holder.TextStatus.setText(data.getMarket_status());
        holder.TextResult.setText(data.getResult());
        holder.weektext.setText(data.getWeek());
        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("DEBUG_CLICK", "Chart Clicked: " + data.getGame_name());
                mListener.onViewClick(data.getGame_name(),data.getOpen_time(),data.getClose_time(),data.getWeek());
            }
        });
        // Concatenating with an empty string turns the value into text whatever its type, so
        // setText always receives a CharSequence.
        holder.TextTime1.setText(""+data.getTime1());
        holder.TextTime2.setText(""+data.getTime2());
        // Stays "" on a holiday or when parsing fails, becomes "1" while running and "2" once
        // closed. The play handler reads it later through finalState.
        String state="";
        // A status of "0" takes the Holiday branch. Any other value is checked against the close
        // time.
        if (!data.getMarket_status().equals("0")) {
            SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
            try {
                Date closeDate = parser.parse(data.getClose_time());

                Calendar rightNow = Calendar.getInstance();
                // The hour and minute are not zero-padded, so 9:05 gives "9:5". The HH:mm parser
                // still reads that as 09:05, and both dates land on the same day, so before()
                // compares only the time of day.
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));  // 24 hour format
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr + ":" + Mm);


                // before() is strict. With a close time of 18:00, the row is closed at 18:00
                // exactly, while 17:59 still counts as running.
                if (userDate.before(closeDate)) {
                    state="1";

                    holder.TextStatus.setText("Market is running now");
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));

                } else {
                    state="2";
                    holder.TextStatus.setText("Betting is closed for today");
                    holder.plays.setImageResource(R.drawable.wrongicon);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
                }

            } catch (ParseException e) {
                // On a parse failure the state stays "" and TextStatus keeps the raw market status
                // set above.
                e.printStackTrace();
            }

        }else
        {
                holder.TextStatus.setText("Holiday");
                holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
            }

        // Runs after the status text is set, so in mode "1" the row shows only name, times,
        // result, week and chart.
        if(para.equals("1"))
        {
            holder.plays.setVisibility(View.GONE);
            holder.TextStatus.setVisibility(View.GONE);
        }
        // A copy is needed because the anonymous listener may capture only effectively final
        // locals.
        String finalState = state;
            holder.plays.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only mode "0" reacts to the play icon. Any other para makes the click do
                    // nothing.
                    if(para.equals("0")) {
                        if (data.getMarket_status().equals("0")) {

                            // Returns early so a holiday market never reaches the game screen. The
                            // device vibrates for 100 ms as feedback.
                            mListener.onViewClick(data.getGame_name(), "", "2","");
                            final Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);
                            return;
                        }
                        // A state of "" (parse failure) is neither holiday nor "2", so it falls
                        // through and opens the game screen.
                        if (finalState.equals("2")) {
                            final Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                            vibe.vibrate(100);
                            mListener.onViewClick(data.getGame_name(), "", "2","");
                            return;
                        }
                        Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                        intent.putExtra("gamename", data.getGame_name());
                        intent.putExtra("opentime", data.getOpen_time());
                        intent.putExtra("closetime", data.getClose_time());
                        intent.putExtra("para","0");
                        // Needed for startActivity to work when mCtx is not an Activity context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mCtx.startActivity(intent);
                    }

                }
            });
        }




    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only reused for the
     * same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the row's views once. The listener argument is not kept.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextName,TextTime1,TextTime2,TextStatus,TextResult,weektext;
        ImageView TextChart,plays;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.text_open_time_value);
            TextTime2 = itemView.findViewById(R.id.text_close_time_value);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            TextChart = itemView.findViewById(R.id.chart);
            plays = itemView.findViewById(R.id.play);
            weektext = itemView.findViewById(R.id.week);

        }
    }
}

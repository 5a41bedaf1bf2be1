/*
 * Shows DashboardGame markets as cards with the game name, result, two time labels and a status
 * worked out from the device clock. For a market whose status is not "0", onBindViewHolder parses
 * the open and close times as "HH:mm" and compares them with the current hour and minute. It
 * stores "1" (running) or "2" (closed) in state, and the play button's click handler captures that
 * value. Tapping play on a running market starts one of two game-stage activities, chosen by para.
 * Tapping play on a closed or off market vibrates the device and passes the game name to
 * OnItemClickListener. The chart icon opens chartsss with the game name.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.ZENVETECGameStage;
import com.zenvetec.matkafuns.MMAPPSGGameStage;
import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.chartsss;
import com.zenvetec.matkafuns.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {

    private api api;
    private Context mCtx;
    private List<DashboardGame> userList;
    /**
     * Called with the game name when play is tapped on a closed or off market, so it must be set
     * through setOnItemClickListener before such a tap.
     */
    private OnItemClickListener mListener;
    /**
     * Fixed by the constructor. A play tap on a running market compares it with equals, so it must
     * not be null by then.
     */
    String para =null;

    public GReferal(Context mCtx, List<DashboardGame> userList,String para) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.para =para;
    }

    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.greferal, parent, false);

        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGame user = userList.get(position);
        holder.TextName.setText(user.getGame_name());
        holder.TextResult.setText(user.getResult());
        holder.Texttime1.setText("" + user.getTime1());
        holder.Texttime2.setText("" + user.getTime2());
        // Stays "" when the market is off or parsing fails. In the parse-failure case, tapping
        // play on an active market takes the same path as a running market.
        String state = "";
        // Parsing with "HH:mm" gives Dates on the same epoch day, so only the hour and minute
        // affect the comparison.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        // A status of "0" means the market is off. Any other value, including an unexpected one,
        // goes on to the time check.
        if (!user.getMarket_status().equals("0")) {

            try {
                Date openDate = parser.parse(user.getOpen_time());
                Date closeDate = parser.parse(user.getClose_time());


                Calendar rightNow = Calendar.getInstance();
                // The hour and minute are not zero-padded, so 9:05 becomes "9:5". Lenient
                // SimpleDateFormat parsing still reads this as 09:05.
                String Hr = String.valueOf(rightNow.get(Calendar.HOUR_OF_DAY));
                String Mm = String.valueOf(rightNow.get(Calendar.MINUTE));
                Date userDate = parser.parse(Hr + ":" + Mm);

                // The window includes the open time and excludes the close time. With open "10:00"
                // and close "12:00", 10:00 and 11:59 count as running and 12:00 counts as closed.
                // If the close time is earlier than the open time, no time meets both tests, so
                // the market always shows as closed.
                if (!userDate.before(openDate) && userDate.before(closeDate)) {
                    state = "1";
                    holder.TextStatus.setText("Betting is Running now");
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mCtx, R.color.white)); // a reused row may be a closed one's
                    holder.plays.setVisibility(View.VISIBLE);
                    holder.TextStatus.setTextColor(Color.parseColor("#4CAF50"));
                } else {
                    state = "2";
                    holder.TextStatus.setText("Betting is Closed for Today");
                    // A closed market gets a pink card and its play button is hidden.
                    holder.cardView.setCardBackgroundColor(ContextCompat.getColor(mCtx, R.color.pink));
                    holder.plays.setVisibility(View.GONE);
                    holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));

                }
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            // This branch changes only the status text and colour. The card colour and play
            // visibility stay as the layout or an earlier bind left them.
            holder.TextStatus.setText("Market Off");
            holder.TextStatus.setTextColor(Color.parseColor("#BD2014"));
        }
        holder.TextChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, chartsss.class);
                intent.putExtra("gamename", user.getGame_name());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mCtx is not an Activity
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });
        // The anonymous listener needs an effectively final copy. The value is fixed at bind time,
        // so a row keeps its running or closed state until it is bound again, even after the clock
        // passes the close time.
        final String finalState = state;
        holder.plays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!user.getMarket_status().equals("0")) {
                    // For a closed market, the listener is notified first and then the device
                    // vibrates for 100 ms.
                    if (finalState.equals("2")) {
                        mListener.onViewClick(user.getGame_name());
                        Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                        vibe.vibrate(100);
                    } else {
                        // When para is "1", ZENVETECGameStage opens and para is forwarded. Any
                        // other value opens MMAPPSGGameStage with fixed extras instead.
                        if (para.equals("1")) {
                            Intent intent = new Intent(mCtx, ZENVETECGameStage.class);
                            intent.putExtra("gamename", user.getGame_name());
                            intent.putExtra("opentime", user.getOpen_time());
                            intent.putExtra("closetime", user.getClose_time());
                            intent.putExtra("para", para);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(intent);
                        } else {

                            Intent intent = new Intent(mCtx, MMAPPSGGameStage.class);
                            intent.putExtra("game", "1");
                            intent.putExtra("gamename", user.getGame_name());
                            intent.putExtra("opentime", user.getOpen_time());
                            intent.putExtra("closetime", user.getClose_time());
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("disabled", "enable");
                            intent.putExtra("maxtime", "");
                            intent.putExtra("gamenamehindi", "");
                            mCtx.startActivity(intent);
                        }
                    }

                } else {
                    // For an off market, the order is reversed compared with the closed branch:
                    // vibrate first, then notify the listener.
                    Vibrator vibe = (Vibrator) mCtx.getSystemService(Context.VIBRATOR_SERVICE);
                    vibe.vibrate(100);
                    mListener.onViewClick(user.getGame_name());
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
        // Each position gets its own view type, so a recycled card goes back only to the same
        // position.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextName;
        CardView cardView;
        TextView Texttime1;
        TextView Texttime2;
        TextView TextResult;
        TextView TextStatus;
        ImageView TextChart;
        CardView plays;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            cardView = itemView.findViewById(R.id.cardcolor);
            Texttime1 = itemView.findViewById(R.id.time1);
            Texttime2 = itemView.findViewById(R.id.time2);
            TextResult = itemView.findViewById(R.id.result);
            TextStatus = itemView.findViewById(R.id.availble);
            TextChart = itemView.findViewById(R.id.chart);
            plays = itemView.findViewById(R.id.play);


        }
    }

    /**
     * Receives the name of a market whose play button was tapped while the market was closed or
     * off.
     */
    public interface OnItemClickListener {
        void onViewClick(String name);
    }


}

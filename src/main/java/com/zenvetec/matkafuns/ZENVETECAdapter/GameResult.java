/*
 * Shows one row per DashboardGame with the game name and two text links, both of which open
 * webactivity. The two links differ only in the extra key that carries the game name: the jodi
 * link uses "gamename" and the panel link uses "gamenames". The caller sets the list through the
 * constructor or set_list.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;
import com.zenvetec.matkafuns.webactivity;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {

    private api api;
    private Context mCtx;
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    String ins;

    public GameResult(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        // Replaces the list reference and rebinds every visible row.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, parent, false);

        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final DashboardGame data = userList.get(position);
        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        holder.TextGameName.setText("" + data.getGame_name());
        holder.TextJodi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FLAG_ACTIVITY_NEW_TASK is needed because mCtx may not be an Activity context.
                Intent intent = new Intent(mCtx, webactivity.class);
                intent.putExtra("gamename", data.getGame_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });
        holder.TextPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mCtx, webactivity.class);
                // Same target as the jodi link, but the name goes under "gamenames" instead of
                // "gamename".
                intent.putExtra("gamenames", data.getGame_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(intent);

            }
        });


    }

    /**
     * There is no getItemViewType override here, so holders are recycled across positions. That
     * works because every bind sets the name and both click listeners again.
     */
    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Holds the name view and the two link views found in the chart_new layout.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextGameName;
        ImageView ImageViews;
        TextView TextJodi;
        TextView TextPanel;
        TextView Textthree;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextGameName = itemView.findViewById(R.id.gamename);
            TextJodi = itemView.findViewById(R.id.jodis);
            TextPanel = itemView.findViewById(R.id.panels);


        }
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String s, int re);
    }


}

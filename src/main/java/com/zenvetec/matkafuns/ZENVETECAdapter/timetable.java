/*
 * Shows a list of DashboardGame rows in a RecyclerView, inflating the timetableshow layout for
 * each row and filling three text views with the game name, time1 and time2. The list is held by
 * reference and can be swapped with set_list, which redraws every row. A click listener stored
 * beforehand is handed to each new holder as it is created.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.DashboardGame;

import java.util.List;

public class timetable extends RecyclerView.Adapter<timetable.UserViewHolder> {

    private Context mCtx;
    private api api;
    String ins;
    /**
     * Held by reference, not copied; getItemCount and onBindViewHolder read it directly, so it
     * must be non-null.
     */
    private List<DashboardGame> userList;


    public timetable(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onViewClick(int position, String contacts,int id);
    }

    public void set_list(List<DashboardGame> userList) {
        this.userList = userList;
        // Redraws all rows, because the adapter is not told which entries changed between the old
        // and the new list.
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.timetableshow, parent, false);
        return new UserViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {

        DashboardGame game = userList.get(position);

        // Concatenating with an empty string turns a null field into the text "null" instead of
        // throwing.
        holder.TextName.setText(""+game.getGame_name());
        holder.Textone.setText(""+game.getTime1());
        holder.Texttwo.setText(""+game.getTime2());

    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder  {

        ImageView ImageViews;
        TextView TextName,Texttwo,Textthree,Textone;

        public UserViewHolder(View itemView,OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename);
            Textone =  itemView.findViewById(R.id.jodis);
            Texttwo = itemView.findViewById(R.id.panels);

        }

    }
}

/*
 * Turns a list of PaymentResponseData records into bidwallet_data rows, one row per record. The
 * caller passes the list to the constructor or to set_list. UserViewHolder looks up each row's
 * text views once, and onBindViewHolder then copies the record's fields into them. The record's
 * type decides how the amount looks: "received" is green, and any other non-empty type is red with
 * a "Debit" prefix.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.PaymentResponseData;

import java.util.List;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.UserViewHolder> {

    private api api;
    private Context mCtx;
    /**
     * The list is held by reference, so changes the caller makes to it appear only after set_list
     * or another notify call.
     */
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;

    public BidHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged, which makes RecyclerView rebind every visible
     * row from the new list.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.bidwallet_data, parent, false);

        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // The date and time are joined with " , ", so date D and time T show as "D , T".
        holder.TextDate.setText(data.getDate() + " , " + data.getTime());
        holder.Textdigit.setText(data.getBidnumber());
        holder.Texttype.setText(data.getGametype());
        holder.Textbidd.setText(data.getBidd());
        holder.Textdatee.setText(data.getDate());
        holder.Textremark.setText(data.getRemarkk());
        // If the type is null or empty, this block is skipped and both amount views keep the text
        // and colour they already had.
        if (!TextUtils.isEmpty(data.getType())) {
            if (data.getType().equals("received")) {
                Log.d("bbbbbbbbbb", "Aaaa" + data.getAmount());
                holder.TextAmount.setText(data.getAmount());
                // The ".00" is appended to the raw amount text, so "500" shows as "500" in
                // TextAmount and as "500.00" in TextAmounts.
                holder.TextAmounts.setText(data.getAmount() + ".00");
                holder.TextAmount.setTextColor(Color.parseColor("#4CAF50"));
                holder.TextAmounts.setTextColor(Color.parseColor("#4CAF50"));
            } else {
                holder.TextAmount.setText(data.getAmount());
                // Any non-empty type other than exactly "received" comes here, so "200" shows as
                // "200" and as "Debit 200.00", both in red.
                holder.TextAmounts.setText("Debit " + data.getAmount() + ".00");
                holder.TextAmount.setTextColor(Color.parseColor("#ff0000"));
                holder.TextAmounts.setTextColor(Color.parseColor("#ff0000"));

            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type. RecyclerView therefore reuses a holder only for the
        // same position and creates a new holder for every other position. onCreateViewHolder
        // ignores viewType, so every row uses the same layout.
        return position;
    }

    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the row's views once per holder so that binding needs no findViewById calls.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark;
        TextView TextDate;
        TextView TextAmount, TextAmounts;
        TextView Textdigit, Textbidd, Texttype, Textdatee, Textremark;
        LinearLayout colorrr;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            TextAmounts = itemView.findViewById(R.id.amounts);
            Textdigit = itemView.findViewById(R.id.digitt);
            Textbidd = itemView.findViewById(R.id.bidid);
            Textdatee = itemView.findViewById(R.id.singledate);
            Texttype = itemView.findViewById(R.id.type);
            Textremark = itemView.findViewById(R.id.remarkk);



        }
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String s, int re);
    }


}

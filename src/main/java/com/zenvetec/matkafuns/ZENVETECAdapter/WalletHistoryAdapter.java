/*
 * Shows wallet transactions as rows with a remark, the date and time joined by " , ", and an
 * amount labelled as credit or debit. The label depends only on the transaction type: "received"
 * gives a green credit line, and any other non-empty type gives a red debit line. set_list swaps
 * in a new list object and redraws every row.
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

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public interface OnItemClickListener {

        void onViewClick(int position, String items, int para);

    }

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Replaces the list reference without copying, so later edits to the caller's list show up on
     * the next bind.
     */
    public void set_list(List<PaymentResponseData> userList){
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // For example, a date of "12-05" and a time of "10:30" show as "12-05 , 10:30".
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());

        // TextUtils.isEmpty treats null and "" alike. Those rows skip both amount views, leaving
        // whatever text they already hold.
        if (!TextUtils.isEmpty(data.getType())) {
            // The match is exact and case-sensitive, so "Received" takes the debit branch.
            if (data.getType().equals("received")) {
                Log.d("bbbbbbbbbb","Aaaa"+data.getAmount());
                holder.TextAmount.setText("Amount :" + data.getAmount());
                // The ".00" is appended as text, so an amount of 250 shows "Credit 250.00".
                holder.TextAmounts.setText("Credit " + data.getAmount() + ".00");
                holder.TextAmounts.setTextColor(Color.parseColor("#4CAF50"));


            } else {

                holder.TextAmount.setText("Amount :" + data.getAmount());
                holder.TextAmounts.setText("Debit " + data.getAmount() + ".00");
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
        // Returning the position makes each row its own view type, so holders are not shared
        // between positions.
        return position;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the row's views once when the holder is created. colorrr is never looked up here.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark,TextDate,TextAmounts;
        LinearLayout colorrr;
        TextView TextAmount;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            TextAmounts = itemView.findViewById(R.id.amounts);

        }
    }
}

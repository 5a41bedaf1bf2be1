/*
 * Shows winning entries from PaymentResponseData with a remark, the date and time, the won amount
 * in green with a plus sign, the balance before, and the current balance. Binding has no branches,
 * so every row looks the same apart from its data. set_list replaces the list reference and
 * redraws all rows, and getItemViewType gives each position its own view type.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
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

public class WiningAdapter extends RecyclerView.Adapter<WiningAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public interface OnItemClickListener {

        void onViewClick(int position, String items, int para);

    }

    public WiningAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Stores the given list object itself, so the adapter reads the caller's list from then on.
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.wininglayout, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // The date and time are joined with " , ", for example "12-05 , 10:30".
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // The plus sign is text only, so an amount of 500 shows as "+500" whatever its sign.
        holder.transamount.setText("+"+data.getAmount());
        holder.transamount.setTextColor(Color.parseColor("#4CAF50"));
        holder.priviousamount.setText(data.getBamount());
        // The current balance comes from getAamount, while the row above takes the earlier balance
        // from getBamount.
        holder.amountcur.setText("Current Balance : "+data.getAamount());
        holder.amountcur.setTextColor(Color.parseColor("#4CAF50"));

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Gives each row a separate view type, so RecyclerView creates a holder per position
        // instead of sharing them.
        return position;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Caches every view lookup for one row. The listener passed in is not stored.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark,TextDate,TextAmount,TextAmounts,transamount,priviousamount,amountcur;
        LinearLayout colorrr;

        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            TextAmounts = itemView.findViewById(R.id.amounts);
            colorrr = itemView.findViewById(R.id.colorrr);
            transamount = itemView.findViewById(R.id.transamount);
            priviousamount = itemView.findViewById(R.id.priviousamount);
            amountcur = itemView.findViewById(R.id.amountcur);

        }
    }
}

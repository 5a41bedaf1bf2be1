/*
 * Shows withdrawal requests from PaymentResponseData with a remark, the date and time, and the
 * amount prefixed by "- ". Each row's status picks a colour scheme. "success" gets green with
 * button_design3, "pending" gets amber with button_design6, and any other non-empty status gets
 * red with button_design2. In all three cases the type badge shows the payment mode, and the div
 * view and amount share the chosen colour. set_list replaces the list reference and redraws
 * everything.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.api.api;
import com.zenvetec.matkafuns.model.PaymentResponseData;

import java.util.List;

public class WithdrawAdapter extends RecyclerView.Adapter<WithdrawAdapter.UserViewHolder> {
    private Context mCtx;
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private api api;

    public interface OnItemClickListener {

        void onViewClick(int position, String items, int para);

    }

    public WithdrawAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Keeps the passed list object itself rather than a copy, so the caller's later edits appear
     * on the next bind.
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
        View view = LayoutInflater.from(mCtx).inflate(R.layout.withdraw_data, parent, false);
        return new UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(final UserViewHolder holder, final int position) {
        final PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        holder.TextDate.setText(data.getDate()+" , "+data.getTime());
        // The minus sign is prepended as text, so an amount of 300 shows "- 300".
        holder.TextAmount.setText("- "+data.getAmount());
        // Null and empty statuses count alike here. Such rows skip the badge, div and amount
        // colour, keeping whatever those views already show.
        if (!TextUtils.isEmpty(data.getStatus())) {
            // The comparison is exact and case-sensitive, so "Success" or "SUCCESS" falls to the
            // red branch.
            if (data.getStatus().equals("success")) {
                holder.Texttype.setBackgroundResource(R.drawable.button_design3);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#4bab43"));
                holder.TextAmount.setTextColor(Color.parseColor("#4bab43"));

            }

            else if(data.getStatus().equals("pending")){
                holder.Texttype.setBackgroundResource(R.drawable.button_design6);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#FFC107"));
                holder.TextAmount.setTextColor(Color.parseColor("#FFC107"));

            } else {
                holder.Texttype.setBackgroundResource(R.drawable.button_design2);
                holder.Texttype.setText(data.getMode());
                holder.div.setBackgroundColor(Color.parseColor("#ea3333"));
                holder.TextAmount.setTextColor(Color.parseColor("#ea3333"));
            }
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row a unique view type, so holders are only reused for
        // the same position.
        return position;
    }
    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Holds the five views looked up once per row. The listener argument is accepted but not kept.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark,TextDate,Texttype,TextAmount, div;
        public UserViewHolder(View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            Texttype = itemView.findViewById(R.id.type);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);

        }
    }
}

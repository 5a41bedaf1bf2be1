/*
 * Shows passbook rows built from PaymentResponseData. Each row shows the remark, the date and
 * time, and three amount strings placed in the previous, transaction and current amount views. The
 * caller sets the list through the constructor or set_list. onBindViewHolder copies the strings
 * unchanged and does no arithmetic.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.model.PaymentResponseData;

import java.util.List;

public class PassbookAdapter extends RecyclerView.Adapter<PassbookAdapter.UserViewHolder> {
    private final Context mCtx;
    private List<PaymentResponseData> userList;

    public PassbookAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Swaps the list reference and triggers a full rebind of the visible rows.
     */
    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.activity_mainpassbookkk, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        PaymentResponseData data = userList.get(position);
        holder.TextRemark.setText(data.getRemark());
        // Date D and time T are shown as "D , T".
        holder.TextDate.setText(data.getDate() + " , " + data.getTime());
        // getBamount goes into the previous-amount view and getAamount into the current-amount
        // view. The three strings are shown exactly as received.
        holder.Textprevious.setText(data.getBamount());
        holder.Texttransaction.setText(data.getAmount());
        holder.Textcurrent.setText(data.getAamount());
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it identifies a slot in the list, not a record.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the position it was
        // created for.
        return position;
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextRemark;
        TextView TextDate;
        TextView Textprevious;
        TextView Texttransaction;
        TextView Textcurrent;

        public UserViewHolder(View itemView ) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remarkk);
            TextDate = itemView.findViewById(R.id.datetime);
            Textprevious = itemView.findViewById(R.id.previousamt);
            Texttransaction = itemView.findViewById(R.id.transactionamt);
            Textcurrent = itemView.findViewById(R.id.currentamt);
        }

    }
}

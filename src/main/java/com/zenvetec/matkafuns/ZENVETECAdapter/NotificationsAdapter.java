/*
 * Shows notification rows from PaymentResponseData records. Each row shows the remark as
 * HTML-styled text and the date as plain text, in the notification_data layout. The caller sets
 * the list through the constructor or set_list, and binding attaches no click handling.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {

    private Context mCtx;
    private List<PaymentResponseData> userList;
    /**
     * Passed into each new holder in onCreateViewHolder.
     */
    private NotificationsAdapter.OnItemClickListener mListener;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    public void set_list(List<PaymentResponseData> userList) {
        this.userList = userList;
        // Makes RecyclerView rebind all visible rows from the replacement list.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(NotificationsAdapter.OnItemClickListener listener) {
        mListener = listener;
    }


    @Override
    public NotificationsAdapter.UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);

        return new NotificationsAdapter.UserViewHolder(view, mListener);
    }

    @Override
    public void onBindViewHolder(NotificationsAdapter.UserViewHolder holder, int position) {
        final PaymentResponseData data = userList.get(position);
        // Html.fromHtml turns markup into styled text, so a remark of "<b>Won</b>" shows "Won" in
        // bold.
        holder.TextRemark.setText(Html.fromHtml(data.getRemark()));
        holder.TextDate.setText(data.getDate());
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    /**
     * Looks up the remark and date views once per row.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark;
        TextView TextDate;

        public UserViewHolder(View itemView, final NotificationsAdapter.OnItemClickListener listner) {
            super(itemView);
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);

        }
    }

    public interface OnItemClickListener {
        void onViewClick(int position, String s, int re);
    }


}

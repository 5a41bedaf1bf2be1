/*
 * Shows Notificationlist items in notification_data rows, with the title, description and remark2
 * each rendered through Html.fromHtml. The list is given only to the constructor, and nothing in
 * this class replaces it.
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
import com.zenvetec.matkafuns.model.Notificationlist;

import java.util.List;

public class NotificationssAdapter extends RecyclerView.Adapter<NotificationssAdapter.UserViewHolder> {

    private final Context mCtx;
    /**
     * Held by reference. Edits made to it elsewhere show only after the adapter is notified.
     */
    private List<Notificationlist> notificationss;

    public NotificationssAdapter(Context mCtx, List<Notificationlist> notificationss) {
        this.mCtx = mCtx;
        this.notificationss = notificationss;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        final Notificationlist notif = notificationss.get(position);
        // Each field is parsed as HTML, so tags such as <b> appear as styling rather than literal
        // text.
        holder.TextTitle.setText(Html.fromHtml(notif.getNtitle()));
        holder.TextDescription.setText(Html.fromHtml(notif.getNdesc()));
        holder.remark2.setText(Html.fromHtml(notif.getRemark2()));
    }

    @Override
    public int getItemCount() {
        return notificationss.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        TextView TextTitle;
        TextView TextDescription,remark2;

        public UserViewHolder(View itemView) {
            super(itemView);
            // Both this adapter and NotificationsAdapter inflate notification_data, but this one
            // reads different view ids: remarkkkk, dateee and remark2.
            TextTitle = itemView.findViewById(R.id.remarkkkk);
            TextDescription = itemView.findViewById(R.id.dateee);
            remark2 = itemView.findViewById(R.id.remark2);
        }

    }
}

/*
 * Shows the chat list in a RecyclerView and picks one of two layouts for each row by the message's
 * sender. getItemViewType maps the sender to USER or BOT, onCreateViewHolder inflates the matching
 * layout and tells the holder which TextView id to find, and onBindViewHolder only sets the text.
 * The adapter keeps the caller's list itself, so changes the caller makes to it show once the
 * adapter is notified.
 */
package com.zenvetec.matkafuns.ZENVETECAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvetec.matkafuns.R;
import com.zenvetec.matkafuns.model.MessageModel;

import java.util.ArrayList;

/** The support chat: the user's messages in user_msg rows, the bot's answers in bot_msg rows. */
public class MessageRVAdapter extends RecyclerView.Adapter<MessageRVAdapter.MessageViewHolder> {

    private static final int USER = 0;
    private static final int BOT = 1;
    private ArrayList<MessageModel> messageModalArrayList;
    private Context context;

    public MessageRVAdapter(ArrayList<MessageModel> messageModalArrayList, Context context) {
        this.messageModalArrayList = messageModalArrayList;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the exact sender "user" gives a user row; any other sender, null included, is shown
        // as a bot row.
        return "user".equals(messageModalArrayList.get(position).getSender()) ? USER : BOT;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == USER ? R.layout.user_msg : R.layout.bot_msg;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        // The text id must match the inflated layout: idTVUser in user_msg and idTVBot in bot_msg,
        // because the holder looks up only that id.
        return new MessageViewHolder(view, viewType == USER ? R.id.idTVUser : R.id.idTVBot);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        holder.message.setText(messageModalArrayList.get(position).getMessage());
    }

    @Override
    public int getItemCount() {
        return messageModalArrayList.size();
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder and reused on every rebind.
         */
        TextView message;

        MessageViewHolder(View itemView, int textId) {
            super(itemView);
            message = itemView.findViewById(textId);
        }
    }
}

/*
 * RecyclerView adapter that inflates one notification_message_item per message. Each holder caches
 * its two text views and receives the message text and the creation time.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.NonActionableNotification;

/**
 * Lists the non-actionable notification messages with the time each was created.
 */
public class NotificationMessageAdapter extends RecyclerView.Adapter<NotificationMessageAdapter.MessageViewHolder> {
    /**
     * May be null; getItemCount then reports zero rows, so onBindViewHolder is never asked to bind
     * one.
     */
    private List<NonActionableNotification> messages;

    public NotificationMessageAdapter(List<NonActionableNotification> messages) {
        this.messages = messages;
    }

    static class MessageViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvDate;

        /**
         * The views are looked up once per holder and reused each time it is rebound.
         */
        MessageViewHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tv_notification_message);
            tvDate = view.findViewById(R.id.tv_notification_date);
        }
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notification_message_item, parent, false));
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        NonActionableNotification message = messages.get(position);
        holder.tvMessage.setText(message.getNotificationMessage());
        // createdAt is shown exactly as stored, without any date formatting.
        holder.tvDate.setText(message.getCreatedAt());
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }
}

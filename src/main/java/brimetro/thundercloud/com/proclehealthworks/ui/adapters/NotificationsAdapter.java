/*
 * Adapter over a flat list in which each SectionedNotificationInfo is either a header or a
 * notification. getItemViewType reads isHeader so onCreateViewHolder inflates the header or row
 * layout. onBindViewHolder then picks the binding by the holder's class. Row taps and action icon
 * taps pass the bound entry to the NotificationActionListener.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.model.SectionedNotificationInfo;

/**
 * Lists notifications under section headers. Tapping a row opens it; the action icon on a row
 * passes it to the listener's action handler.
 */
public class NotificationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The view type ids returned by getItemViewType and tested in onCreateViewHolder.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    /**
     * Headers and notifications share this list, so positions count both; it must not be null,
     * since getItemCount calls size().
     */
    private List<SectionedNotificationInfo> notifications;
    private NotificationActionListener listener;

    public interface NotificationActionListener {
        /**
         * Called when a row's action icon is tapped.
         */
        void onNotificationAction(SectionedNotificationInfo notification);

        /**
         * Called when anywhere else on a row is tapped.
         */
        void onNotificationClick(SectionedNotificationInfo notification);
    }

    public NotificationsAdapter(List<SectionedNotificationInfo> notifications, NotificationActionListener listener) {
        this.notifications = notifications;
        this.listener = listener;
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView tvSectionTitle;

        HeaderViewHolder(View view) {
            super(view);
            tvSectionTitle = view.findViewById(R.id.tv_section_title);
        }
    }

    static class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView tvMessage;
        TextView tvDate;
        ImageView ivAction;

        NotificationViewHolder(View view) {
            super(view);
            tvMessage = view.findViewById(R.id.tv_notification_message);
            tvDate = view.findViewById(R.id.tv_notification_date);
            ivAction = view.findViewById(R.id.iv_notification_action);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return notifications.get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.notification_section_header, parent, false));
        }
        return new NotificationViewHolder(inflater.inflate(R.layout.notification_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SectionedNotificationInfo notification = notifications.get(position);
        // Holder class follows the view type from getItemViewType, so a header entry always
        // arrives with a HeaderViewHolder.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).tvSectionTitle.setText(notification.getSectionTitle());
            // Headers only show their title and get no click listeners.
            return;
        }
        NotificationViewHolder itemHolder = (NotificationViewHolder) holder;
        itemHolder.tvMessage.setText(notification.getNotificationInfo().getMessage());
        itemHolder.tvDate.setText(notification.getNotificationInfo().getDate());
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // the entry for this position.
        itemHolder.itemView.setOnClickListener(v -> listener.onNotificationClick(notification));
        itemHolder.ivAction.setOnClickListener(v -> listener.onNotificationAction(notification));
    }

    @Override
    public int getItemCount() {
        return notifications.size();
    }
}

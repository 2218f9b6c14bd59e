/*
 * Renders a mixed list of FeedInfo items as cards in a RecyclerView and routes taps on them to
 * other screens. getItemViewType maps each item's media type to a code from 0 to 5.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the item
 * to that holder's bind method, then stores the position as the card's tag. The holders fill in
 * names, avatars, border colour and text, and attach click listeners; these find the item again in
 * feeds through view tags or captured positions. Navigation casts the FeedHost to an activity,
 * mainly DashboardActivity or ConnectedCircleDetailsActivity. updateFeeds replaces or extends the
 * list and redraws it.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;

import java.util.List;

import app.util.AppUtils;
import common.util.text.strings.StringUtils;
import common.enums.helper.CircleStatus;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.repository.ChatRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.model.PrivateCircle;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ChatViewModel;
import brimetro.thundercloud.com.proclehealthworks.session.SessionPreferences;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.AudioVideoViewModeActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.ConnectedCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NonConnectedPrivateCircleDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.NotesActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroChatDocumentDetailsActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BrimetroViewChatActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.ImageLoader;

/**
 * Define layout and logic for each card
 * Also associate listeners
 *
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list handed to the constructor is used as is, not copied. updateFeeds clears and extends
     * it, and binding may change its items through setImagePath.
     */
    List<FeedInfo> feeds;
    /**
     * One instance serves every audio and video chat button. It finds its row from the button's
     * tag, which bindFeed sets to the position.
     */
    private ChatHistoryClickListener chatHistoryListener = new ChatHistoryClickListener();
    /**
     * Shared by all document cards as the item-view click handler. It relies on onBindViewHolder
     * tagging itemView with the position.
     */
    private FeedAdapter.DocumentDetailsClickListener documentListener = new FeedAdapter.DocumentDetailsClickListener();
    private Context context;
    private FeedHost host;

    /**
     * The type has no methods. Callers cast it to DashboardActivity,
     * ConnectedCircleDetailsActivity or BaseActivity, so the host must really be one of these for
     * navigation to work.
     */
    public interface FeedHost {
    }

    public FeedAdapter(List<FeedInfo> feeds, Context context, FeedHost host) {
        this.host = host;
        this.feeds = feeds;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty instead of failing.
        return feeds != null ? feeds.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // These codes must match the case labels in onCreateViewHolder and onBindViewHolder.
        final int audioType = 0;
        final int videoType = 1;
        final int documentType = 2;
        final int writtenType = 3;
        final int smsType = 4;
        final int emptyType = 5;

        // A null entry, or a media type other than the five listed, falls through to the empty
        // card (5). For example, "doc" gives 2, and "image" gives 5.
        if (feeds.get(position) != null) {
            if (feeds.get(position).getMediaType().equals("audio"))
                return audioType;
            else if (feeds.get(position).getMediaType().equals("video"))
                return videoType;
            else if (feeds.get(position).getMediaType().equals("doc"))
                return documentType;
            else if (feeds.get(position).getMediaType().equals("written"))
                return writtenType;
            else if (feeds.get(position).getMediaType().equals("sms"))
                return smsType;
        }

        return emptyType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder viewHolder;
        //validate each card type based on view type
        switch (type) {
            case 0:
                View audioView = LayoutInflater.from(parent.getContext()).inflate(R.layout.audio_feed_list_item, parent, false);
                viewHolder = new AudioFeedViewHolder(audioView);
                break;
            case 1:
                View videoView = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_feed_list_item, parent, false);
                viewHolder = new VideoFeedViewHolder(videoView);
                break;
            case 2:
                View docView = LayoutInflater.from(parent.getContext()).inflate(R.layout.document_feed_list_item, parent, false);
                viewHolder = new DocumentFeedViewHolder(docView);
                break;
            // Written notes (3) and sms items (4) share the notes layout and holder. They differ
            // only in the isSystem flag passed when binding.
            case 3:
            case 4:
                View noteView = LayoutInflater.from(parent.getContext()).inflate(R.layout.notes_feed_list_item, parent, false);
                viewHolder = new NoteFeedViewHolder(noteView);
                break;
            default:
                View cirView = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_feed_layout, parent, false);
                viewHolder = new EmptyFeedViewHolder(cirView);
                break;
        }
        return viewHolder;
    }


    /*
     * Set data values in to card
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own view type, so the holder cast always matches the layout
        // inflated for it.
        switch (holder.getItemViewType()) {
            case 0:
                //bind audio data
                ((AudioFeedViewHolder) holder).bindFeed(feeds.get(position), host, position);
                break;
            case 1:
                //bind video data
                ((VideoFeedViewHolder) holder).bindFeed(feeds.get(position), host, position);
                break;
            case 2:
                //bind document data
                ((DocumentFeedViewHolder) holder).bindFeed(feeds.get(position), host, position);
                break;
            case 3:
                //bind notes data
                ((NoteFeedViewHolder) holder).bindNoteFeed(feeds.get(position), host, position, false);
                break;
            case 4:
                //bind text data received based on anchor tag information
                ((NoteFeedViewHolder) holder).bindNoteFeed(feeds.get(position), host, position, true);
                break;
            // Empty cards bind no data. They only blank the item's image path, and only when the
            // entry is not null.
            case 5:
                if (feeds.get(position) != null) {
                    feeds.get(position).setImagePath("");
                }
                break;

            // An unknown type returns before the position tag is set, so listeners that read the
            // item view's tag would find no index.
            default:
                return;
        }

        //set item position as tag
        holder.itemView.setTag(position);
    }

    //Rendering responsive color for each card
    static void setCircleColor(FeedAdapter outer, ViewGroup border, int type) {
        // The border's background must be a GradientDrawable, or this cast throws. The colour is
        // set directly on that drawable.
        GradientDrawable circleDrawable = (GradientDrawable) border.getBackground();
        // Shared types 1 to 4 pass through unchanged, and any other value becomes 0. For example,
        // 7 becomes 0 and 3 stays 3.
        int circleType = 0;
        switch (type) {
            case 1:
                circleType = 1;
                break;
            case 2:
                circleType = 2;
                break;
            case 3:
                circleType = 3;
                break;
            case 4:
                circleType = 4;
                break;
        }

        // Only results 0, 1 and 2 from CircleStatus.ordinal change the colour. Any other result
        // leaves whatever colour the recycled card last had.
        switch (CircleStatus.ordinal(circleType)) {
            case 0:
                circleDrawable.setColor(outer.context.getResources().getColor(R.color.default_circle_color));
                break;
            case 1:
                circleDrawable.setColor(outer.context.getResources().getColor(R.color.private_circle_theme_color));
                break;
            case 2:
                circleDrawable.setColor(outer.context.getResources().getColor(R.color.group_circle_theme_color));
                break;
            default:
                break;
        }
    }

    /**
     * Opens the chat history for an audio or video card. The row index comes from the clicked
     * button's tag, which must have been set to the position in bindFeed.
     */
    class ChatHistoryClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The tag is unboxed to int, so a view with no tag would throw here.
            int feedIndex = (int) view.getTag();
            FeedInfo feedInfo = outer().feeds.get(feedIndex);

            // The lookup is posted to the main looper, where LiveData.observe must be called. It
            // runs after the current click handling returns.
            final Handler hand = new Handler(Looper.getMainLooper());
            hand.post(new Runnable() {
                public void run() {
                    LiveData<Resource<String>> chatHistoryLD = null;
                    BaseActivity activity = null;
                    if (host instanceof DashboardActivity) {
                        ChatViewModel chatViewModel =
                                ViewModelProviders.of((DashboardActivity) host)
                                        .get(ChatViewModel.class);
                        // On the dashboard, the chat is fetched by the item's collaboration id.
                        // intValue() drops the Integer wrapper, so a collaboration id of 42 is
                        // passed as "42".
                        chatHistoryLD = new ChatRepository().getChatHistory(String.valueOf(feedInfo.getCollaborationId().intValue()), true
                                , String.valueOf(DateUtils.getCurrentTime()), feedInfo.getGuestChat());
                        activity = (DashboardActivity) host;
                    } else if (host instanceof ConnectedCircleDetailsActivity) {
                        ChatViewModel chatViewModel =
                                ViewModelProviders.of((ConnectedCircleDetailsActivity) host)
                                        .get(ChatViewModel.class);
                        // In circle details, the first media entry's id is used instead of the
                        // collaboration id, so that media list must have at least one element.
                        chatHistoryLD = new ChatRepository().getChatHistory(String.valueOf(feedInfo.getMedia().get(0).getId()), true
                                , String.valueOf(DateUtils.getCurrentTime()), feedInfo.getGuestChat());
                        activity = (ConnectedCircleDetailsActivity) host;
                    } else {
                        // Any other host is ignored, because no lifecycle owner or fetch is
                        // defined for it.
                        return;
                    }
                    // The observer lives as long as the activity. Each click creates a new
                    // LiveData and observer, and every emission with non-null data opens the chat
                    // viewer with the returned URL.
                    chatHistoryLD.observe(activity, new Observer<Resource<String>>() {
                        @Override
                        public void onChanged(Resource<String> stringResource) {
                            Resource r = stringResource;
                            if (r.data != null) {
                                String chatHistoryUrl = (String) r.data;
                                Intent intent = new Intent((BaseActivity) outer().host, BrimetroViewChatActivity.class);
                                intent.putExtra("chatHistoryUrl", chatHistoryUrl);
                                ((BaseActivity) outer().host).startActivity(intent);
                            }
                        }
                    });

                }
            });
        }

        private FeedAdapter outer() {
            return FeedAdapter.this;
        }
    }


    /**
     * Opens document details for a card tapped anywhere on its item view. The feed item is
     * serialised to JSON and passed as the "chatDetails" extra.
     */
    class DocumentDetailsClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The index comes from itemView's tag, which onBindViewHolder sets after binding.
            int feedIndex = (int) view.getTag();
            FeedInfo feedInfo = FeedAdapter.this.feeds.get(feedIndex);

            Gson gson = new Gson();
            // The whole FeedInfo goes through Gson, so the receiving screen rebuilds it from this
            // JSON string.
            String jsonObj = gson.toJson(feedInfo);

            Intent intent = new Intent((BaseActivity) FeedAdapter.this.host, BrimetroChatDocumentDetailsActivity.class);
            intent.putExtra("chatDetails", jsonObj);
            // A null media list counts as no chat session, as in bindFeed.
            intent.putExtra("chatSessionAvailabale", feedInfo.getMedia() != null && feedInfo.getMedia().size() != 0);
            ((BaseActivity) FeedAdapter.this.host).startActivity(intent);
        }
    }

    /**
     * Holds the placeholder layout for null or unrecognised items. It has no bound fields of its
     * own.
     */
    public class EmptyFeedViewHolder extends RecyclerView.ViewHolder {
        public EmptyFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one video card. Its view fields are filled by the matching ViewBinding through
     * ButterKnife.bind in the constructor.
     */
    public class VideoFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        LinearLayout border;

        @BindView(R.id.profileImage)
        ImageView profileImg;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.org)
        TextView org;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.media)
        ImageView media;

        @BindView(R.id.chatBtn)
        Button chatBtn;

        @BindView(R.id.videoParentLayout)
        LinearLayout videoParentLayout;

        /**
         * Kept per holder and overwritten on every bind. They are derived from the current
         * FeedInfo and the session.
         */
        String displayName, avatarInitials;

        final FeedAdapter adapter = FeedAdapter.this;

        public VideoFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Fills the card from feedInfo. The name and avatar depend on who is viewing, the chat
         * button depends on isChatAvailable, and listeners capture this position for click
         * handling.
         */
        public void bindFeed(FeedInfo feedInfo, FeedHost host, int position) {

            // A patient who views another person's item whose roles mark a patient sees only the
            // formatted pId and a "P" avatar, not that person's real name.
            if (SessionPreferences.getInstance().isPatient()) {
                if (Integer.parseInt(SessionPreferences.getInstance()
                        .getUserId()) != feedInfo.getOwnerId().intValue() && AppUtils.isPatientRole(feedInfo.getRoles())) {
                    displayName = String.format(outer().context.getString(R.string.pid_title), feedInfo.getpId());
                    avatarInitials = "P";
                    // Blanking the image path changes the shared FeedInfo, so this bind and any
                    // later one build an initials avatar instead of loading a photo.
                    feedInfo.setImagePath("");
                } else {
                    displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                    avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
                }
            } else {
                // The name is built as prefix, dot, first and last name. For example, prefix "Dr",
                // first "First" and last "Last" give "Dr. First Last".
                displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
            }

            this.name.setText(displayName);

            // A non-empty path loads the remote image with the initials passed along. A null or
            // empty path builds an initials drawable tinted by the shared type.
            if (feedInfo.getImagePath() != null && !feedInfo.getImagePath().isEmpty()) {
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.loadImageWithInitials(this.profileImg, feedInfo.getImagePath(), avatarInitials, CircleStatus.value(2), 0);
            } else {
                ImageLoader imageLoader = new ImageLoader();
                Drawable drawable = imageLoader.buildInitialsDrawable(avatarInitials, feedInfo.getSharedType());
                this.profileImg.setImageDrawable(drawable);
            }

            //set circle color
            setCircleColor(outer(), border, feedInfo.getSharedType());

            // INVISIBLE rather than GONE keeps the button's space, so the card layout does not
            // shift between chat and non-chat items.
            if (outer().isChatAvailable(feedInfo)) {
                this.chatBtn.setVisibility(View.VISIBLE);
                this.chatBtn.setOnClickListener(outer().chatHistoryListener);
            } else
                this.chatBtn.setVisibility(View.INVISIBLE);

            this.org.setText(feedInfo.getOrganization());
            this.title.setText(feedInfo.getTitle());
            this.desc.setText(feedInfo.getDescription());
            this.duration.setText(feedInfo.getDuration());

            // Each tap target gets a new listener instance tied to this holder and either the item
            // or its position. Rebinding a recycled holder replaces all of them.
            media.setOnClickListener(new VideoFeedPlayListener(this, feedInfo, host));
            profileImg.setOnClickListener(new FeedItemClickListener(this, position, host));
            org.setOnClickListener(new FeedVideoClickListener(this, position));
            name.setOnClickListener(new FeedVideoTapListener(this, position));
            videoParentLayout.setOnClickListener(new FeedVideoSelectListener(this, position));
            // ChatHistoryClickListener reads this tag to find the row, so it must be set on every
            // bind.
            chatBtn.setTag(position);
        }

        private FeedAdapter outer() {
            return FeedAdapter.this;
        }

        /**
         * Only the dashboard and circle-details hosts can open the viewer. Other hosts leave
         * activity null and nothing happens.
         */
        void openMediaViewer(VideoFeedViewHolder holder, FeedInfo feedInfo) {
            Activity activity = null;
            if (holder.outer().host instanceof DashboardActivity) {
                activity = (DashboardActivity) holder.outer().host;
            } else if (holder.outer().host instanceof ConnectedCircleDetailsActivity) {
                activity = (ConnectedCircleDetailsActivity) holder.outer().host;
            }
            if (activity != null) {
                Intent intent = new Intent(activity, AudioVideoViewModeActivity.class);
                intent.putExtra("audio_video", feedInfo);
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Holds one card for a written note or an sms item. isSystem separates the two, and notes
     * whose knowledge type is "system" with an anchor tag get a clickable link.
     */
    public class NoteFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        LinearLayout border;

        @BindView(R.id.profileImage)
        ImageView profileImg;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.org)
        TextView org;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.media)
        ImageView media;

        @BindView(R.id.mediaLayout)
        RelativeLayout mediaLayout;

        @BindView(R.id.countLayout)
        LinearLayout llCountLayout;

        @BindView(R.id.count)
        TextView count;

        @BindView(R.id.note_parent_ll)
        LinearLayout notesParentLinearLayout;

        String displayName, avatarInitials;

        public NoteFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * isSystem is true only for sms items (type 4). It limits the description to one line when
         * false, hides media when true, and disables all taps when true.
         */
        public void bindNoteFeed(FeedInfo feedInfo, FeedHost host, int position, boolean isSystem) {
            // Both getters must return non-null values. isSystemNote comes from the knowledge
            // type, which is separate from the isSystem argument.
            Boolean isSystemNote = feedInfo.getKnowledgeType().equals("system");
            Boolean containsAnchor = feedInfo.getDescription().contains("</a>");

            // System notes that carry a link always show the author's real name, skipping the
            // patient pId masking used elsewhere.
            if (isSystemNote && containsAnchor) {
                displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
            } else {
                if (SessionPreferences.getInstance().isPatient()) {
                    if (Integer.parseInt(SessionPreferences.getInstance()
                            .getUserId()) != feedInfo.getOwnerId().intValue() && AppUtils.isPatientRole(feedInfo.getRoles())) {
                        displayName = String.format(outer().context.getString(R.string.pid_title), feedInfo.getpId());
                        avatarInitials = "P";
                        feedInfo.setImagePath("");
                    } else {
                        displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                        avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
                    }
                } else {
                    displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                    avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
                }
            }
            this.name.setText(displayName);

            if (feedInfo.getImagePath() != null && !feedInfo.getImagePath().isEmpty()) {
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.loadImageWithInitials(this.profileImg, feedInfo.getImagePath(), avatarInitials, CircleStatus.value(2), 0);
            } else {
                ImageLoader imageLoader = new ImageLoader();
                Drawable drawable = imageLoader.buildInitialsDrawable(avatarInitials, feedInfo.getSharedType());
                this.profileImg.setImageDrawable(drawable);
            }

            //set circle color
            setCircleColor(outer(), border, feedInfo.getSharedType());

            this.org.setText(feedInfo.getOrganization());
            this.title.setText(feedInfo.getTitle());
            this.desc.setText(feedInfo.getDescription());

            // Written notes are cut to a single line. sms items keep whatever line limit their
            // view already has.
            if (!isSystem) {
                this.desc.setMaxLines(1);
            }

            // The description must hold at least one quoted value and two '>' characters, or the
            // array indexing below throws.
            if (isSystemNote && containsAnchor) {
                this.desc.setMaxLines(6);
                String text = feedInfo.getDescription();
                // Example: "Please review <a href='abc'>your readings</a> today." splits on
                // quotes, so secondLinkUrl is "abc". Splitting on that value (used as a regex) and
                // then on '<' leaves preString as "Please review ".
                String[] splitOnQuote = text.split("\\'");
                String secondLinkUrl = splitOnQuote[1];
                String[] split2 = text.split(secondLinkUrl);
                String[] split3 = split2[0].split("\\<");
                String preString = split3[0];
                // The limit of -1 keeps trailing empty pieces. In the example, piece 1 is "your
                // readings</a" and piece 2 is " today.", and cutting piece 1 at '<' gives "your
                // readings".
                String[] splitOnGreaterThan = text.split("\\>", -1);
                String hyperlinkSearch = splitOnGreaterThan[1];
                String[] splitOnLessThan = hyperlinkSearch.split("\\<");
                String hyperlinkString = splitOnLessThan[0];
                // The tags are removed. In the example, finalString is "Please review your
                // readings today.", and tapping it opens openRpmWeb with the user id and "abc".
                String finalString = preString + hyperlinkString + splitOnGreaterThan[2];
                SpannableString ss = new SpannableString(finalString);
                ClickableSpan clickableSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View textView) {
                        ((BaseActivity) host).openRpmWeb(SessionPreferences.getInstance().getUserId(), secondLinkUrl);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setUnderlineText(false);
                        ds.setColor(Color.BLACK);
                    }
                };
                // indexOf of a string in itself is 0, so the clickable span covers the whole text,
                // not just the link words.
                ss.setSpan(clickableSpan, finalString.indexOf(finalString), finalString.indexOf(finalString) + finalString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                desc.setText(ss);
                desc.setMovementMethod(LinkMovementMethod.getInstance());
                // In the example, the underline runs from 14 to 27. indexOf finds the first match,
                // so if the link words also appear in the leading text, the underline lands on
                // that earlier match.
                int hyperlinkStartIndex = finalString.indexOf(hyperlinkString);
                int hyperlinkEndIndex = hyperlinkStartIndex + hyperlinkString.length();
                // The copy keeps the clickable span and adds the underline. The second setText
                // replaces the first, and LinkMovementMethod stays set so taps still reach the
                // span.
                SpannableString spanString = new SpannableString(ss);
                spanString.setSpan(new UnderlineSpan(), hyperlinkStartIndex, hyperlinkEndIndex, 0);
                desc.setText(spanString);
            }
            this.duration.setText(feedInfo.getDuration());

            // Media preview appears only for written notes with at least one media item. sms items
            // and notes without media hide the block, which also clears leftovers on a recycled
            // card.
            if (!isSystem && feedInfo.getMedia() != null && feedInfo.getMedia().size() > 0) {
                mediaLayout.setVisibility(View.VISIBLE);
                // The image URL is built from the first media item's path and the owner id
                // converted to text.
                String imageUrl = AppUtils.buildWrittenUrl(feedInfo.getMedia().get(0).getImagePath(), StringUtils.newBuilder("").append(feedInfo.getOwnerId()).toString());

                new ImageLoader().loadNoteImage(media, imageUrl);

                //Show media available count
                int mediaCount = feedInfo.getMedia().size();
                // The badge counts the items beyond the first one shown. For example, 3 media
                // items show "+2", and exactly 1 hides the badge.
                if (mediaCount > 1) {
                    llCountLayout.setVisibility(View.VISIBLE);
                    String increaseText = StringUtils.newBuilder("+").append(mediaCount - 1).toString();
                    count.setText(increaseText);
                } else if (mediaCount == 1) {
                    llCountLayout.setVisibility(View.GONE);
                }
            } else {
                mediaLayout.setVisibility(View.GONE);
            }

            // Taps open the note screen. sms items and linked system notes ignore them so their
            // text link handles interaction.
            notesParentLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSystem || (isSystemNote && containsAnchor)) {
                        return;
                    }
                    // The index comes from this layout's tag, not from the captured position, so
                    // the tag must hold the feed position.
                    int feedIndex = (int) v.getTag();
                    FeedInfo feedInfo = outer().feeds.get(feedIndex);
                    if (host instanceof DashboardActivity) {
                        DashboardActivity activity = (DashboardActivity) host;
                        Intent intent = new Intent(activity, NotesActivity.class);
                        intent.putExtra("notes", feedInfo);
                        activity.startActivity(intent);

                    } else if (host instanceof ConnectedCircleDetailsActivity) {
                        ConnectedCircleDetailsActivity activity = (ConnectedCircleDetailsActivity) host;
                        // When opened from circle details, the note is marked as shared before it
                        // is passed on. This changes the FeedInfo kept in feeds.
                        feedInfo.setShared(true);

                        Intent intent = new Intent(activity, NotesActivity.class);
                        intent.putExtra("notes", feedInfo);
                        activity.startActivity(intent);
                    }

                }
            });

            // Tapping the avatar of another user's note opens that user's circle as a
            // non-connected private circle. Tapping your own opens the media viewer.
            profileImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isSystem || (isSystemNote && containsAnchor)) {
                        return;
                    }
                    // The session user id is parsed as an int each time, so it must be numeric.
                    int userId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
                    int feedIndex = position;
                    FeedInfo feedInfo = outer().feeds.get(feedIndex);
                    // getOwnerId() is unboxed for this int comparison, so a null owner id would
                    // throw.
                    if (userId != feedInfo.getOwnerId()) {
                        PrivateCircle privateCircle = new PrivateCircle();
                        privateCircle.setCircleID(StringUtils.newBuilder("").append(feedInfo.getOwnerId()).toString());
                        privateCircle.setPrivateCircleOrgId(SessionPreferences.getInstance().getOrgId());

                        //set connect status as not connected
                        privateCircle.setCircleConnectStatus("0");
                        //set type as not mine
                        privateCircle.setPrivateCircleStatusFlag("2");

                        BaseActivity activity = null;
                        if (host instanceof DashboardActivity) {
                            activity = (DashboardActivity) host;
                        } else if (host instanceof ConnectedCircleDetailsActivity) {
                            activity = (ConnectedCircleDetailsActivity) host;
                        }

                        // activity is set only for the dashboard and circle-details hosts, which
                        // this path needs to build the intent and read the theme colour.
                        Intent intent = new Intent(activity, NonConnectedPrivateCircleDetailsActivity.class);
                        intent.putExtra("circle_object", privateCircle);
                        intent.putExtra("theme_color", activity.getThemeColor());
                        activity.startActivity(intent);

                    } else {
                        // For the viewer's own notes, the avatar opens the same viewer used for
                        // audio and video items.
                        openMediaViewer(NoteFeedViewHolder.this, feedInfo);
                    }
                }
            });
            // The organisation and name labels both open the media viewer for the item at the
            // captured position. The parsed userId is not used by either.
            org.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSystem || (isSystemNote && containsAnchor)) {
                        return;
                    }
                    int userId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
                    int feedIndex = position;
                    FeedInfo feedInfo = outer().feeds.get(feedIndex);
                    openMediaViewer(NoteFeedViewHolder.this, feedInfo);
                }
            });
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isSystem || (isSystemNote && containsAnchor)) {
                        return;
                    }
                    int userId = Integer.parseInt(SessionPreferences.getInstance().getUserId());
                    int feedIndex = position;
                    FeedInfo feedInfo = outer().feeds.get(feedIndex);
                    openMediaViewer(NoteFeedViewHolder.this, feedInfo);
                }
            });
        }

        private FeedAdapter outer() {
            return FeedAdapter.this;
        }

        /**
         * Mirrors the audio and video holders: it starts AudioVideoViewModeActivity only under the
         * two recognised hosts, with the FeedInfo as the "audio_video" extra.
         */
        void openMediaViewer(NoteFeedViewHolder holder, FeedInfo feedInfo) {
            Activity activity = null;
            if (holder.outer().host instanceof DashboardActivity) {
                activity = (DashboardActivity) holder.outer().host;
            } else if (holder.outer().host instanceof ConnectedCircleDetailsActivity) {
                activity = (ConnectedCircleDetailsActivity) holder.outer().host;
            }
            if (activity != null) {
                Intent intent = new Intent(activity, AudioVideoViewModeActivity.class);
                intent.putExtra("audio_video", feedInfo);
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Holds one document card. It shows the first attachment's name, and the whole card opens
     * document details through the shared documentListener.
     */
    public class DocumentFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        LinearLayout border;

        @BindView(R.id.profileImage)
        ImageView profileImg;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.org)
        TextView org;

        @BindView(R.id.docNameTextView)
        TextView docNameTextView;

        @BindView(R.id.documentLayout)
        RelativeLayout documentLayout;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.duration)
        TextView duration;

        String displayName, avatarInitials;

        final FeedAdapter adapter = FeedAdapter.this;

        public DocumentFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Name, avatar and border follow the same rules as the audio and video cards, including
         * patient masking that blanks the item's image path.
         */
        public void bindFeed(FeedInfo feedInfo, FeedHost host, int position) {

            if (SessionPreferences.getInstance().isPatient()) {
                if (Integer.parseInt(SessionPreferences.getInstance()
                        .getUserId()) != feedInfo.getOwnerId().intValue() && AppUtils.isPatientRole(feedInfo.getRoles())) {
                    displayName = String.format(outer().context.getString(R.string.pid_title), feedInfo.getpId());
                    avatarInitials = "P";
                    feedInfo.setImagePath("");
                } else {
                    displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                    avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
                }
            } else {
                displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
            }
            this.name.setText(displayName);

            if (feedInfo.getImagePath() != null && !feedInfo.getImagePath().isEmpty()) {
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.loadImageWithInitials(this.profileImg, feedInfo.getImagePath(), avatarInitials, CircleStatus.value(2), 0);
            } else {
                ImageLoader imageLoader = new ImageLoader();
                Drawable drawable = imageLoader.buildInitialsDrawable(avatarInitials, feedInfo.getSharedType());
                this.profileImg.setImageDrawable(drawable);
            }

            //set circle color
            setCircleColor(outer(), border, feedInfo.getSharedType());

            this.org.setText(feedInfo.getOrganization());
            this.title.setText(feedInfo.getTitle());
            this.desc.setText(feedInfo.getDescription());

            // The document row appears only when there is at least one media item. Its label shows
            // the first item's image path, and GONE resets recycled cards that have no attachment.
            if (feedInfo.getMedia() != null && feedInfo.getMedia().size() > 0) {
                documentLayout.setVisibility(View.VISIBLE);
                docNameTextView.setText(feedInfo.getMedia().get(0).getImagePath());
            } else
                documentLayout.setVisibility(View.GONE);

            this.duration.setText(feedInfo.getDuration());

            profileImg.setOnClickListener(new DocumentFeedCircleListener(this, position, host));
            org.setOnClickListener(new DocumentFeedInfoListener(this, position));
            name.setOnClickListener(new DocumentFeedMenuListener(this, position));
            // The shared listener reads itemView's tag, which onBindViewHolder sets right after
            // this method returns.
            itemView.setOnClickListener(documentListener);
        }

        private FeedAdapter outer() {
            return FeedAdapter.this;
        }

        /**
         * Serialises the item to JSON and opens the document details screen, but only under the
         * dashboard or circle-details host.
         */
        void openDocumentChat(DocumentFeedViewHolder holder, FeedInfo feedInfo) {
            BaseActivity activity = null;

            if (holder.outer().host instanceof DashboardActivity) {
                activity = (DashboardActivity) holder.outer().host;
            } else if (holder.outer().host instanceof ConnectedCircleDetailsActivity) {
                activity = (ConnectedCircleDetailsActivity) holder.outer().host;
            }

            if (activity != null) {
                Gson gson = new Gson();
                String jsonObj = gson.toJson(feedInfo);

                Intent intent = new Intent((BaseActivity) holder.outer().host, BrimetroChatDocumentDetailsActivity.class);
                intent.putExtra("chatDetails", jsonObj);
                // The flag is true when at least one media item exists. Calling size() means the
                // media list must not be null here.
                intent.putExtra("chatSessionAvailabale", feedInfo.getMedia().size() == 0 ? false : true);
                ((BaseActivity) holder.outer().host).startActivity(intent);
            }
        }

    }

    /**
     * Holds one audio card. It has the same layout roles as the video card, plus a chat button
     * shown through isChatAvailable.
     */
    public class AudioFeedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.border)
        LinearLayout border;

        @BindView(R.id.profileImage)
        ImageView profileImg;

        @BindView(R.id.name)
        TextView name;

        @BindView(R.id.org)
        TextView org;

        @BindView(R.id.title)
        TextView title;

        @BindView(R.id.desc)
        TextView desc;

        @BindView(R.id.duration)
        TextView duration;

        @BindView(R.id.media)
        ImageView media;

        @BindView(R.id.chatBtn)
        Button chatBtn;

        @BindView(R.id.audioParentLayout)
        LinearLayout audioParentLayout;

        String displayName, avatarInitials;

        final FeedAdapter adapter = FeedAdapter.this;

        public AudioFeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Binds the audio card the same way the video holder binds its card. It attaches a new
         * listener per tap target and tags the chat button with the position.
         */
        public void bindFeed(FeedInfo feedInfo, FeedHost host, int position) {

            if (SessionPreferences.getInstance().isPatient()) {
                if (Integer.parseInt(SessionPreferences.getInstance()
                        .getUserId()) != feedInfo.getOwnerId().intValue() && AppUtils.isPatientRole(feedInfo.getRoles())) {
                    displayName = String.format(outer().context.getString(R.string.pid_title), feedInfo.getpId());
                    avatarInitials = "P";
                    feedInfo.setImagePath("");
                } else {
                    displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                    avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
                }
            } else {
                displayName = feedInfo.getPrefix() + ". " + feedInfo.getFirstName() + " " + feedInfo.getLastName();
                avatarInitials = AppUtils.getInitialPair(feedInfo.getFirstName(), feedInfo.getLastName());
            }
            this.name.setText(displayName);

            if (feedInfo.getImagePath() != null && !feedInfo.getImagePath().isEmpty()) {
                ImageLoader imageLoader = new ImageLoader();
                imageLoader.loadImageWithInitials(this.profileImg, feedInfo.getImagePath(), avatarInitials, CircleStatus.value(2), 0);
            } else {
                ImageLoader imageLoader = new ImageLoader();
                Drawable drawable = imageLoader.buildInitialsDrawable(avatarInitials, feedInfo.getSharedType());
                this.profileImg.setImageDrawable(drawable);
            }

            //set circle color
            setCircleColor(outer(), border, feedInfo.getSharedType());

            // The chat button shares the adapter-wide listener. It is only made INVISIBLE, never
            // GONE, so the row height stays the same.
            if (outer().isChatAvailable(feedInfo)) {
                this.chatBtn.setVisibility(View.VISIBLE);
                this.chatBtn.setOnClickListener(outer().chatHistoryListener);
            } else
                this.chatBtn.setVisibility(View.INVISIBLE);

            this.org.setText(feedInfo.getOrganization());
            this.title.setText(feedInfo.getTitle());
            this.desc.setText(feedInfo.getDescription());
            this.duration.setText(feedInfo.getDuration());

            // The play listener gets the FeedInfo itself. The other listeners get the position and
            // look the item up again.
            media.setOnClickListener(new AudioFeedPlayListener(this, feedInfo, host));
            profileImg.setOnClickListener(new AudioFeedCircleListener(this, position, host));
            org.setOnClickListener(new AudioFeedInfoListener(this, position));
            name.setOnClickListener(new AudioFeedMenuListener(this, position));
            audioParentLayout.setOnClickListener(new AudioFeedOptionsListener(this, position));
            // ChatHistoryClickListener relies on this tag to find the row when the button is
            // tapped.
            chatBtn.setTag(position);
        }

        private FeedAdapter outer() {
            return FeedAdapter.this;
        }

        /**
         * Opens the audio and video viewer for the item when the host is one of the two recognised
         * activities. Otherwise it does nothing.
         */
        void openMediaViewer(AudioFeedViewHolder holder, FeedInfo feedInfo) {
            Activity activity = null;
            if (holder.outer().host instanceof DashboardActivity) {
                activity = (DashboardActivity) holder.outer().host;
            } else if (holder.outer().host instanceof ConnectedCircleDetailsActivity) {
                activity = (ConnectedCircleDetailsActivity) holder.outer().host;
            }
            if (activity != null) {
                Intent intent = new Intent(activity, AudioVideoViewModeActivity.class);
                intent.putExtra("audio_video", feedInfo);
                activity.startActivity(intent);
            }
        }

    }

    /**
     * Chat is offered only for collaboration items of audio or video type that have a
     * collaboration id. Knowledge type and media type must both be non-null for the equals checks.
     */
    boolean isChatAvailable(FeedInfo feedInfo) {
        return feedInfo.getCollaborationId() != null
                && feedInfo.getKnowledgeType().equals("collaboration")
                && (feedInfo.getMediaType().equals("audio") || feedInfo.getMediaType().equals("video"));
    }


    /**
     * With shouldClear, the current items are dropped before adding. For example, 10 current items
     * plus 5 new ones give 15, or just 5 when clearing.
     */
    public void updateFeeds(List<FeedInfo> models, boolean shouldClear) {
        if (shouldClear && feeds != null) {
            feeds.clear();
        }
        // With no list yet, the caller's list is adopted directly, so later updates change that
        // same list object.
        if (feeds == null) {
            this.feeds = models;
        } else {
            feeds.addAll(models);
        }
        // The whole list is redrawn because no item range is reported.
        notifyDataSetChanged();
    }
}

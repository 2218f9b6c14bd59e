package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DateUtils;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.FeedInfo;
import brimetro.thundercloud.com.proclehealthworks.repository.ChatRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;

/**
 * Details of a saved chat session: title, description and tags, and the way to its chat history.
 * Extras: "chatDetails" (the feed item as JSON) and "chatSessionAvailabale" (whether the chat
 * history can be opened).
 */
public class BrimetroChatDocumentDetailsActivity extends BaseActivity {

    public EditText edTags;
    private FlexboxLayout tagsLayout;
    private FeedInfo feedInfo;
    private boolean chatSessionAvailable;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_brimetro_chat_document_details;
    }

    @Override
    protected void initializeViews() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.file_details));
        setSupportActionBar(toolbar);
        setToolbar(toolbar);
        setBackNavigationEnabled(true);

        feedInfo = new Gson().fromJson(getIntent().getStringExtra("chatDetails"), FeedInfo.class);
        chatSessionAvailable = getIntent().getBooleanExtra("chatSessionAvailabale", false);

        TextView tvTitle = findViewById(R.id.chatTitle);
        TextView tvDescription = findViewById(R.id.chatDescription);
        edTags = findViewById(R.id.chatTags);
        tagsLayout = findViewById(R.id.chatTagsLayout);
        tvTitle.setText(feedInfo.getTitle());
        tvDescription.setText(feedInfo.getDescription());
        if (feedInfo.getTags() != null) {
            for (String tag : feedInfo.getTags().split(",")) {
                if (!tag.isEmpty()) {
                    addTagView(tag);
                }
            }
        }
        edTags.setOnKeyListener(new TagInputKeyListener(this));
        findViewById(R.id.viewChat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChatHistory();
            }
        });
    }

    public void addTagView(String tagTitle) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.note_tags_custom_layout, null);
        layoutParams.setMargins(10, 10, 10, 0);
        view.setLayoutParams(layoutParams);
        TextView textView = view.findViewById(R.id.noteTagTextView);
        textView.setText(tagTitle);
        view.findViewById(R.id.noteTageDeleteImageView).setVisibility(View.GONE);
        tagsLayout.addView(view);
    }

    /**
     * Opens the chat history of the session the same way the feed does for a circle's saved chat.
     */
    private void openChatHistory() {
        if (!chatSessionAvailable) {
            DialogUtils.showPositiveDialog(this, getString(R.string.chat_session_not_available), getString(R.string.ok), new DialogDismissListener(this));
            return;
        }
        new ChatRepository().getChatHistory(String.valueOf(feedInfo.getMedia().get(0).getId()), true,
                String.valueOf(DateUtils.getCurrentTime()), feedInfo.getGuestChat()).observe(this, new Observer<Resource<String>>() {
            @Override
            public void onChanged(Resource<String> resource) {
                if (resource.data != null) {
                    Intent intent = new Intent(BrimetroChatDocumentDetailsActivity.this, BrimetroViewChatActivity.class);
                    intent.putExtra("chatHistoryUrl", resource.data);
                    startActivity(intent);
                }
            }
        });
    }
}

/*
 * Collects a title, description and tags for a chat session whose request arrives as JSON in the
 * fragment arguments, then sends it through ChatViewModel. Tags are typed into edTag, and pressing
 * Enter turns the text into removable chips, each shown in the FlexboxLayout and kept in the tags
 * map under a fresh UUID key. On save, the fields are checked and fetchListSring joins the chip
 * values with any text still in edTag into one comma-separated string. The observed save result
 * then drives a progress dialog, an error dialog or a return to DashboardActivity.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.AppUtils;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.communication.request.SaveChatRequest;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.ChatViewModel;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.BaseActivity;
import brimetro.thundercloud.com.proclehealthworks.ui.activities.DashboardActivity;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;

public class SaveChatSessionFragment extends BaseFragment {

    @BindView(R.id.title)
    public EditText edTitle;
    @BindView(R.id.description)
    public EditText edDescription;
    @BindView(R.id.tag)
    public EditText edTag;
    @BindView(R.id.tagsLinearLayout)
    public FlexboxLayout tagsLayout;

    public SaveChatRequest saveChatRequest;
    public BaseActivity activity;
    /**
     * Maps each chip's UUID to its tag text; a LinkedHashMap keeps insertion order, so the saved
     * string lists tags in the order they were added.
     */
    LinkedHashMap<String, String> tags = new LinkedHashMap<>();

    @Override
    protected int getLayoutId() {
        return R.layout.save_call_fragment;
    }

    @Override
    protected void initViews(View view) {
        activity = (BaseActivity) getActivity();
        activity.setTitle(getString(R.string.private_session));
        activity.setBackNavigationEnabled(true);

        // save calls setters on saveChatRequest, so this fragment expects its arguments bundle to
        // carry the request JSON under this key.
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            saveChatRequest = new Gson().fromJson(bundle.getString("SAVE_CHAT_COLLABORATION_REQUEST"), SaveChatRequest.class);
        }

        edTag.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the Enter key-down is handled. Returning true consumes it, while empty or
                // blank input falls through to false so the key keeps its default behavior.
                // Example: typing a,b and pressing Enter adds chips a and b, then clears the
                // field.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (!TextUtils.isEmpty(edTag.getText().toString().trim())) {
                        boolean contains = edTag.getText().toString().contains(",");
                        if (contains) {
                            // String.split drops trailing empty strings, so a,b, yields only the
                            // two chips a and b.
                            String[] str = edTag.getText().toString().split(",");
                            for (String tag : str) {
                                addTagView(tag);
                            }
                        } else {
                            addTagView(edTag.getText().toString());
                        }
                        edTag.setText("");
                        return true;
                    }
                }

                return false;
            }
        });

        if (getActivity() != null) {
            if (getActivity() instanceof BaseActivity) {
                ((BaseActivity) getActivity()).hideViewWhenKeyboardOpen(R.id.activityRoot, R.id.saveCallBottomLL);
            }
        }
    }

    void addTagView(String tagTitle) {
        // The margins are raw pixel values of 10 on the left, top and right, not scaled by screen
        // density.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(getActivity(), R.layout.note_tags_custom_layout, null);
        layoutParams.setMargins(10, 10, 10, 0);
        TextView textView = view.findViewById(R.id.noteTagTextView);
        view.setLayoutParams(layoutParams);
        textView.setText(tagTitle);
        ImageView deleteImageView = view.findViewById(R.id.noteTageDeleteImageView);
        deleteImageView.setOnClickListener(new TagRemoveClickListener(this));

        // The same UUID goes on the delete icon as its view tag and into the map as the key,
        // linking the icon to its entry; a fresh id per call lets identical tag texts exist as
        // separate chips.
        String id = AppUtils.generateUuid();
        deleteImageView.setTag(id);
        tags.put(id,tagTitle);

        tagsLayout.addView(view);
    }

    @OnClick(R.id.save)
    public void save(View view) {

        String title = edTitle.getText().toString();
        String description = edDescription.getText().toString();
        String tag = edTag.getText().toString();

        // Requires a non-empty title and description plus at least one chip or pending text in
        // edTag. For example, no chips but edTag holding x passes, because fetchListSring will
        // pick up x.
        boolean valid = (title != null && !title.isEmpty() && description != null && !description.isEmpty() &&
                (tags.size() != 0 || !TextUtils.isEmpty(tag)));

        if (!valid) {
            Toast.makeText(activity, "Please fill mandatory details", Toast.LENGTH_SHORT).show();
        } else {

            // Scoped to this fragment, so repeated saves from the same fragment get the same
            // ChatViewModel instance.
            ChatViewModel chatViewModel = ViewModelProviders.of(SaveChatSessionFragment.this).get(ChatViewModel.class);
            saveChatRequest.setTitle(edTitle.getText().toString());
            saveChatRequest.setDescription(edDescription.getText().toString());
            // fetchListSring() leaves the tag map as it is, so a save tried again sends the chips
            // still shown.
            saveChatRequest.setTags(fetchListSring());

            // LiveData.observe must run on the main thread; posting to the main looper's queue
            // also defers the call until this click handler has returned.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The observer is tied to the activity's lifecycle rather than the fragment's,
                    // so it keeps receiving updates until the activity is destroyed.
                    chatViewModel.saveChat(saveChatRequest).observe(activity, new Observer<Resource>() {
                        @Override
                        public void onChanged(Resource stringResource) {
                            // status: 1 = success, 3 = loading, 2 = failure
                            if (stringResource.status == Resource.Status.SUCCESS) {
                                DialogUtils.dismissProgressDialog();
                                Intent intent = new Intent(getActivity(), DashboardActivity.class);
                                // CLEAR_TOP brings an existing DashboardActivity forward by
                                // removing the activities stacked above it in the task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);

                            } else if (stringResource.status == Resource.Status.LOADING) {
                                DialogUtils.showProgressDialog(activity);
                            } else if (stringResource.status == Resource.Status.ERROR) {
                                // The message is chosen in this order: the ErrorResponse message,
                                // then the resource's own message, then the default failure
                                // string.
                                ErrorResponse errorResponse = (ErrorResponse) stringResource.data;
                                String errorMessage = getString(R.string.failure_default_message);
                                if (errorResponse != null)
                                    errorMessage = errorResponse.getMessage();
                                else if (stringResource.message != null)
                                    errorMessage = stringResource.message;
                                DialogUtils.showOkMessageDialog(getActivity(), getString(R.string.error), errorMessage);
                                DialogUtils.dismissProgressDialog();
                            }
                        }
                    });
                }
            });
        }
    }

    String fetchListSring() {
        // Example: chips a and b with edTag holding c,d gives a,b,c,d; no chips with edTag holding
        // c gives c; an empty map and an empty field give an empty string.
        String listTags = "";

        if (tags.size() > 0) {
            for (Iterator<Map.Entry<String, String>> it = tags.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, String> entry = it.next();
                System.out.println(entry.getKey() + " = " + entry.getValue());
                // Chip values are trimmed here, while text taken from edTag below is appended
                // exactly as typed.
                listTags = listTags + entry.getValue().toString().trim();
                // A comma goes only between entries, so the chip part never ends with a separator.
                if(it.hasNext())
                    listTags = listTags + ",";
            }
        }

        if(!TextUtils.isEmpty(edTag.getText().toString())) {
            String tagName = edTag.getText().toString();
            if(tagName.contains(",")) {
                String[] allTags = tagName.split(",");
                // The separator between the chip part and the edTag part is added only when the
                // chips produced some text.
                if(listTags.length() != 0)
                    listTags = listTags + ",";
                int iterator = 0;
                while(iterator < allTags.length) {
                    listTags = listTags + allTags[iterator];
                    if(iterator < (allTags.length - 1))
                        listTags = listTags + ",";
                    iterator++;
                }
            } else {
                // With a single pending tag, the comma is added only if chip text already precedes
                // it.
                listTags = TextUtils.isEmpty(listTags) ? listTags + tagName
                        : listTags + "," + tagName;
            }
        }
        return listTags;
    }
}

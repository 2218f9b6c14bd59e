/*
 * Walks the user through a list of legal document groups passed in as JSON. For the group at
 * documentIndex it loads and shows the pages, and on Continue it asks for agreement and sends an
 * acceptance for that group. moveToNextDocument then resets the page position and buffer and
 * either loads the next group or, after the last one, opens ResetPasswordActivity in the
 * activation flow and DashboardActivity otherwise. Page fetching, web view loading and the accept
 * call run in helper runnables posted to the main looper, and these share this activity's
 * documentItems, indices and contentBuffer.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.AcceptRequestInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentInfo;
import brimetro.thundercloud.com.proclehealthworks.model.DocumentItemInfo;
import brimetro.thundercloud.com.proclehealthworks.model.FcmNotificationInfo;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.AuthViewModel;

public class LegalDocumentActivity extends BaseActivity {

    /**
     * Holds the runtime class name and is used as the log tag.
     */
    private final String tag = getClass().getName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.legalContentWebView)
    WebView legalContentWebView;

    /**
     * Parsed from the "LegalDocument" extra; it stays null when there are no extras or that extra
     * is missing, and onResume and onContinueClick skip their work in that case.
     */
    List<DocumentItemInfo> documentItems;
    /**
     * Gathers page content for the current group; it starts null here and is emptied, not
     * replaced, on resume and when moving to the next group.
     */
    StringBuffer contentBuffer = null;
    /**
     * contentIndex is the page within the current group and documentIndex is the group within
     * documentItems.
     */
    int contentIndex = 0;
    int documentIndex = 0;
    /**
     * Passed on to the next screen; 0 counts as absent and is not forwarded.
     */
    private long uriValue;

    /**
     * Read from the "activateFlow" intent extra; it chooses ResetPasswordActivity over
     * DashboardActivity at the end and also posts LegalDocumentLoader at start.
     */
    boolean activateFlow;
    private FcmNotificationInfo notificationInfo;

    AuthViewModel viewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_legal_document;
    }

    @Override
    protected void initializeViews() {
        setSupportActionBar(mToolbar);
        setToolbar(mToolbar);
        setBackNavigationEnabled(true);
        setTitle("Legal Document");
        viewModel = ViewModelProviders.of(this).get(AuthViewModel.class);
        setToolbarTitle("Legal Document");

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                //Get Document List
                String listString = bundle.getString("LegalDocument", "");
                // getType() supplies the generic list type that Gson needs to build
                // DocumentItemInfo elements from the JSON array.
                Type listOfObjectsType = new DocumentItemListTypeToken(this).getType();
                documentItems = new Gson().fromJson(listString, listOfObjectsType);
                uriValue  = bundle.getLong("uriString");
                notificationInfo = (FcmNotificationInfo) bundle.getSerializable("notification_info");

                activateFlow = getIntent().getBooleanExtra("activateFlow", false);
                if(activateFlow){
                    new Handler(Looper.getMainLooper()).post(new LegalDocumentLoader(this));
                }
            }
        }
    }

    final void loadDocumentContent() {Log.d(tag, "getContent >> ");
        DialogUtils.showProgressDialog(this);
        // documentIndex must be below documentItems.size(); moveToNextDocument checks this before
        // calling here.
        DocumentItemInfo documentInfo = documentItems.get(documentIndex);
        Log.d(tag, new StringBuilder().append("getContent >> Type : ").append(
                documentInfo.getTypeText())
                .append("\t\t Document count : ").append(documentInfo.getDocumentInfoList()
                        .size()).toString());
        // Each document of the current type is fetched in turn, starting at contentIndex; an empty
        // list has no entry there, so get() throws.
        String pageUrl = documentInfo.getDocumentInfoList().get(contentIndex).getS3Url();

        Log.d(tag, "getPageContent >> started >> " + pageUrl);
        new Handler(Looper.getMainLooper()).post(new LegalDocumentPageLoader(this, pageUrl));
    }

    @OnClick(R.id.btnContinue)
    public void onContinueClick(View view) {
        if (documentItems != null) {
            DocumentItemInfo documentInfo = documentItems.get(documentIndex);
            DialogUtils.showAgreementDialog(this, documentInfo.getTypeText(),
                    new LegalDocumentActivity.DocumentConfirmListener() {
                        @Override
                        public void onConfirmed() {
                            sendAcceptRequest(LegalDocumentActivity.this);
                        }
                    });
        }
    }

    final void navigateAfterDocuments(){
        Intent intent;
        if (activateFlow) {
            intent = new Intent(LegalDocumentActivity.this, ResetPasswordActivity.class);
            intent.putExtra("isActivation", true);
        } else {
            intent = new Intent(LegalDocumentActivity.this, DashboardActivity.class);
        }
        // CLEAR_TASK together with NEW_TASK empties the task, so pressing back on the next screen
        // does not return here or to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK |
                Intent.FLAG_ACTIVITY_NEW_TASK);
        if(uriValue != 0){
            intent.putExtra("uriString", uriValue);
        }
        // Forwarded even when null, unlike uriValue.
        intent.putExtra("notification_info", notificationInfo);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (documentItems != null && !documentItems.isEmpty()) {
            // Each resume restarts the current group from its first page with an empty buffer, so
            // pages are not appended a second time after returning to the screen.
            contentIndex = 0;
            if (contentBuffer != null) {
                contentBuffer.delete(0, contentBuffer.length());
            }
            loadDocumentContent();
        }
    }

    static void sendAcceptRequest(LegalDocumentActivity activity) {
        DialogUtils.showProgressDialog(activity);
        ArrayList<AcceptRequestInfo> acceptList = new ArrayList<>();
        // Builds a single acceptance that covers only the current group.
        DocumentItemInfo documentInfo = activity.documentItems.get(activity.documentIndex);
        AcceptRequestInfo acceptRequestInfo = new AcceptRequestInfo();
        acceptRequestInfo.setTypeId(documentInfo.getTypeId());
        acceptRequestInfo.setTypeText(documentInfo.getTypeText());
        // Global documents carry the base terms version, the others the organisation's
        for (DocumentInfo document : documentInfo.getDocumentInfoList()) {
            // Each document overwrites the matching id, so the last one of each kind wins; for
            // example, global 1 with id 4 and then global 0 with id 7 gives base 4 and org 7, and
            // a group with no non-global document never sets the org id.
            int global = document.getGlobal();
            int orgTermsVersionHospitalId = document.getOrgTermsVersionHospitalId();
            if (global == 1) {
                acceptRequestInfo.setBaseTermsVersionHospitalId(orgTermsVersionHospitalId);
                continue;
            }
            acceptRequestInfo.setOrgTermsVersionHospitalId(orgTermsVersionHospitalId);
        }
        acceptList.add(acceptRequestInfo);
        new Handler(Looper.getMainLooper()).post(new AcceptDocumentRunnable(activity, acceptList));
    }

    static void setWebDataToWebView(LegalDocumentActivity activity, String content) {
        Log.i(activity.tag, "setWebDataToWebView >> ");
        new Handler(Looper.getMainLooper()).post(new LegalDocumentContentLoader(activity, content));
    }

    static void moveToNextDocument(LegalDocumentActivity activity) {
        // The page position and buffer are reset before the index moves, so the next group starts
        // clean.
        activity.contentIndex = 0;
        activity.documentIndex++;
        StringBuffer buffer = activity.contentBuffer;
        if (buffer != null) {
            buffer.delete(0, buffer.length());
        }
        // Past the last group, for example index 3 with 3 groups, the flow leaves this screen.
        if (activity.documentIndex < activity.documentItems.size()) {
            activity.loadDocumentContent();
        } else {
            activity.navigateAfterDocuments();
        }
    }

    /**
     * Callback for the agreement dialog; onContinueClick implements it to send the acceptance.
     */
    public interface DocumentConfirmListener {
        void onConfirmed();
    }
}

/*
 * Shows saved payment cards and handles deleting, selecting and adding them. initializeViews sets
 * up the toolbar and the Proceed button and calls loadCards, which fetches cards through
 * CardRepository; showCardList then binds them and moves the note layout. A card added in
 * AddCardActivity comes back through onActivityResult and triggers a reload, while delete and
 * select actions go through dialog listeners and posted runnables.
 */
package brimetro.thundercloud.com.proclehealthworks.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import java.util.List;

import common.enums.helper.CircleStatus;

import brimetro.thundercloud.com.proclehealthworks.BR;
import brimetro.thundercloud.com.proclehealthworks.R;
import brimetro.thundercloud.com.proclehealthworks.binding.PaymentListBaseBinding;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CardListResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.CardResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.ErrorResponse;
import brimetro.thundercloud.com.proclehealthworks.communication.response.GetCardsResponse;
import brimetro.thundercloud.com.proclehealthworks.repository.CardRepository;
import brimetro.thundercloud.com.proclehealthworks.repository.Resource;
import brimetro.thundercloud.com.proclehealthworks.dialogs.DialogUtils;
import brimetro.thundercloud.com.proclehealthworks.model.PaymentListInfo;
import brimetro.thundercloud.com.proclehealthworks.ui.adapters.PaymentCardAdapter;
import brimetro.thundercloud.com.proclehealthworks.viewmodel.StubViewModel;

public class PaymentsActivity
extends BaseActivity
implements PaymentCardAdapter.PaymentRadioHandler,
View.OnClickListener {
    public static final int DEFAULT_FLOW_CODE = 0;
    /**
     * Flow code read from the coming_from_which_flow extra; only 11 makes the Proceed button
     * visible.
     */
    private int comingFromFlow;
    /**
     * Same object as the base binding, cast once in initializeViews so the typed views can be
     * reached.
     */
    private PaymentListBaseBinding paymentListBinding;
    StubViewModel viewModel;

    /**
     * Posting to the main looper defers the fetch until the current call returns and keeps observe
     * on the main thread, which LiveData requires. Each call makes a fresh repository request and
     * observer bound to this activity's lifecycle.
     */
    final void loadCards() {
        new Handler(Looper.getMainLooper()).post(new Runnable(){

            @Override
            public void run() {
                new CardRepository().getCards().observe(PaymentsActivity.this, new Observer() {

                    @Override
                    public void onChanged(Object object) {
                        Resource resource = (Resource) object;
                        int status = resource.status;
                        // 1 = success, 2 = error, 3 = loading
                        if (status == Resource.Status.SUCCESS) {
                            DialogUtils.dismissProgressDialog();
                            Object data = resource.data;
                            // A missing body or card list response leaves the screen unchanged
                            // apart from hiding the progress dialog.
                            if (data != null) {
                                CardListResponse cardListResponse = ((GetCardsResponse) data).getCardListResponse();
                                if (cardListResponse != null) {
                                    List<CardResponse> cardResponseList = cardListResponse.getCardResponseList();
                                    PaymentsActivity.showCardList(PaymentsActivity.this, cardResponseList);
                                }
                            }
                        } else if (status == Resource.Status.LOADING) {
                            DialogUtils.showProgressDialog(PaymentsActivity.this);
                        } else if (status == Resource.Status.ERROR) {
                            DialogUtils.dismissProgressDialog();
                            String message = PaymentsActivity.this.getString(R.string.failure_default_message);
                            Object data = resource.data;
                            // Message precedence: a non-empty ErrorResponse message, else the
                            // default text when data exists but its message is blank;
                            // resource.message is used only when data is null.
                            if (data != null) {
                                ErrorResponse response = (ErrorResponse) data;
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    message = response.getMessage();
                                }
                            } else if (resource.message != null) {
                                message = resource.message;
                            }
                            Activity activity = PaymentsActivity.this;
                            DialogUtils.showFinishOnceDialog(activity, activity.getString(R.string.error), message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Binds the list even when null or empty, then lays out: with cards the scroll view is VISIBLE
     * and the note sits BELOW the toolbar layout (rule 3); without cards the scroll view is GONE
     * and the note is centred in its parent (rule 13). Each branch removes the other's rule so
     * switching states never leaves both set.
     */
    static void showCardList(PaymentsActivity paymentsActivity, List list) {
        PaymentListInfo paymentListInfo = new PaymentListInfo(list, paymentsActivity, paymentsActivity);
        paymentsActivity.paymentListBinding.setVariable(BR.paymentListInfo, paymentListInfo);
        if (list != null && list.size() != 0) {
            paymentsActivity.paymentListBinding.mScrollView.setVisibility(0);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paymentsActivity.paymentListBinding.mNoteLayout.getLayoutParams();
            layoutParams.addRule(3, R.id.toolbarLayout);
            layoutParams.removeRule(13);
        } else {
            paymentsActivity.paymentListBinding.mScrollView.setVisibility(8);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) paymentsActivity.paymentListBinding.mNoteLayout.getLayoutParams();
            layoutParams.removeRule(3);
            layoutParams.addRule(13);
        }
    }

    /**
     * The CircleStatus ordinal of action picks the text: 0 gives the card-deleted title and
     * message, 1 the cards title with the set-as-default message, any other value an empty title
     * and message. The dialog is not cancelable, so it closes only through OK and
     * ConfirmPaymentClickListener.
     */
    static void showCardResultDialog(PaymentsActivity paymentsActivity, int action) {
        int ordinal = CircleStatus.ordinal(action);
        String title = "";
        String message;
        if (ordinal != 0) {
            if (ordinal != 1) {
                message = "";
            } else {
                title = paymentsActivity.getString(R.string.cards);
                message = paymentsActivity.getString(R.string.card_has_been_set_as_default);
            }
        } else {
            title = paymentsActivity.getString(R.string.card_deleted);
            message = paymentsActivity.getString(R.string.card_has_been_deleted_message);
        }
        new AlertDialog.Builder(paymentsActivity).setTitle(title).setMessage(message)
                .setPositiveButton(paymentsActivity.getString(R.string.ok), new ConfirmPaymentClickListener(paymentsActivity))
                .setCancelable(false).create().show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payments;
    }

    @Override
    protected void initializeViews() {
        // Must be assigned before loadCards, whose results are rendered through it.
        this.paymentListBinding = (PaymentListBaseBinding) this.binding;
        this.viewModel = ViewModelProviders.of(this).get(StubViewModel.class);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // Precondition: whenever extras exist, this key must hold an Integer, since unboxing a
            // missing value throws NullPointerException.
            this.comingFromFlow = (Integer) extras.get("coming_from_which_flow");
            // Example: flow 11 shows Proceed and routes its clicks to onClick; 0 or any other
            // value hides it, as does an intent with no extras.
            if (this.comingFromFlow != 11) {
                this.paymentListBinding.mProceedButton.setVisibility(8);
            } else {
                this.paymentListBinding.mProceedButton.setVisibility(0);
                this.paymentListBinding.mProceedButton.setOnClickListener(this);
            }
        } else {
            this.paymentListBinding.mProceedButton.setVisibility(8);
        }
        // The toolbar is found through the root view of the toolbar layout, then titled and
        // installed as the support action bar before back navigation is enabled.
        Toolbar toolbar = (Toolbar) this.paymentListBinding.mToolbarLayout.getRootView().findViewById(R.id.toolbar);
        toolbar.setTitle(this.getString(R.string.payments));
        this.getDelegate().setSupportActionBar(toolbar);
        this.setToolbar(toolbar);
        this.setBackNavigationEnabled(true);
        this.loadCards();
    }

    @Override
    public void onCardDeleteRequested(CardResponse cardResponse) {
        // Asks before deleting: OK hands the card to RemoveCardClickListener, Cancel goes to
        // CancelDialogClickListener, and back or outside taps do nothing.
        new AlertDialog.Builder(this).setTitle(this.getString(R.string.delete_card))
                .setMessage(this.getString(R.string.delete_card_confirmation_message))
                .setPositiveButton(this.getString(R.string.ok), new RemoveCardClickListener(this, cardResponse))
                .setNegativeButton(R.string.cancel, new CancelDialogClickListener(this))
                .setCancelable(false).create().show();
    }

    @Override
    public void onCardSelected(CardResponse cardResponse) {
        // A null card is ignored; otherwise only its id goes to a runnable posted to the main
        // thread.
        if (cardResponse != null) {
            int cardId = cardResponse.getId();
            new Handler(Looper.getMainLooper()).post(new PaymentActionRunnable(this, cardId));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 matches the add-card request from the options menu and -1 is RESULT_OK, so a
        // cancelled add leaves the list as it was.
        if (requestCode == 201 && resultCode == -1) {
            this.loadCards();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.proceed) {
            // Reports RESULT_OK (-1) to whichever screen opened this one in flow 11.
            this.setResult(-1);
            this.finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.payments_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_help) {
            this.startActivity(new Intent(this.getApplicationContext(), HelplineActivity.class));
        } else if (menuItem.getItemId() == R.id.action_add_card) {
            // Started for result with 201, which onActivityResult checks before reloading.
            this.startActivityForResult(new Intent(this, AddCardActivity.class), 201);
        }
        // Both handled items still fall through to the base class, whose return value is used.
        return super.onOptionsItemSelected(menuItem);
    }

}

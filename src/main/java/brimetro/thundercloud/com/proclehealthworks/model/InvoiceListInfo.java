/*
 * Packages a list of Invoice items with a Context and an InvoiceListAdapter click listener for
 * display.
 */
package brimetro.thundercloud.com.proclehealthworks.model;

import android.content.Context;

import androidx.databinding.ObservableArrayList;

import java.util.List;

import brimetro.thundercloud.com.proclehealthworks.ui.adapters.InvoiceListAdapter;

public class InvoiceListInfo {
    public Context context;
    public ObservableArrayList<Invoice> list;
    public InvoiceListAdapter.InvoiceClickListener handler;

    /**
     * Copies the given items into a new ObservableArrayList, so later changes to the caller's list
     * do not appear here, though the Invoice objects themselves are shared. A null list throws
     * NullPointerException from addAll.
     */
    public InvoiceListInfo(List<Invoice> list, Context context, InvoiceListAdapter.InvoiceClickListener invoiceClickListener) {
        this.list = new ObservableArrayList<Invoice>();
        this.list.addAll(list);
        this.context = context;
        this.handler = invoiceClickListener;
    }

    public Context getContext() {
        return context;
    }

    public InvoiceListAdapter.InvoiceClickListener getHandler() {
        return handler;
    }

    public ObservableArrayList<Invoice> getList() {
        return list;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list without copying it, unlike the constructor.
     */
    public void setList(ObservableArrayList<Invoice> list) {
        this.list = list;
    }

}

/*
 * Adapts the string array R.array.invoice_type for a Spinner and maps positions to invoice type
 * numbers. Each position's item id is position + 1. attach installs the adapter, selects the
 * bean's current type and writes each new selection back into the bean. It also shows the
 * special-invoice fields only while that type is selected.
 */
package com.valvatec.model.viewer.ui.user.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;

import com.valvatec.model.viewer.R;
import com.valvatec.model.viewer.constant.InvoiceType;
import com.valvatec.model.viewer.data.bean.UserInvoiceBean;
import com.valvatec.model.viewer.databinding.ItemInvoiceTypeBinding;
import com.valvatec.model.viewer.databinding.ItemInvoiceTypeDropListBinding;

/**
 * The invoice types of R.array.invoice_type for a drop list: position 0 is type 1.
 */
public class InvoiceTypeAdapter extends BaseAdapter {

    private final String[] invoiceTypes;

    /**
     * Shows the invoice's type in the drop list and keeps the two in step; the fields of a
     * special invoice show only while that type is chosen.
     */
    public static void attach(Spinner spinner, View specialContainer, UserInvoiceBean invoice) {
        spinner.setAdapter(new InvoiceTypeAdapter(spinner.getContext()));
        // Types count from 1 and positions from 0, so type 2 selects position 1.
        spinner.setSelection(invoice.getInvType() - 1);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // id comes from getItemId, so it is already the 1-based type number.
                invoice.setInvType((int) id);
                specialContainer.setVisibility(id == InvoiceType.SPECIAL ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Sets the visibility once from the bean's current type, so it is right before any
        // selection event arrives.
        specialContainer.setVisibility(invoice.getInvType() == InvoiceType.SPECIAL ? View.VISIBLE : View.GONE);
    }

    public InvoiceTypeAdapter(Context context) {
        invoiceTypes = context.getResources().getStringArray(R.array.invoice_type);
    }

    @Override
    public int getCount() {
        return invoiceTypes.length;
    }

    @Override
    public Object getItem(int position) {
        return invoiceTypes[position];
    }

    @Override
    public long getItemId(int position) {
        // The +1 keeps item ids equal to invoice type numbers, so the listener can store id
        // directly.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, and convertView is not reused.
        ItemInvoiceTypeBinding binding = ItemInvoiceTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setText(invoiceTypes[position]);
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ItemInvoiceTypeDropListBinding binding = ItemInvoiceTypeDropListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setText(invoiceTypes[position]);
        return binding.getRoot();
    }
}

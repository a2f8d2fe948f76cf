/*
 * Compound counter control: a number field between decrease and increase buttons, inflated from
 * view_amount. The buttons change the field's text, and every text change that parses as an
 * integer is reported to the optional OnAmountChangeListener. This means setCount and button
 * presses notify the listener the same way.
 */
package com.valvatec.model.viewer.ui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvatec.model.viewer.R;

public class AmountView extends LinearLayout implements View.OnClickListener, TextWatcher {
    private EditText etAmount;
    private TextView btnDecrease;
    private TextView btnIncrease;
    private OnAmountChangeListener listener;

    public void setListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    public AmountView(Context context) {
        super(context);
    }

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_amount, this);
        etAmount = findViewById(R.id.etAmount);
        btnDecrease = findViewById(R.id.btnDecrease);
        btnIncrease = findViewById(R.id.btnIncrease);
        btnDecrease.setOnClickListener(this);
        btnIncrease.setOnClickListener(this);
        // Registered after the buttons are wired, so the listener sees every later text change,
        // including those from setCount.
        etAmount.addTextChangedListener(this);
        etAmount.setCursorVisible(false);
        // The field cannot take focus, so the buttons and setCount are the ways the number
        // changes.
        etAmount.setFocusable(false);
        etAmount.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Setting the text fires afterTextChanged, so the listener is notified of this value too.
     */
    public void setCount(int count) {
        etAmount.setText(String.valueOf(count));
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // Text that is empty or not an integer is ignored, and no callback is made.
            int value = Integer.parseInt(etAmount.getText().toString());
            if (listener != null) {
                listener.onAmountChange(this, value);
            }
        } catch (NumberFormatException e) {
        }
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        int curValue = Integer.parseInt(etAmount.getText().toString());
        if (viewId == R.id.btnDecrease) {
            // Decrease stops at 1: from 2 it goes to 1, and from 1 it stays put with no text
            // change and no callback. Increase has no upper bound.
            if (curValue > 1) {
                curValue--;
                etAmount.setText(String.valueOf(curValue));
            }
        } else if (viewId == R.id.btnIncrease) {
            curValue++;
            etAmount.setText(String.valueOf(curValue));
        }
        etAmount.clearFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}

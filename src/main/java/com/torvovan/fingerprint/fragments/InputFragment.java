/*
 * Collects the two names for the test. onCreateView inflates the input layout, finds the two text
 * fields and gives each a watcher that posts a NamesEvent on the app event bus on every change,
 * with position 1 for your name and 2 for the partner's. onResume posts the input screen's title
 * as a TitleEvent.
 */
package com.torvovan.fingerprint.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.R;
import com.torvovan.fingerprint.event.NamesEvent;
import com.torvovan.fingerprint.event.TitleEvent;

public class InputFragment extends Fragment {
    public EditText partnerNameInput;
    public EditText yourNameInput;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fingerprint_input, viewGroup, false);
        this.yourNameInput = rootView.findViewById(R.id.et_your_name);
        this.partnerNameInput = rootView.findViewById(R.id.et_partner_name);
        this.yourNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text, not just the changed span, so each event carries
                // the complete name; clearing the field posts an empty string.
                FingerPrintApp.getEventBus().post(new NamesEvent(s.toString(), 1));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        this.partnerNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Works like the first watcher but is tagged 2, so receivers can tell the
                // partner's name apart.
                FingerPrintApp.getEventBus().post(new NamesEvent(s.toString(), 2));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted on every resume, so the title is set again each time this page returns to the
        // foreground.
        FingerPrintApp.getEventBus().post(new TitleEvent(getString(R.string.input_title)));
    }
}

package com.milavo.nstlines.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher with empty bodies; subclasses override only what they need.
 */
public class TextWatcherWrapper implements TextWatcher {

    /**
     * Empty bodies mean text changes are ignored unless a subclass overrides the callback.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

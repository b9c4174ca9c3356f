/*
 * View contract for adding a line: gives a Context, toggles submission, and reports success.
 */
package com.milavo.nstlines.view;

import android.content.Context;

public interface ILineAddView {
    Context getContext();

    void setCanSubmit(boolean canSubmit);

    void onAddLineSuccess();
}

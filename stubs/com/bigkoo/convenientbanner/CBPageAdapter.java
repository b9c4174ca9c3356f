// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner), written from the app's calls: only the page holder type.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.view.View;

public class CBPageAdapter<T> {
    public interface Holder<T> {
        View createView(Context context);

        void UpdateUI(Context context, int position, T data);
    }
}

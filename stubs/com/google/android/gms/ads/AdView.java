// Stand-in for the Google Mobile Ads SDK's banner, which can't be had here: a plain empty View that
// loads and shows no ad; AdmobHandler only sets its visibility.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }
}

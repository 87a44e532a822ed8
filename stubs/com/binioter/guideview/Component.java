/* Stand-in for guideview (com.binioter.guideview), which no registry serves: the tip view a guide
   shows beside its target. */
package com.binioter.guideview;

import android.view.LayoutInflater;
import android.view.View;

public interface Component {
    int ANCHOR_TOP = 2;
    int ANCHOR_BOTTOM = 4;

    View getView(LayoutInflater inflater);

    /** ANCHOR_TOP puts the tip above the target, anything else below it. */
    int getAnchor();
}

/*
 * Abstract binding base for a simple dialog layout with no variables. The constructor takes the ad
 * container, title, description, cancel and ok views but forwards only the component, the root and
 * the observable count.
 */
package com.daldevel.newclean.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogSimpleTypeBinding extends ViewDataBinding {

    public DialogSimpleTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout adContainer
        , TextView dialogCancel
        , TextView dialogDes
        , TextView dialogOk
        , TextView dialogTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

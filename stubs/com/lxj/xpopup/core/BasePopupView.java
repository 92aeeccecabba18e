package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the XPopup library: a popup is a Dialog. */
public class BasePopupView extends Dialog {
    public BasePopupView(Context context) {
        super(context);
    }
}

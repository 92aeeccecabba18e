package com.lxj.xpopup;

import android.app.AlertDialog;
import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/** Stand-in for the XPopup library: popups are plain Dialogs, kept when dismissed. */
public class XPopup {

    public static class Builder {
        private final Context mContext;
        private boolean mDismissOnTouchOutside = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * This method and hasBlurBg ignore their flag in this stub, unlike XPopup, where they turn
         * the shadow and blur backgrounds on or off.
         */
        public Builder hasShadowBg(boolean hasShadowBg) {
            return this;
        }

        public Builder hasBlurBg(boolean hasBlurBg) {
            return this;
        }

        public Builder dismissOnTouchOutside(boolean dismissOnTouchOutside) {
            mDismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        public Builder isDestroyOnDismiss(boolean destroyOnDismiss) {
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setCanceledOnTouchOutside(mDismissOnTouchOutside);
            return popupView;
        }

        public AlertDialog asConfirm(CharSequence title, CharSequence content, OnConfirmListener listener) {
            AlertDialog dialog = new AlertDialog.Builder(mContext).setTitle(title).setMessage(content).setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (d, which) -> listener.onConfirm()).create();
            dialog.setCanceledOnTouchOutside(mDismissOnTouchOutside);
            return dialog;
        }
    }
}

/* Stand-in for AppUpdater 1.0.x's AppDialogConfig (com.king.app.dialog; the served 1.1.x has another API): what the update dialog shows. */
package com.king.app.dialog;

import android.view.View;

public class AppDialogConfig {
    int layoutId;
    CharSequence title;
    CharSequence content;
    CharSequence ok;
    boolean hideCancel;
    View.OnClickListener onClickOk;

    /** A layout of the app's with the views named in AppDialog; 0 builds a plain one. */
    public AppDialogConfig setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public AppDialogConfig setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public AppDialogConfig setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public AppDialogConfig setOk(CharSequence ok) {
        this.ok = ok;
        return this;
    }

    public AppDialogConfig setHideCancel(boolean hideCancel) {
        this.hideCancel = hideCancel;
        return this;
    }

    /** Without one, OK only closes the dialog. */
    public AppDialogConfig setOnClickOk(View.OnClickListener onClickOk) {
        this.onClickOk = onClickOk;
        return this;
    }
}

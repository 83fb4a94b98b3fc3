/*
 * Stand-in for AppUpdater 1.0.x's AppDialog (com.king.app.dialog; the served 1.1.x has another
 * API). It shows one dialog at a time. createAppDialogView inflates the config's layout and fills
 * the views it finds by these id names: tvDialogTitle and tvDialogContent (TextViews),
 * btnDialogOK and btnDialogCancel (buttons; the layout's texts stand unless the config sets the
 * OK text); with no layout it builds a plain one.
 */
package com.king.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AppDialog {
    private static Dialog dialog;

    private AppDialog() {
    }

    public static View createAppDialogView(Context context, AppDialogConfig config) {
        View view;
        if (config.layoutId != 0) {
            view = LayoutInflater.from(context).inflate(config.layoutId, null);
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            String[] names = {"tvDialogTitle", "tvDialogContent", "btnDialogCancel", "btnDialogOK"};
            for (int i = 0; i < names.length; i++) {
                TextView child = i < 2 ? new TextView(context) : new Button(context);
                child.setTag(names[i]);
                if (i >= 2) child.setText(i == 2 ? android.R.string.cancel : android.R.string.ok);
                layout.addView(child);
            }
            view = layout;
        }
        TextView title = find(view, "tvDialogTitle");
        if (title != null) title.setText(config.title);
        TextView content = find(view, "tvDialogContent");
        if (content != null) content.setText(config.content);
        TextView ok = find(view, "btnDialogOK");
        if (ok != null) {
            if (config.ok != null) ok.setText(config.ok);
            ok.setOnClickListener(config.onClickOk != null ? config.onClickOk : v -> dismissDialog());
        }
        TextView cancel = find(view, "btnDialogCancel");
        if (cancel != null) {
            cancel.setVisibility(config.hideCancel ? View.GONE : View.VISIBLE);
            cancel.setOnClickListener(v -> dismissDialog());
        }
        return view;
    }

    /** A view by the id of that name in the app's resources, or by that tag in a plain layout. */
    private static TextView find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null) view = root.findViewWithTag(name);
        return view instanceof TextView ? (TextView) view : null;
    }

    /** Shows the view in a dialog, in place of one already showing. */
    public static void showDialog(Context context, View contentView, boolean isCancel) {
        dismissDialog();
        dialog = new Dialog(context);
        dialog.setContentView(contentView);
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}

/*
 * Stand-in for LoadSir (com.kingja.loadsir, not served): a state page shown over a registered view.
 * Subclasses name the page's layout in onCreateView.
 */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    protected abstract int onCreateView();

    /** Inflates this state's page into parent (not attached); a click on it asks for a reload. */
    public View createView(Context context, ViewGroup parent, final OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        // Every click reaches the listener here, whereas in LoadSir the callback's onReloadEvent
        // can consume it first.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onReload(v);
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}

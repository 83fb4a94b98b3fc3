/*
 * Gives LoadSir the empty-state layout to inflate when this callback is shown.
 */
package com.talnetec.base.loadsir;

import com.talnetec.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * function:空页面
 */
public class EmptyCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_empty;
    }
}

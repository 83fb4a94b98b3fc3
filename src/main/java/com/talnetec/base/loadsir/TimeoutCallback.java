/*
 * Gives LoadSir the timeout layout to inflate when this callback is shown.
 */
package com.talnetec.base.loadsir;

import com.talnetec.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * function:超时页面
 */
public class TimeoutCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_timeout;
    }

}

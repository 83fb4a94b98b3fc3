/*
 * Gives LoadSir the error layout to inflate in place of page content.
 */
package com.talnetec.base.loadsir;

import com.talnetec.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * function:网络异常页面
 */
public class ErrorCallback extends Callback {
    @Override
    protected int onCreateView() {
        return R.layout.base_layout_error;
    }
}

/*
 * LoadSir page state whose content is the base loading layout.
 */
package com.talnetec.base.loadsir;

import com.talnetec.base.R;
import com.kingja.loadsir.callback.Callback;

/**
 * function:加载中页面
 */
public class LoadingCallback extends Callback {
    @Override
    protected int onCreateView() {
        // LoadSir inflates this layout while a request runs.
        return R.layout.base_layout_loading;
    }
}

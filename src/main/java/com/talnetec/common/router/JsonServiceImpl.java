/*
 * Lets ARouter convert objects to JSON and back, each call passing straight to a static GsonUtils
 * method.
 */
package com.talnetec.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.talnetec.base.utils.GsonUtils;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    /**
     * Nothing to set up: no state is kept and the Context is unused.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return GsonUtils.fromLocalJson(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return GsonUtils.toJson(instance);
    }

    /**
     * Takes a Type rather than a Class so that parameterized types can be parsed.
     */
    @Override
    public <T> T parseObject(String input, Type clazz) {
        return GsonUtils.fromLocalJson(input, clazz);
    }
}

/*
 * Stand-in for androidx.databinding DataBindingUtil (databinding-runtime is not served): the members
 * BaseActivity/BaseFragment call. This build generates no binding classes, so, as the library does
 * for a layout without a binding, the view is set or inflated and the binding is null.
 */
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public class DataBindingUtil {
    /**
     * Always null; the library returns a binding where the layout has one.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        inflater.inflate(layoutId, parent, attachToParent);
        return null;
    }
}

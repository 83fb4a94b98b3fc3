/*
 * Fills an OrderListActivity's index and orderType fields from the extras of the intent that
 * started it. When an extra is absent, the field keeps the value it already had.
 */
package app.talnetec.com.talnetec.ui.order.orderlist;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class OrderListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderListActivity substitute = (OrderListActivity)target;
    // The current field value is the fallback, so without an "index" extra index stays 0.
    substitute.index = substitute.getIntent().getIntExtra("index", substitute.index);
    substitute.orderType = substitute.getIntent().getIntExtra("orderType", substitute.orderType);

  }
}

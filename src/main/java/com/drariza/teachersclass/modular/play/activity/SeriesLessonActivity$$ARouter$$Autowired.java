/*
 * Runs when ARouter injects SeriesLessonActivity. It reads productId, productType and isSchedule
 * from the launching Intent's extras into the activity's fields. When an extra is absent, the
 * fields get 0, null (from getStringExtra) and false. It also looks up ARouter's
 * SerializationService and stores it in a field.
 */
package com.drariza.teachersclass.modular.play.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SeriesLessonActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SeriesLessonActivity substitute = (SeriesLessonActivity)target;
    substitute.productId = substitute.getIntent().getIntExtra("productId", 0);
    substitute.productType = substitute.getIntent().getStringExtra("productType");
    substitute.isSchedule = substitute.getIntent().getBooleanExtra("isSchedule", false);
  }
}

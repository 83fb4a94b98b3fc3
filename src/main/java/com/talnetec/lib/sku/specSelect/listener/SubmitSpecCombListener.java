/*
 * Like the spuId variant, but onSubmit receives a ProductSpecResponseList instead of an id, plus
 * the quantity and attribute members.
 */
package com.talnetec.lib.sku.specSelect.listener;

import com.talnetec.lib.sku.specSelect.bean.ProductSpecResponseList;
import com.talnetec.lib.sku.specSelect.sku.ProductModel;

import java.util.List;

public interface SubmitSpecCombListener {


    void onSubmit(ProductSpecResponseList response, int quantity, List<ProductModel.AttributesEntity.AttributeMembersEntity> list);

}

/*
 * Callback interface whose onSubmit receives a spuId string, a quantity and a list of attribute
 * members.
 */
package com.talnetec.lib.sku.specSelect.listener;

import com.talnetec.lib.sku.specSelect.sku.ProductModel;

import java.util.List;

public interface GLWSubmitSpecCombListener {


    void onSubmit(String spuId, int quantity, List<ProductModel.AttributesEntity.AttributeMembersEntity> list);

}

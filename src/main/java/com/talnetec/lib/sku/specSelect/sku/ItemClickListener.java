/*
 * Handles a tap on one option in one attribute group of a SKU picker and then recomputes the whole
 * picker. It toggles the tapped option in its adapter and in the shared selected map, rebuilds the
 * selected list from every adapter, then resets every option's status from the stock lookup in
 * UiData and refreshes each adapter. Finally it publishes through ObserverHolder either the
 * complete "group:value," key or the string "null", followed by a hint text naming the selections
 * or the groups still missing.
 */
package com.talnetec.lib.sku.specSelect.sku;

import android.text.TextUtils;
import android.util.Log;

import com.talnetec.lib.sku.specSelect.custom.TU;
import com.talnetec.lib.sku.specSelect.observer.ObserverEventCode;
import com.talnetec.lib.sku.specSelect.observer.ObserverHolder;
import com.talnetec.lib.sku.specSelect.sku.skuLib.model.BaseSkuModel;

public class ItemClickListener implements SkuAdapter.OnClickListener {

    /**
     * Shared picker state: all adapters, group names, the group-to-member selected map, the
     * selected list and a stock lookup keyed by "group:value".
     */
    private UiData mUiData;
    /**
     * Adapter of the group this listener serves; only its members are toggled by a click.
     */
    private SkuAdapter mCurrentAdapter;
    /**
     * Toasted when an unavailable member is tapped; null or empty shows nothing.
     */
    private String mNoStockTip;
    private String TAG = getClass().getSimpleName();


    public ItemClickListener(UiData uiData, SkuAdapter currentAdapter, String noStockTip) {
        this.mUiData = uiData;
        this.mCurrentAdapter = currentAdapter;
        this.mNoStockTip = noStockTip;
    }

    @Override
    public void onItemClickListener(int position) {
        // Position must be a valid index into this adapter's member list.
        ProductModel.AttributesEntity.AttributeMembersEntity entity = mCurrentAdapter.getAttributeMembersEntities().get(position);
        onItemClickListener(entity);

    }

    @Override
    public void onItemClickListener(ProductModel.AttributesEntity.AttributeMembersEntity entity) {
        // Unavailable members are not toggled, and nothing else is updated or published.
        if (entity.getStatus() == ProductModel.AttributeMemberStatus.UNCHECKABLE) {
            if (mNoStockTip != null && !TextUtils.isEmpty(mNoStockTip)) {
                TU.t(mNoStockTip);
            }
            return;
        }

        // Matching uses equals; the statuses set in this loop are overwritten by the stock pass
        // below, so what lasts from it is the adapter's current item and the selected map.
        for (ProductModel.AttributesEntity.AttributeMembersEntity attributeMembersEntity : mCurrentAdapter.getAttributeMembersEntities()) {
            if (attributeMembersEntity.equals(entity)) {//点击了item
                //获取选中属性
                String attributeName = mCurrentAdapter.groupName;
                //获取已选中的规格
                ProductModel.AttributesEntity.AttributeMembersEntity currentSelectedItem = mCurrentAdapter.getCurrentSelectedItem();
                // Tapping the already selected member deselects it and removes its group from the
                // map; otherwise the member becomes the group's only selection, replacing any
                // earlier one under the same group name.
                if (currentSelectedItem != null && currentSelectedItem.equals(attributeMembersEntity)) {
                    //如果已经选中了，就变成可选
                    attributeMembersEntity.setStatus(ProductModel.AttributeMemberStatus.CHECKABLE);
                    mCurrentAdapter.setCurrentSelectedItem(null);
                    mUiData.getSelectedMap().remove(attributeName);
                } else {
                    attributeMembersEntity.setStatus(ProductModel.AttributeMemberStatus.CHECKED);
                    mCurrentAdapter.setCurrentSelectedItem(attributeMembersEntity);
                    mUiData.getSelectedMap().put(attributeName, attributeMembersEntity);
                }
            } else {
                //其他项：不可选的保持不可选，其余设为可选
                attributeMembersEntity.setStatus(attributeMembersEntity.getStatus() == ProductModel.AttributeMemberStatus.UNCHECKABLE ? ProductModel.AttributeMemberStatus.UNCHECKABLE : ProductModel.AttributeMemberStatus.CHECKABLE);
            }
        }
        //遍历所有adapter，整理出目前选中的item的列表
        mUiData.getSelectedEntities().clear();

        // Rebuilt in adapter order, so the list holds at most one member per group and no
        // deselected ones.
        for (int k = 0; k < mUiData.getAdapters().size(); k++) {
            if (mUiData.getAdapters().get(k).getCurrentSelectedItem() != null) {
                mUiData.getSelectedEntities().add(mUiData.getAdapters().get(k).getCurrentSelectedItem());
            }
        }

        //根据库存刷新每个属性项的状态
        for (int k = 0; k < mUiData.getAdapters().size(); k++) {
            SkuAdapter tempAdapter = mUiData.getAdapters().get(k);
            String tempAttributeName = tempAdapter.groupName;
            for (ProductModel.AttributesEntity.AttributeMembersEntity tempAttributeMembersEntity : tempAdapter.getAttributeMembersEntities()) {
                // A member stays usable only if the lookup has an entry for "group:name" with
                // stock above zero; a missing entry counts as no stock. The result depends only on
                // that single entry, not on what other groups have selected.
                if (mUiData.getResult().get(tempAttributeName + ":" + tempAttributeMembersEntity.getName()) != null && mUiData.getResult().get(tempAttributeName + ":" + tempAttributeMembersEntity.getName()).getStock() > 0) {
                    if (tempAttributeMembersEntity.equals(tempAdapter.getCurrentSelectedItem())) {
                        tempAttributeMembersEntity.setStatus(ProductModel.AttributeMemberStatus.CHECKED);
                    } else {
                        tempAttributeMembersEntity.setStatus(ProductModel.AttributeMemberStatus.CHECKABLE);
                    }
                } else {
                    tempAttributeMembersEntity.setStatus(ProductModel.AttributeMemberStatus.UNCHECKABLE);
                }
            }
            mUiData.getAdapters().get(k).notifyDataSetChanged();
        }

        StringBuilder noticeBuilder = new StringBuilder();
        StringBuilder specIdB = new StringBuilder();//拼接规格_id

        // Completeness is judged by count, which works because each click puts or removes exactly
        // one entry under its adapter's groupName.
        if (mUiData.getSelectedMap().size() == mUiData.getGroupNameList().size()) {
            //说明属性都已经齐全了，可以找规格了
            for (String string : mUiData.getGroupNameList()) {
                noticeBuilder.append(string);
                noticeBuilder.append(":");

                specIdB.append(string);
                specIdB.append(":");

                for (String str : mUiData.getSelectedMap().keySet()) {
                    if (string.equals(str)) {
                        noticeBuilder.append(mUiData.getSelectedMap().get(str).getName()).append(",");
                        specIdB.append(mUiData.getSelectedMap().get(str).getName()).append(",");

                    }
                }

            }
            noticeBuilder.insert(0, "已选 ");
            // Only the hint loses its trailing comma; the key sent to observers keeps it.
            noticeBuilder.delete(noticeBuilder.toString().length() - 1, noticeBuilder.toString().length());


            Log.d(TAG, "specId  " + specIdB);
            ObserverHolder.getInstance().notifyObservers(specIdB.toString(), ObserverEventCode.SKU_GETSPECID);


        } else {
            //说明属性没有选完，提示选择再选择 的属性都有哪些
            for (String string : mUiData.getGroupNameList()) {
                // With Color chosen but Size not, the hint becomes "请选择 Size " with a trailing
                // space.
                if (!mUiData.getSelectedMap().keySet().contains(string)) {
                    noticeBuilder.append(string);
                    noticeBuilder.append(" ");
                }
            }
            noticeBuilder.insert(0, "请选择 ");


            // The literal string "null", not a null reference, is sent under SKU_GETSPECID while
            // the selection is incomplete.
            ObserverHolder.getInstance().notifyObservers("null", ObserverEventCode.SKU_GETSPECID);


        }
        // Sent on every click that passes the unavailable check, always after the spec key
        // notification.
        ObserverHolder.getInstance().notifyObservers(noticeBuilder.toString(), ObserverEventCode.SKU_TIPS);
    }
}

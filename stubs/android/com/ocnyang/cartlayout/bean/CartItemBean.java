// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.bean;

/**
 * A plain row; the base of the group and child beans.
 */
public class CartItemBean implements ICartItem {
    private boolean checked;
    private int itemType = TYPE_NORMAL;
    private long itemId;

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Override
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public long getItemId() {
        return itemId;
    }

    @Override
    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}

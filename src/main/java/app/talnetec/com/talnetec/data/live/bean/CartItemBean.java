/*
 * A row starts unchecked, with itemId 0 and type TYPE_NORMAL. Each getter and setter only reads or
 * writes its own field, with no checks.
 */
package app.talnetec.com.talnetec.data.live.bean;

/**
 * A plain cart row: checked state, row type and id; the base of the group and child beans.
 */
public class CartItemBean implements ICartItem {
    private boolean checked;
    /**
     * Subclass constructors overwrite this, as ChildItemBean does with TYPE_CHILD.
     */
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

// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.bean;

/**
 * One row of a cart list: a plain row, a group header or a child row of the group above it.
 */
public interface ICartItem {
    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    boolean isChecked();

    void setChecked(boolean checked);

    int getItemType();

    void setItemType(int itemType);

    long getItemId();

    void setItemId(long itemId);
}

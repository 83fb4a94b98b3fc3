/*
 * Contract for any cart row: a check flag, a type from the three constants, and a long id.
 */
package app.talnetec.com.talnetec.data.live.bean;

public interface ICartItem {

    int TYPE_NORMAL = 0;
    int TYPE_GROUP = 1;
    int TYPE_CHILD = 2;

    boolean isChecked();

    void setChecked(boolean checked);

    int getItemType();

    void setItemType(int itemType);

    long getItemId();

    void setItemId(long id);
}

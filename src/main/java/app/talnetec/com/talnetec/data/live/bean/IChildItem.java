/*
 * Cart row that also names the group it belongs to by an int id.
 */
package app.talnetec.com.talnetec.data.live.bean;

public interface IChildItem extends ICartItem {
    int getGroupId();

    void setGroupId(int groupId);
}

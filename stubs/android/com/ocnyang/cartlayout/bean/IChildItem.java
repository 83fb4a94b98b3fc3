// Stand-in for CartLayout (com.github.OCNYang:CartLayout, the customised fork the app uses), not served by Maven Central.
package com.ocnyang.cartlayout.bean;

/**
 * A child row names the group it belongs to.
 */
public interface IChildItem extends ICartItem {
    long getGroupId();

    void setGroupId(long groupId);
}

/*
 * Event codes: ItemClickListener sends spec keys under SKU_GETSPECID and hint text under SKU_TIPS.
 */
package com.talnetec.lib.sku.specSelect.observer;

public class ObserverEventCode {
    public static final int SKU_GETSPECID = 1;
    public static final int SKU_TIPS = 2;
}

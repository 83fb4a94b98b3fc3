/*
 * Declares a subclass of MyINaviInfoCallback that adds nothing.
 */
package app.talnetec.com.talnetec.ui.commodity.adapter

import app.talnetec.com.talnetec.ui.map.MyINaviInfoCallback

public class PanelPageItemAdapter2ConvertCallback : MyINaviInfoCallback()

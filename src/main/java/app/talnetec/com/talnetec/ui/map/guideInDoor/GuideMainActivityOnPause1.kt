/*
 * Gives a readable and writable reference to GuideMainActivity.mBLEScanner, bound to one activity
 * instance. It reports the name, owning class and JVM getter signature that Kotlin reflection
 * expects, and routes gets and sets through that receiver.
 */
package app.talnetec.com.talnetec.ui.map.guideInDoor

import android.bluetooth.le.BluetoothLeScanner
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

private class GuideMainActivityOnPause1(app: GuideMainActivity) : MutablePropertyReference0(app) {
    override fun get(): Any? {
        // Throws if mBLEScanner has not been assigned yet, since it is lateinit.
        return (receiver as GuideMainActivity).mBLEScanner
    }

    /**
     * A null value or a non-scanner value makes the cast throw.
     */
    override fun set(value: Any?) {
        (receiver as GuideMainActivity).mBLEScanner = value as BluetoothLeScanner
    }

    override val name: String get() {
        return "mBLEScanner"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(GuideMainActivity::class.java)
    }

    override fun getSignature(): String {
        return "getMBLEScanner()Landroid/bluetooth/le/BluetoothLeScanner;"
    }
}

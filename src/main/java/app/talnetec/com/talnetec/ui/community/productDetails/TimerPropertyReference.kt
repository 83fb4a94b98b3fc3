/*
 * Exposes the activity's timer as a Kotlin mutable property reference. It reads and writes the
 * timer on the receiver passed to the constructor, and reports the property's name, its JVM getter
 * signature and its owning class for reflection.
 */
package app.talnetec.com.talnetec.ui.community.productDetails

import java.util.Timer
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class TimerPropertyReference(activity: CommunityProductDetailsActivity) :
    MutablePropertyReference0(activity) {
    override fun get(): Any {
        return (this.receiver as CommunityProductDetailsActivity).timer
    }

    /**
     * Passing null, or a value that is not a Timer, makes this cast throw.
     */
    override fun set(value: Any?) {
        (this.receiver as CommunityProductDetailsActivity).timer = value as Timer
    }

    override val name: String
        get() = "timer"

    override fun getSignature(): String {
        return "getTimer()Ljava/util/Timer;"
    }

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(CommunityProductDetailsActivity::class.java)
    }
}

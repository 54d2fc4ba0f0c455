/*
 * Delegated property that holds one value, with hooks that subclasses override to veto writes or
 * react to them.
 */
package observable

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty(private var value: Any?) : ReadWriteProperty<Any?, Any?> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: Any?) {
        val oldValue = this.value
        // When beforeChange returns false, the stored value stays and afterChange is not called.
        if (beforeChange(property, oldValue, value)) {
            this.value = value
            afterChange(property, oldValue, value)
        }
    }

    /**
     * By default every write is accepted.
     */
    open fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return true
    }

    open fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {

    }

    override fun toString(): String {
        return "ObservableProperty(value=$value)"
    }

}

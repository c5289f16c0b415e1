package com.belrelia.sdk.ui.base.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * A form's fields, their rules, and whether any differs from its saved value.
 */
class InputForm {
    private val fields = ArrayList<Field>()

    val modified: LiveData<Boolean> = MutableLiveData(false)

    var isValid = true
        private set

    fun register(initial: String) = Field(initial).also { fields.add(it) }

    fun validate() {
        isValid = fields.map { it.validate() }.all { it }
    }

    /**
     * The current values become the saved ones.
     */
    fun saved() {
        fields.forEach { it.saved = it.value }
        changed()
    }

    private fun changed() {
        (modified as MutableLiveData).value = fields.any { it.value != it.saved }
    }

    inner class Field(internal var saved: String) {
        private val rules = ArrayList<(String) -> Int?>()

        var value = saved
            set(value) {
                field = value
                changed()
            }

        /**
         * The code of the rule the value breaks, null while it breaks none.
         */
        val error: LiveData<Int?> = MutableLiveData(null)

        fun require(rule: (String) -> Boolean) = apply { rules.add { if (rule(it)) null else REQUIRED } }

        fun validateBy(validator: (String) -> Int?) = apply { rules.add(validator) }

        internal fun validate(): Boolean {
            (error as MutableLiveData).value = rules.firstNotNullOfOrNull { it(value) }
            return error.value == null
        }
    }

    companion object {
        const val REQUIRED = 0
    }
}

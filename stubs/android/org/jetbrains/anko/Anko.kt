/*
 * Stand-in for the parts of Anko (not served here) that the app calls: intentFor, and alert with a
 * dialog factory such as appcompat.
 */
package org.jetbrains.anko

import android.content.Context
import android.content.DialogInterface
import android.content.Intent

inline fun <reified T : Any> Context.intentFor(): Intent = Intent(this, T::class.java)

interface AlertBuilder<out D : DialogInterface> {
    fun title(title: CharSequence)

    fun message(message: CharSequence)

    fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit)

    fun show(): D
}

typealias AlertBuilderFactory<D> = (Context) -> AlertBuilder<D>

fun <D : DialogInterface> Context.alert(
    factory: AlertBuilderFactory<D>,
    message: String,
    title: String? = null,
    init: (AlertBuilder<D>.() -> Unit)? = null
): AlertBuilder<D> {
    val builder = factory(this)
    if (title != null) builder.title(title)
    builder.message(message)
    if (init != null) builder.init()
    return builder
}

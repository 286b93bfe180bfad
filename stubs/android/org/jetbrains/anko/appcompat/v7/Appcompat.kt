/*
 * Stand-in for Anko's appcompat dialog factory (see org/jetbrains/anko/Anko.kt): builds the
 * support library's AlertDialog.
 */
package org.jetbrains.anko.appcompat.v7

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import org.jetbrains.anko.AlertBuilder
import org.jetbrains.anko.AlertBuilderFactory

/**
 * A factory for alert(): each call wraps a fresh support AlertDialog.Builder, which show() builds
 * and displays.
 */
val appcompat: AlertBuilderFactory<AlertDialog> = { context -> AppcompatAlertBuilder(context) }

class AppcompatAlertBuilder(context: Context) : AlertBuilder<AlertDialog> {
    private val builder = AlertDialog.Builder(context)

    override fun title(title: CharSequence) {
        builder.setTitle(title)
    }

    override fun message(message: CharSequence) {
        builder.setMessage(message)
    }

    override fun positiveButton(buttonTextResource: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

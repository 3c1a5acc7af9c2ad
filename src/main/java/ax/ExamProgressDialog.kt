/*
 * Wraps an AlertDialog.Builder, themed device-default dark or light, to build an exam progress
 * dialog. setProgress builds a padded vertical layout holding a horizontal progress bar and a text
 * line with the answered count, the total and a text, then sets it as the dialog's view. The other
 * setters pass straight through and return the builder for chaining. The touch-outside setting is
 * held here, because AlertDialog.Builder has no such setter; show applies it to the created dialog
 * before showing it.
 */
package ax

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Only a holder for the nested Builder.
 */
class ExamProgressDialog {

    /** The "continue the exam?" dialog: a progress bar of answered questions and a text line. */
    class Builder(private val context: Context, darkTheme: Boolean) {

        private val builder = AlertDialog.Builder(
            context,
            if (darkTheme) AlertDialog.THEME_DEVICE_DEFAULT_DARK else AlertDialog.THEME_DEVICE_DEFAULT_LIGHT
        )
        /**
         * Applied in show; dialogs cancel on an outside touch unless told otherwise.
         */
        private var canceledOnTouchOutside = true

        fun setProgress(answered: Int, total: Int, text: String): Builder {
            // 20dp in pixels for the side padding; the top gets half of that and the bottom none.
            val padding = (context.resources.displayMetrics.density * 20).toInt()
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setPadding(padding, padding / 2, padding, 0)
            }
            layout.addView(ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
                // max is set before progress so that the answered count is not clamped by the
                // default max of 100.
                max = total
                progress = answered
            })
            layout.addView(TextView(context).apply { this.text = "已答 $answered/$total  $text" })
            builder.setView(layout)
            return this
        }

        fun setTitle(title: String): Builder = apply { builder.setTitle(title) }

        fun setPositiveButton(text: String, listener: DialogInterface.OnClickListener): Builder =
            apply { builder.setPositiveButton(text, listener) }

        fun setNegativeButton(text: String, listener: DialogInterface.OnClickListener): Builder =
            apply { builder.setNegativeButton(text, listener) }

        fun setCancelable(cancelable: Boolean): Builder = apply { builder.setCancelable(cancelable) }

        fun setCanceledOnTouchOutside(cancel: Boolean): Builder = apply { canceledOnTouchOutside = cancel }

        fun show(): AlertDialog = builder.create().also {
            it.setCanceledOnTouchOutside(canceledOnTouchOutside)
            it.show()
        }
    }
}

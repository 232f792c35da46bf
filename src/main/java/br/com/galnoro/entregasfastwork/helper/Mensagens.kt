/*
 * Static helpers for user feedback: a long Snackbar, a one-button alert and a yes/no confirmation
 * dialog. Both dialogs are non-cancelable, so the user must press a button, and each button runs
 * the caller's callback before dismissing.
 */
package br.com.galnoro.entregasfastwork.helper

import android.content.Context
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

class Mensagens {
    companion object {
        fun snackBar(view: View, mensagem: String){
            Snackbar.make(view, mensagem, Snackbar.LENGTH_LONG).show()
        }

        fun alertDialog(context: Context, titulo: String, mensagem: String, function: () -> Unit){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titulo)
            builder.setMessage(mensagem)
            // The neutral Ok button is the only way to close this dialog.
            builder.setNeutralButton("Ok"){ dialog, which ->
                function()
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }

        /**
         * Button labels default to Sim and Não. Because titulo comes after them, callers that keep
         * the defaults must pass the later arguments by name.
         */
        fun alertConfirmacao(context: Context, textPositiveBtn: String = "Sim", textNegativeBtn: String = "Não", titulo: String, mensagem: String, funPositive: () -> Unit, funNegative: () -> Unit){
            val builder = AlertDialog.Builder(context)
            builder.setTitle(titulo)
            builder.setMessage(mensagem)
            builder.setNegativeButton(textNegativeBtn){ dialog, which ->
                funNegative()
                dialog.dismiss()
            }
            builder.setPositiveButton(textPositiveBtn){ dialog, which ->
                funPositive()
                dialog.dismiss()
            }
            builder.setCancelable(false)
            builder.create()
            builder.show()
        }
    }
}

/*
 * Keeps LogPost records in the SQLite table tb_log through DBHelper connections, covering insert,
 * full listing and delete by id. Saving stamps each row with the current local time. Listing
 * rebuilds LogPost objects with their row id, which deletar needs. Each method catches exceptions
 * and logs them instead of throwing.
 */
package br.com.valdavia.fastcontrol.database

import android.content.Context
import android.util.Log
import br.com.galnoro.entregasfastwork.database.DBHelper
import br.com.galnoro.entregasfastwork.model.LogPost
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LogDAO(context: Context): iLogDAO {

    private val write = DBHelper(context).writableDatabase
    private val read = DBHelper(context).readableDatabase

    override fun salvar(logPost: LogPost): Boolean {

        val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

        val id_entregador = logPost.id_entregador
        val mensagem = logPost.mensagem
        // The year-month-day 24-hour pattern makes text order match time order.
        val data = LocalDateTime.now().format(formatter)

        val sql = "INSERT INTO tb_log(" +
                "id_entregador, " +
                "mensagem, " +
                "data) " +
                "VALUES(" +
                "?, " +
                "?, " +
                "?);"

        try{
            write.execSQL(sql, arrayOf<Any?>(id_entregador, mensagem, data))
            return true
        }catch(e: Exception){
            e.printStackTrace()
            Log.i("statusApp", e.toString())
            return false
        }

    }

    override fun listar(): List<LogPost> {

        val lista: MutableList<LogPost> = mutableListOf()

        try{
            val cursor = read.rawQuery("SELECT * FROM tb_log;", null)

            val indexId = cursor.getColumnIndex("id")
            val indexIdEntregador = cursor.getColumnIndex("id_entregador")
            val indexMensagem = cursor.getColumnIndex("mensagem")
            val indexData = cursor.getColumnIndex("data")

            cursor.moveToFirst()

            // Checking the count keeps an empty result from being read at a missing first row. The
            // loop ends once moveToNext finds no further row.
            if(cursor.count > 0){
                while (true){

                    val id = cursor.getInt(indexId)
                    val idEntregador = cursor.getInt(indexIdEntregador)
                    val mensagem = cursor.getString(indexMensagem)
                    val data = cursor.getString(indexData)

                    val log = LogPost(id = id, id_entregador = idEntregador, mensagem = mensagem, data = data)
                    lista.add(log)

                    if(!cursor.moveToNext()) break
                }
            }
            cursor.close()
        }catch (e: Exception) {
            Log.i("statusApp", e.toString())
            e.printStackTrace()
        }
        // After an exception, any rows read so far are still returned, so an empty list can mean
        // no logs or a failed query.
        return lista
    }

    override fun deletar(logPost: LogPost): Boolean {

        // execSQL raises no error when no row matches, so true comes back even if nothing was
        // deleted.
        val sql = "DELETE FROM tb_log WHERE id = ${logPost.id}"

        try{
            write.execSQL(sql)
            return true
        }catch (e: Exception){
            e.printStackTrace()
            Log.i("statusApp", e.toString())
            return false
        }

    }
}

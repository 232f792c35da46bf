/*
 * Reads and writes the registration record in tb_registro through DBHelper. salvar inserts a row
 * whose expiry date is today plus dias, atualizar moves that date forward again, and listar reads
 * back only the first row as a Registro. Each method catches its own exceptions, logs them and
 * reports failure as false or null instead of throwing.
 */
package br.com.galnoro.entregasfastwork.database

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import br.com.galnoro.entregasfastwork.model.Registro
import java.time.LocalDate

class RegistroDAO(context: Context): iRegistroDAO {
    /**
     * Two separate DBHelper instances each open the database as soon as the DAO is built, one for
     * writes and one for queries.
     */
    private val write = DBHelper(context).writableDatabase
    private val read = DBHelper(context).readableDatabase
    override fun salvar(registro: Registro): Boolean {
        val cnpj = registro.cnpj
        val senha = registro.senha
        val dias = registro.dias
        val ativo = registro.ativo
        // Every cnpj but one gets its db_name suffixed with the cnpj, so db_name "entregas" and
        // cnpj "123" give "entregas_123". That one cnpj always maps to entregas_redecentral.
        val db_name = if(registro.cnpj != "02308444000114") "${registro.db_name}_${cnpj}" else "entregas_redecentral"
        // Stored as ISO text, so dias = 30 gives the date 30 days after today in yyyy-MM-dd form.
        val data_reg = LocalDate.now().plusDays(dias.toLong()).toString()

        val sql = "INSERT INTO tb_registro(cnpj, senha, dias, ativo, db_name, data_registro ) " +
                "VALUES(?, ?, ?, ?, ?, ? );"
        return try {
            write.execSQL(sql, arrayOf<Any?>(cnpj, senha, dias, ativo, db_name, data_reg))
            return true
        }catch (e:Exception){
            e.printStackTrace()
            Log.i("App_Entregas", e.toString())
            return false
        }
    }

    override fun atualizar(registro: Registro): Boolean {
        val data_reg = LocalDate.now().plusDays(registro.dias.toLong()).toString()

        // There is no WHERE clause, so data_registro is set on every row of tb_registro.
        val sql = "UPDATE tb_registro SET data_registro = '${data_reg}'"
        return try {
            write.execSQL(sql)
            return true
        }catch (e:Exception){
            e.printStackTrace()
            Log.i("App_Entregas", e.toString())
            return false
        }
    }

    @SuppressLint("Range")
    override fun listar(): Registro? {
        var registro: Registro? = null
        try {
            val sql = "SELECT * FROM tb_registro;"
            val cursor = read.rawQuery(sql, null)

            val id_index = cursor.getColumnIndex("id_registro")
            val cnpj_index = cursor.getColumnIndex("cnpj")
            val senha_index = cursor.getColumnIndex("senha")
            val dias_index = cursor.getColumnIndex("dias")
            val ativo_index = cursor.getColumnIndex("ativo")
            val db_name_index = cursor.getColumnIndex("db_name")
            val data_reg_index = cursor.getColumnIndex("data_registro")

            // Only the first row is read, and with no rows registro stays null.
            cursor.moveToFirst()
            if(cursor.count > 0) {
                val id: Int = cursor.getInt(id_index)
                val cnpj: String = cursor.getString(cnpj_index)
                val senha: String = cursor.getString(senha_index)
                val dias: Int = cursor.getInt(dias_index)
                val ativo: String = cursor.getString(ativo_index)
                val db_name: String = cursor.getString(db_name_index)
                val data_reg: String = cursor.getString(data_reg_index)
                registro = Registro(id, cnpj, senha, dias, ativo, db_name, data_reg)
            }
        }catch (e: Exception){
            Log.i("App_Entregas", e.toString())
            e.printStackTrace()
        }
        return registro
    }

}

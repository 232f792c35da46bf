/*
 * Opens the app's local SQLite database and, when the database is first created, builds its three
 * tables. tb_registro holds registration rows. tb_Log holds messages keyed by id_entregador with a
 * timestamp. tb_entregas pairs id_rota with id_rota_pos. RegistroDAO uses this helper to reach the
 * database.
 */
package br.com.galnoro.entregasfastwork.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.util.Log

class DBHelper(context: Context): SQLiteOpenHelper(context, "entregas_galnoro", null, 20240829) {

    /**
     * data_registro defaults to the current date, but RegistroDAO always supplies its own value on
     * insert.
     */
    private val sqlRegistro: String = "CREATE TABLE IF NOT EXISTS tb_registro (" +
            "id_registro integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "cnpj varchar(20) NOT NULL, " +
            "senha varchar(50), " +
            "dias int(11) NOT NULL," +
            "ativo varchar(1) NOT NULL," +
            "db_name varchar(50) NOT NULL," +
            "data_registro date NOT NULL DEFAULT CURRENT_DATE" +
            ")"

    private val sqlLog: String = "CREATE TABLE IF NOT EXISTS tb_Log (" +
            "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "id_entregador integer NOT NULL," +
            "mensagem varchar(255) NOT NULL, " +
            "data datetime NOT NULL DEFAULT CURRENT_TIMESTAMP" +
            ")"

    private val sqlEntregas: String = "CREATE TABLE IF NOT EXISTS tb_entregas (" +
            "id integer NOT NULL PRIMARY KEY AUTOINCREMENT," +
            "id_rota integer NOT NULL," +
            "id_rota_pos integer NOT NULL " +
            ")"

    /**
     * SQLiteOpenHelper calls this only when the database file does not exist yet. The statements
     * run in order, so if one fails the rest are skipped and the error is only logged, leaving the
     * later tables uncreated.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        try {
            db?.execSQL(sqlRegistro)
            db?.execSQL(sqlLog)
            db?.execSQL(sqlEntregas)

            Log.i("App_Entregas", "Sucesso ao criar tabela de registros")
        }catch (e: Exception){
            Log.i("App_Entregas", e.message.toString())
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        TODO("Not yet implemented")
    }
}

/*
 * Contract for saving, listing and deleting LogPost records, where Boolean results report success.
 */
package br.com.valdavia.fastcontrol.database

import br.com.galnoro.entregasfastwork.model.LogPost

interface iLogDAO {

    fun salvar(logPost: LogPost): Boolean

    fun listar(): List<LogPost>

    fun deletar(logPost: LogPost): Boolean

}

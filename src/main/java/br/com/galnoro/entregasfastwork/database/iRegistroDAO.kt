/*
 * Contract that RegistroDAO fulfils: save, update and read back one registration.
 */
package br.com.galnoro.entregasfastwork.database

import br.com.galnoro.entregasfastwork.model.Registro

interface iRegistroDAO {
    fun salvar(registro: Registro): Boolean
    fun atualizar(registro: Registro): Boolean
    fun listar(): Registro?
}

/*
 * Immutable user record of twenty read-only properties, carried by UsuarioGet next to a status
 * string.
 */
package br.com.galnoro.entregasfastwork.model

/**
 * Generated equals, hashCode and copy use every field; data_localizacao and id_rota, typed Any,
 * accept any non-null value.
 */
data class Usuario(
    val ativo: String,
    val bairro_entregador: String,
    val celular_entregador: String,
    val cidade_entregador: String,
    val data_localizacao: Any,
    val e_manual: String,
    val endereco_entregador: String,
    val id: Int,
    val id_entregador: Int,
    val id_rota: Any,
    val latitude: Float,
    val longitude: Float,
    val nome_entregador: String,
    val nome_usuario: String,
    val numero_entregador: String,
    val permissao: String,
    val senha: String,
    val ultimo_login: String,
    val unique_id: String,
    val usuario: String
)

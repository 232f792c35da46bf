/*
 * Shows a route's stops, one row per Entrega, and passes a tapped row's stop to the onClick
 * callback given at construction. The rows change only through updateList, which swaps in a new
 * list and redraws.
 */
package br.com.galnoro.entregasfastwork.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.galnoro.entregasfastwork.R
import br.com.galnoro.entregasfastwork.databinding.EntregasIconesBinding
import br.com.galnoro.entregasfastwork.model.Entrega

/**
 * The stops of PrincipalActivity's route; a tap on a row hands its stop to onClick.
 */
class EntregaAdapter(
    private val onClick: (Entrega) -> Unit
) : RecyclerView.Adapter<EntregaAdapter.EntregaViewHolder>() {

    private var entregas = ArrayList<Entrega>()

    /**
     * Keeps the caller's list itself rather than a copy, then redraws every row.
     */
    fun updateList(lista: ArrayList<Entrega>) {
        entregas = lista
        notifyDataSetChanged()
    }

    class EntregaViewHolder(val binding: EntregasIconesBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EntregaViewHolder {
        return EntregaViewHolder(EntregasIconesBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: EntregaViewHolder, position: Int) {
        val entrega = entregas[position]
        holder.binding.nome.text = entrega.nome_cliente
        // Example: tipo Filial, id_venda 42 and status Pendente give "Filial 42 - Pendente".
        holder.binding.codigo.text = "${entrega.tipo} ${entrega.id_venda} - ${entrega.status}"
        holder.binding.endereco.text = "${entrega.endereco}, ${entrega.numero} - ${entrega.bairro}"
        // Only the exact, case-sensitive tipo "Filial" gets the branch icon; any other value gets
        // the delivery icon.
        holder.binding.iconeLista.setImageResource(
            if (entrega.tipo == "Filial") R.drawable.icone_filial else R.drawable.icone_entrega
        )
        // Set again on each bind, so a recycled row reports the stop it now shows.
        holder.itemView.setOnClickListener { onClick(entrega) }
    }

    override fun getItemCount(): Int = entregas.size
}

/*
 * Shows a list of Entregas, each row with the client name, a type-sale-status code and an address.
 * The list comes in through the constructor and is never replaced here, and rows have no click
 * handling.
 */
package br.com.galnoro.entregasfastwork.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.galnoro.entregasfastwork.databinding.EntregasBinding;
import br.com.galnoro.entregasfastwork.model.Entregas;

import java.util.ArrayList;

/**
 * The stops of EntregasActivity's route, one row each with client, code and address.
 */
public class EntregasAdapter extends RecyclerView.Adapter<EntregasAdapter.MyViewHolder> {
    private final Context context;
    /**
     * Held by reference: changes to the caller's list show only after the caller notifies the
     * adapter.
     */
    private final ArrayList<Entregas> entregasList;

    public EntregasAdapter(Context context, ArrayList<Entregas> entregasList) {
        this.context = context;
        this.entregasList = entregasList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Uses the constructor's context, not the parent's; passing parent with attach false only
        // lends it layout params.
        return new MyViewHolder(EntregasBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Entregas entregas = entregasList.get(position);
        holder.binding.nome.setText(entregas.getNomeCliente());
        // Java concatenation writes any null value here as the text null. Example: Filial, 42 and
        // Pendente give "Filial 42 - Pendente".
        holder.binding.codigo.setText(entregas.getTipo() + " " + entregas.getCodVenda() + " - " + entregas.getStatus());
        holder.binding.endereco.setText(entregas.getEndereco() + ", " + entregas.getNumero() + " - " + entregas.getBairro());
    }

    @Override
    public int getItemCount() {
        return entregasList.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        final EntregasBinding binding;

        MyViewHolder(EntregasBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

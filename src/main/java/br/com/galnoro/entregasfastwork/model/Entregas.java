/*
 * Mutable holder for one stop, filled field by field through the setters. No constructor takes
 * values, so each String starts null and both coordinates start at 0.0 until they are set.
 */
package br.com.galnoro.entregasfastwork.model;

/**
 * One stop of the active route as EntregasActivity loads it: a Venda or a Filial.
 */
public class Entregas {
    /**
     * Key of the stop within the route. The tests change a stop's row in tb_entregas by this
     * id_rota_pos, and 13 is the stop at list position 2 of the seeded route.
     */
    private String idRotaPos;
    private String tipo;
    /**
     * The sale code and sale id are kept as text, like the address number, so nothing here parses
     * them as numbers.
     */
    private String codVenda;
    private String idVenda;
    /**
     * Text as stored in tb_entregas.status; the tests see it become "Entregue" on confirmation and
     * "Incidente" on a reported incident.
     */
    private String status;
    private String nomeCliente;
    private String endereco;
    private String numero;
    private String bairro;
    private String cidade;
    private String complemento;
    /**
     * Decimal degrees, as Location gives them; a stop whose setters were never called stays at
     * 0.0, 0.0.
     */
    private double latitude;
    private double longitude;

    public String getIdRotaPos() {
        return idRotaPos;
    }

    public void setIdRotaPos(String idRotaPos) {
        this.idRotaPos = idRotaPos;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getCodVenda() {
        return codVenda;
    }

    public void setCodVenda(String codVenda) {
        this.codVenda = codVenda;
    }

    public String getIdVenda() {
        return idVenda;
    }

    public void setIdVenda(String idVenda) {
        this.idVenda = idVenda;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNomeCliente() {
        return nomeCliente;
    }

    public void setNomeCliente(String nomeCliente) {
        this.nomeCliente = nomeCliente;
    }

    public String getEndereco() {
        return endereco;
    }

    public void setEndereco(String endereco) {
        this.endereco = endereco;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setCidade(String cidade) {
        this.cidade = cidade;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}

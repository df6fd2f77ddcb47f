/*
 * Holds one "Cliente" row as a mutable object, with fields in the column order of
 * CatClienteContract. Each object pairs one vchParametro string with one vchValor string next to
 * the int intCodigoUnico, and the accessors read or replace single fields.
 */
package mayorista.lulucell;

public class CatalogoCliente {

    private int intIdCliente;
    /**
     * Held as an int here, whereas CatalogoCodigo keeps its vchCodigoUnico as a String beside the
     * int intIdCodigoUnico.
     */
    private int intCodigoUnico;
    private String vchParametro;
    private String vchValor;
    /**
     * This is a plain int, and the setter enforces no range on it.
     */
    private int intEstado;

    public CatalogoCliente(int intIdCliente, int intCodigoUnico, String vchParametro, String vchValor, int intEstado) {
        this.intIdCliente = intIdCliente;
        this.intCodigoUnico = intCodigoUnico;
        this.vchParametro = vchParametro;
        this.vchValor = vchValor;
        this.intEstado = intEstado;
    }

    public int getIntIdCliente() {
        return intIdCliente;
    }

    public void setIntIdCliente(int intIdCliente) {
        this.intIdCliente = intIdCliente;
    }

    public int getIntCodigoUnico() {
        return intCodigoUnico;
    }

    public void setIntCodigoUnico(int intCodigoUnico) {
        this.intCodigoUnico = intCodigoUnico;
    }

    public String getVchParametro() {
        return vchParametro;
    }

    public void setVchParametro(String vchParametro) {
        this.vchParametro = vchParametro;
    }

    public String getVchValor() {
        return vchValor;
    }

    public void setVchValor(String vchValor) {
        this.vchValor = vchValor;
    }

    public int getIntEstado() {
        return intEstado;
    }

    public void setIntEstado(int intEstado) {
        this.intEstado = intEstado;
    }
}

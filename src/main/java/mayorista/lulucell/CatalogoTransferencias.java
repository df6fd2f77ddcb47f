/*
 * Mutable record of one transfer: its code, date, client id, name, amount, a lulucell field and a
 * balance, all kept as strings, plus an int confirmation. Getters and setters expose each field
 * without parsing, so numeric values such as the amount stay in whatever text form the caller
 * supplies.
 */
package mayorista.lulucell;

public class CatalogoTransferencias {
    /**
     * Several String fields share this one declaration; intCodigoTransferencias is a String
     * despite its prefix.
     */
    private String fecha , nombre ,idCliente,valor,lulucell ,saldo,intCodigoTransferencias;
    private int confirmacion;

    /**
     * The parameter order differs from the field order: code, date, client id, name, amount,
     * lulucell, balance, confirmation. Positional calls must follow this list, not the declaration
     * above.
     */
    public CatalogoTransferencias( String intCodigoTransferencias,String fecha, String idCliente,String nombre,  String valor,  String lulucell,String saldo, int confirmacion) {
        this.fecha = fecha;
        this.nombre = nombre;
        this.idCliente = idCliente;
        this.valor = valor;
        this.lulucell = lulucell;
        this.confirmacion = confirmacion;
        this.saldo = saldo;
        this.intCodigoTransferencias=intCodigoTransferencias;
    }

    public String getIntCodigoTransferencias() {
        return intCodigoTransferencias;
    }

    public void setIntCodigoTransferencias(String intCodigoTransferencias) {
        this.intCodigoTransferencias = intCodigoTransferencias;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public int getConfirmacion() {
        return confirmacion;
    }

    public void setConfirmacion(int confirmacion) {
        this.confirmacion = confirmacion;
    }

    public String getLulucell() {
        return lulucell;
    }

    public void setLulucell(String lulucell) {
        this.lulucell = lulucell;
    }


    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

}

/*
 * Holds one "Depositos" row as a mutable object. The constructor takes fecha as its second
 * argument, matching the column order of CatContractDeposito, although the field is declared last.
 * Each accessor reads or replaces one field with no conversion.
 */
package mayorista.lulucell;

public class CatalogoDeposito {
    /**
     * A long, unlike the int ids in the other catalog classes.
     */
    private long intCodigoDeposito;
    /**
     * saldo and base are kept as Strings, unlike monto, so any arithmetic on them needs parsing
     * first.
     */
    private String saldo;
    private String base;
    private String nDeposito;
    private int idBanco;
    /**
     * This is a boxed Float, so it can be null; unboxing a null value into a float throws
     * NullPointerException.
     */
    private Float monto;
    private int confirmacion;
    private String fecha;

    public CatalogoDeposito(long intCodigoDeposito, String fecha, String saldo, String base, String nDeposito, int idBanco, Float monto, int confirmacion) {
        this.intCodigoDeposito = intCodigoDeposito;
        this.saldo = saldo;
        this.base = base;
        this.nDeposito = nDeposito;
        this.idBanco = idBanco;
        this.monto = monto;
        this.confirmacion = confirmacion;
        this.fecha = fecha;
    }

    public long getIntCodigoDeposito() {
        return intCodigoDeposito;
    }

    public void setIntCodigoDeposito(long intCodigoDeposito) {
        this.intCodigoDeposito = intCodigoDeposito;
    }

    public String getSaldo() {
        return saldo;
    }

    public void setSaldo(String saldo) {
        this.saldo = saldo;
    }

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public String getnDeposito() {
        return nDeposito;
    }

    public void setnDeposito(String nDeposito) {
        this.nDeposito = nDeposito;
    }

    public int getIdBanco() {
        return idBanco;
    }

    public void setIdBanco(int idBanco) {
        this.idBanco = idBanco;
    }

    public Float getMonto() {
        return monto;
    }

    public void setMonto(Float monto) {
        this.monto = monto;
    }

    public int getConfirmacion() {
        return confirmacion;
    }

    public void setConfirmacion(int confirmacion) {
        this.confirmacion = confirmacion;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }
}

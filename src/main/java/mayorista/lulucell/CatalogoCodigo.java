/*
 * Holds one "Codigounico" row as a mutable object. The constructor takes the five columns in the
 * order CatCodigoContract declares them, and the accessors read or replace single fields.
 */
package mayorista.lulucell;

public class CatalogoCodigo {

    /**
     * This is a numeric id, separate from the vchCodigoUnico text code.
     */
    private int intIdCodigoUnico;
    private String vchCodigoUnico;
    /**
     * The date is kept as an unparsed String, so any format check or comparison is left to the
     * caller.
     */
    private String vchFecha;
    /**
     * An int column, like intEstado, and no setter restricts either value.
     */
    private int intServicio;
    private int intEstado;


    public CatalogoCodigo(int intIdCodigoUnico, String vchCodigoUnico, String vchFecha, int intServicio, int intEstado) {
        this.intIdCodigoUnico = intIdCodigoUnico;
        this.vchCodigoUnico = vchCodigoUnico;
        this.vchFecha = vchFecha;
        this.intServicio = intServicio;
        this.intEstado = intEstado;
    }

    public int getIntIdCodigoUnico() {
        return intIdCodigoUnico;
    }

    public void setIntIdCodigoUnico(int intIdCodigoUnico) {
        this.intIdCodigoUnico = intIdCodigoUnico;
    }

    public String getVchCodigoUnico() {
        return vchCodigoUnico;
    }

    public void setVchCodigoUnico(String vchCodigoUnico) {
        this.vchCodigoUnico = vchCodigoUnico;
    }

    public String getVchFecha() {
        return vchFecha;
    }

    public void setVchFecha(String vchFecha) {
        this.vchFecha = vchFecha;
    }

    public int getIntServicio() {
        return intServicio;
    }

    public void setIntServicio(int intServicio) {
        this.intServicio = intServicio;
    }

    public int getIntEstado() {
        return intEstado;
    }

    public void setIntEstado(int intEstado) {
        this.intEstado = intEstado;
    }
}

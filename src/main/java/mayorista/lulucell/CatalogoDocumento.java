/*
 * Mirrors a row of the identification-type table as a mutable object. The constructor takes the
 * name second and the FE code last, which differs from the column order in CatDocumentoContract
 * (id, code, FE code, name, enabled). Callers must therefore match arguments by position, not by
 * contract order.
 */
package mayorista.lulucell;

/**
 * Holds one iTipoIdentificacion row.
 */
public class CatalogoDocumento {

    /**
     * This is a numeric id of the type, distinct from the text code in
     * vchCodigoiTipoIdentificacion.
     */
    private int intCodigoiTipoIdentificacion;
    private String vchNombreiTipoIdentificacion;
    /**
     * This field, the name and the FE code are all Strings, so swapping any two of them in the
     * constructor call still compiles.
     */
    private String vchCodigoiTipoIdentificacion;
    /**
     * An int, as in the other catalogs, and the setter accepts any value.
     */
    private int intCodigoHabilitado;
    private String vchCodigoiTipoIdentificacionFE;

    public CatalogoDocumento(int intCodigoiTipoIdentificacion, String vchNombreiTipoIdentificacion, String vchCodigoiTipoIdentificacion, int intCodigoHabilitado, String vchCodigoiTipoIdentificacionFE) {
        this.intCodigoiTipoIdentificacion = intCodigoiTipoIdentificacion;
        this.vchNombreiTipoIdentificacion = vchNombreiTipoIdentificacion;
        this.vchCodigoiTipoIdentificacion = vchCodigoiTipoIdentificacion;
        this.intCodigoHabilitado = intCodigoHabilitado;
        // The FE code is the fifth argument but the third column in the contract.
        this.vchCodigoiTipoIdentificacionFE = vchCodigoiTipoIdentificacionFE;

    }

    public int getIntCodigoiTipoIdentificacion() {
        return intCodigoiTipoIdentificacion;
    }

    public void setIntCodigoiTipoIdentificacion(int intCodigoiTipoIdentificacion) {
        this.intCodigoiTipoIdentificacion = intCodigoiTipoIdentificacion;
    }

    public String getVchNombreiTipoIdentificacion() {
        return vchNombreiTipoIdentificacion;
    }

    public void setVchNombreiTipoIdentificacion(String vchNombreiTipoIdentificacion) {
        this.vchNombreiTipoIdentificacion = vchNombreiTipoIdentificacion;
    }

    public int getIntCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setIntCodigoHabilitado(int intCodigoHabilitado) {
        this.intCodigoHabilitado = intCodigoHabilitado;
    }

    public String getVchCodigoiTipoIdentificacion() {
        return vchCodigoiTipoIdentificacion;
    }

    public void setVchCodigoiTipoIdentificacion(String vchCodigoiTipoIdentificacion) {
        this.vchCodigoiTipoIdentificacion = vchCodigoiTipoIdentificacion;
    }

    public String getVchCodigoiTipoIdentificacionFE() {
        return vchCodigoiTipoIdentificacionFE;
    }

    public void setVchCodigoiTipoIdentificacionFE(String vchCodigoiTipoIdentificacionFE) {
        this.vchCodigoiTipoIdentificacionFE = vchCodigoiTipoIdentificacionFE;
    }
}

package mayorista.lulucell;

/**
 * Holds one iTipoIdentificacion row. The accessor names do not follow the field names.
 */
public class CatalogoDocumento {

    private int intCodigoiTipoIdentificacion;
    private String vchNombreiTipoIdentificacion;
    private String vchCodigoiTipoIdentificacion;
    private int intCodigoHabilitado;
    private String vchCodigoiTipoIdentificacionFE;

    /**
     * The name comes before the code string here, which differs from the column order in
     * CatDocumentoContract.
     */
    public CatalogoDocumento(int intCodigoiTipoIdentificacion, String vchNombreiTipoIdentificacion, String vchCodigoiTipoIdentificacion, int intCodigoHabilitado, String vchCodigoiTipoIdentificacionFE) {
        this.intCodigoiTipoIdentificacion = intCodigoiTipoIdentificacion;
        this.vchNombreiTipoIdentificacion = vchNombreiTipoIdentificacion;
        this.vchCodigoiTipoIdentificacion = vchCodigoiTipoIdentificacion;
        this.intCodigoHabilitado = intCodigoHabilitado;
        this.vchCodigoiTipoIdentificacionFE = vchCodigoiTipoIdentificacionFE;

    }

    /**
     * getI_id and getS_nombre return the type-identification id and name; they reuse the naming of
     * CatalogoBusqueda.
     */
    public int getI_id() {
        return intCodigoiTipoIdentificacion;
    }

    public void setI_id(int intCodigoiTipoIdentificacion) {
        this.intCodigoiTipoIdentificacion = intCodigoiTipoIdentificacion;
    }

    public String getS_nombre() {
        return vchNombreiTipoIdentificacion;
    }

    public void setS_nombre(String vchNombreiTipoIdentificacion) {
        this.vchNombreiTipoIdentificacion = vchNombreiTipoIdentificacion;
    }

    /**
     * This flag getter has no "get" prefix, and its setter is named setB_habilitado.
     */
    public int intCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setB_habilitado(int intCodigoHabilitado) {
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

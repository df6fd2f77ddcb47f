/*
 * Holds one "CiudadInen" row as a mutable object. The constructor takes all five columns in the
 * order CatCiudadContract lists them, and each getter and setter pair reads or replaces one field
 * without validation.
 */
package mayorista.lulucell;

public class CatalogoCiudad {

    /**
     * This is a numeric id; vchCodigoCiudadInen holds a separate code kept as text.
     */
    private int intCodigoCiudadInen;
    private String vchCodigoCiudadInen;
    private String vchNombreCiudadInen;
    /**
     * This province id ties the city to the "ProvinciaInen" row that has the same
     * intCodigoProvinciaInen value.
     */
    private int intCodigoProvinciaInen;
    /**
     * Stored as an int rather than a boolean, as in the other catalog classes, so any int is
     * accepted.
     */
    private int intCodigoHabilitado;

    public CatalogoCiudad(int intCodigoCiudadInen, String vchCodigoCiudadInen, String vchNombreCiudadInen, int intCodigoProvinciaInen, int intCodigoHabilitado) {
        this.intCodigoCiudadInen = intCodigoCiudadInen;
        this.vchCodigoCiudadInen = vchCodigoCiudadInen;
        this.vchNombreCiudadInen = vchNombreCiudadInen;
        this.intCodigoProvinciaInen = intCodigoProvinciaInen;
        this.intCodigoHabilitado = intCodigoHabilitado;
    }

    public int getIntCodigoCiudadInen() {
        return intCodigoCiudadInen;
    }

    public void setIntCodigoCiudadInen(int intCodigoCiudadInen) {
        this.intCodigoCiudadInen = intCodigoCiudadInen;
    }

    public String getVchCodigoCiudadInen() {
        return vchCodigoCiudadInen;
    }

    public void setVchCodigoCiudadInen(String vchCodigoCiudadInen) {
        this.vchCodigoCiudadInen = vchCodigoCiudadInen;
    }

    public int getIntCodigoProvinciaInen() {
        return intCodigoProvinciaInen;
    }

    public void setIntCodigoProvinciaInen(int intCodigoProvinciaInen) {
        this.intCodigoProvinciaInen = intCodigoProvinciaInen;
    }

    public int getIntCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setIntCodigoHabilitado(int intCodigoHabilitado) {
        this.intCodigoHabilitado = intCodigoHabilitado;
    }

    /**
     * The name accessors come last, even though the name is the constructor's third argument.
     */
    public String getVchNombreCiudadInen() {
        return vchNombreCiudadInen;
    }

    public void setVchNombreCiudadInen(String vchNombreCiudadInen) {
        this.vchNombreCiudadInen = vchNombreCiudadInen;
    }
}

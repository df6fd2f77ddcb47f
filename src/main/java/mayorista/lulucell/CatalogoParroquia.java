/*
 * Holds one "ParroquiaInen" row as a mutable object whose constructor follows the column order of
 * CatParroquiaContract. Each getter and setter pair reads or replaces a single field with no
 * checks.
 */
package mayorista.lulucell;

public class CatalogoParroquia {

    /**
     * This is a numeric parish id; vchCodigoParroquiaInen carries a separate code as text.
     */
    private int intCodigoParroquiaInen;
    private String vchCodigoParroquiaInen;
    private String vchNombreParroquiaInen;
    /**
     * Matching this value to a CatalogoCiudad's intCodigoCiudadInen gives the city. That city's
     * intCodigoProvinciaInen in turn gives the province, leading from parish to city to province.
     */
    private int intCodigoCiudadInen;
    /**
     * Stored as an int, not a boolean, and nothing here limits it to two values.
     */
    private int intCodigoHabilitado;

    public CatalogoParroquia(int intCodigoParroquiaInen, String vchCodigoParroquiaInen, String vchNombreParroquiaInen, int intCodigoCiudadInen, int intCodigoHabilitado) {
        this.intCodigoParroquiaInen = intCodigoParroquiaInen;
        this.vchCodigoParroquiaInen = vchCodigoParroquiaInen;
        this.vchNombreParroquiaInen = vchNombreParroquiaInen;
        this.intCodigoCiudadInen = intCodigoCiudadInen;
        this.intCodigoHabilitado = intCodigoHabilitado;
    }

    public int getIntCodigoParroquiaInen() {
        return intCodigoParroquiaInen;
    }

    public void setIntCodigoParroquiaInen(int intCodigoParroquiaInen) {
        this.intCodigoParroquiaInen = intCodigoParroquiaInen;
    }

    public String getVchCodigoParroquiaInen() {
        return vchCodigoParroquiaInen;
    }

    public void setVchCodigoParroquiaInen(String vchCodigoParroquiaInen) {
        this.vchCodigoParroquiaInen = vchCodigoParroquiaInen;
    }

    public String getVchNombreParroquiaInen() {
        return vchNombreParroquiaInen;
    }

    public void setVchNombreParroquiaInen(String vchNombreParroquiaInen) {
        this.vchNombreParroquiaInen = vchNombreParroquiaInen;
    }

    public int getIntCodigoCiudadInen() {
        return intCodigoCiudadInen;
    }

    public void setIntCodigoCiudadInen(int intCodigoCiudadInen) {
        this.intCodigoCiudadInen = intCodigoCiudadInen;
    }

    public int getIntCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setIntCodigoHabilitado(int intCodigoHabilitado) {
        this.intCodigoHabilitado = intCodigoHabilitado;
    }
}

/*
 * Plain data holder for one province row: a numeric and a text code, a name, a country code and an
 * int flag, each with a getter and a setter. Nothing is checked or derived.
 */
package mayorista.lulucell;

public class CatalogoProvincia {
    private int intCodigoProvinciaInen;
    private String vchCodigoProvinciaInen;
    private String vchNombreProvinciaInen;
    private int intCodigoPais;
    private int intCodigoHabilitado;

    /**
     * Arguments are assigned in declaration order and stored as given, so null strings and any int
     * values pass through unchanged. After that, getters and setters read and overwrite single
     * fields independently of each other.
     */
    public CatalogoProvincia(int intCodigoProvinciaInen, String vchCodigoProvinciaInen, String vchNombreProvinciaInen, int intCodigoPais, int intCodigoHabilitado) {
        this.intCodigoProvinciaInen = intCodigoProvinciaInen;
        this.vchCodigoProvinciaInen = vchCodigoProvinciaInen;
        this.vchNombreProvinciaInen = vchNombreProvinciaInen;
        this.intCodigoPais = intCodigoPais;
        this.intCodigoHabilitado = intCodigoHabilitado;
    }

    public int getIntCodigoProvinciaInen() {
        return intCodigoProvinciaInen;
    }

    public void setIntCodigoProvinciaInen(int intCodigoProvinciaInen) {
        this.intCodigoProvinciaInen = intCodigoProvinciaInen;
    }

    public String getVchCodigoProvinciaInen() {
        return vchCodigoProvinciaInen;
    }

    public void setVchCodigoProvinciaInen(String vchCodigoProvinciaInen) {
        this.vchCodigoProvinciaInen = vchCodigoProvinciaInen;
    }

    public int getIntCodigoPais() {
        return intCodigoPais;
    }

    public void setIntCodigoPais(int intCodigoPais) {
        this.intCodigoPais = intCodigoPais;
    }

    public String getVchNombreProvinciaInen() {
        return vchNombreProvinciaInen;
    }

    public void setVchNombreProvinciaInen(String vchNombreProvinciaInen) {
        this.vchNombreProvinciaInen = vchNombreProvinciaInen;
    }

    public int getIntCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setIntCodigoHabilitado(int intCodigoHabilitado) {
        this.intCodigoHabilitado = intCodigoHabilitado;
    }
}

package mayorista.lulucell;

/**
 * Has the same fields and constructor as CatalogoProducto, but the two are separate types and
 * cannot be assigned to each other.
 */
public class CatalgoProducto {

    private int intCodigoMayorista;
    private int intCodigoHabilitado;
    private String vchNombreMayorista;

    /**
     * Arguments are taken as code, name, flag, while the fields are declared as code, flag, name,
     * so pass the name second.
     */
    public CatalgoProducto(int intCodigoMayorista, String vchNombreMayorista, int intCodigoHabilitado) {
        this.intCodigoMayorista = intCodigoMayorista;
        this.intCodigoHabilitado = intCodigoHabilitado;
        this.vchNombreMayorista = vchNombreMayorista;
    }

    public int getIntCodigoMayorista() {
        return intCodigoMayorista;
    }

    public void setIntCodigoMayorista(int intCodigoMayorista) {
        this.intCodigoMayorista = intCodigoMayorista;
    }

    public String getVchNombreMayorista() {
        return vchNombreMayorista;
    }

    public void setVchNombreMayorista(String vchNombreMayorista) {
        this.vchNombreMayorista = vchNombreMayorista;
    }

    public int getIntCodigoHabilitado() {
        return intCodigoHabilitado;
    }

    public void setIntCodigoHabilitado(int intCodigoHabilitado) {
        this.intCodigoHabilitado = intCodigoHabilitado;
    }
}

package mayorista.lulucell;

/**
 * Holds one Bancos row, in the column order of CatBancoContract: id, name, enabled flag.
 */
public class CatalogoBanco {

    private int iId;
    private String sNombre;
    private int iEstado;

    public CatalogoBanco(int iId, String sNombre, int iEstado) {
        this.iId = iId;
        this.sNombre = sNombre;
        this.iEstado = iEstado;
    }

    public int getiId() {
        return iId;
    }

    public String getsNombre() {
        return sNombre;
    }

    public int getiEstado() {
        return iEstado;
    }
}

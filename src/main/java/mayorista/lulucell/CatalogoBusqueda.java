/*
 * Holds one "Busqueda" row in memory as a mutable object. The constructor takes the four columns
 * in the order CatBusquedaContract lists them, and every setter overwrites a single field with no
 * checks.
 */
package mayorista.lulucell;

public class CatalogoBusqueda {

    private int i_id;
    private String s_nombre;
    private String s_tipo;
    /**
     * Kept as an int, not a boolean, to match the b_habilitado column.
     */
    private int b_habilitado;

    public CatalogoBusqueda(int i_id, String s_nombre, String s_tipo, int b_habilitado) {
        this.i_id = i_id;
        this.s_nombre = s_nombre;
        this.s_tipo = s_tipo;
        this.b_habilitado = b_habilitado;
    }

    public int getI_id() {
        return i_id;
    }

    public void setI_id(int i_id) {
        this.i_id = i_id;
    }

    public String getS_nombre() {
        return s_nombre;
    }

    public void setS_nombre(String s_nombre) {
        this.s_nombre = s_nombre;
    }

    public String getS_tipo() {
        return s_tipo;
    }

    public void setS_tipo(String s_tipo) {
        this.s_tipo = s_tipo;
    }

    public int getB_habilitado() {
        return b_habilitado;
    }

    public void setB_habilitado(int b_habilitado) {
        this.b_habilitado = b_habilitado;
    }
}

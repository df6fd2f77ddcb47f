/*
 * Names the "Busqueda" table and the four columns CatalogoBusqueda holds; its row id is I_ID,
 * "i_idbusqueda", declared next to the inherited BaseColumns constants.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatBusquedaContract {

    public static class busquedaEntry implements BaseColumns {
        public static final String TABLE_NAME = "Busqueda";
        public static final String I_ID = "i_idbusqueda";
        public static final String S_NOMBRE = "s_nombre";
        public static final String S_TIPO = "s_tipo";
        public static final String B_HABILITADO = "b_habilitado";
    }
}

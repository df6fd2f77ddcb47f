/*
 * Names the "Mayorista" table, which has only an id, a name and an intCodigoHabilitado column, all
 * mirrored by CatalogoProducto.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatProductoContract {


    public static class productosEntry implements BaseColumns {
        public static final String TABLE_NAME = "Mayorista";
        public static final String intCodigoMayorista = "intCodigoMayorista";
        public static final String vchNombreMayorista = "vchNombreMayorista";
        public static final String intCodigoHabilitado = "intCodigoHabilitado";
    }

}

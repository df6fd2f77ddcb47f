/*
 * Names the "Codigounico" table and its five columns, which CatalogoCodigo holds in memory; each
 * constant's string equals the identifier that holds it.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatCodigoContract {

    public static class CatCodigoEntry implements BaseColumns {
        public static final String TABLE_NAME = "Codigounico";

        public static final String intIdCodigoUnico = "intIdCodigoUnico";
        public static final String vchCodigoUnico = "vchCodigoUnico";
        public static final String vchFecha = "vchFecha";
        public static final String intServicio = "intServicio";
        public static final String intEstado = "intEstado";
    }

}

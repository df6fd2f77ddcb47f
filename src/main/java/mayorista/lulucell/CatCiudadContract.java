/*
 * Names the "CiudadInen" table and the five columns CatalogoCiudad mirrors. Each constant's value
 * equals its own name, and intCodigoProvinciaInen repeats a column name of "ProvinciaInen" in
 * CatProvinciaContract.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatCiudadContract {

    public static class ciudadesEntry implements BaseColumns {
        public static final String TABLE_NAME = "CiudadInen";
        public static final String intCodigoCiudadInen = "intCodigoCiudadInen";
        public static final String vchCodigoCiudadInen = "vchCodigoCiudadInen";
        public static final String vchNombreCiudadInen = "vchNombreCiudadInen";
        public static final String intCodigoProvinciaInen = "intCodigoProvinciaInen";
        public static final String intCodigoHabilitado = "intCodigoHabilitado";
    }

}

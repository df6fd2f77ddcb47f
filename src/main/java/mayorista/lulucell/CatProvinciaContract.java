/*
 * Names the "ProvinciaInen" table and its five columns. Its intCodigoProvinciaInen name is reused
 * in "CiudadInen", and intCodigoHabilitado recurs in the city, parish and product contracts.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatProvinciaContract {


    public static class provinciasEntry implements BaseColumns {

        public static final String TABLE_NAME = "ProvinciaInen";
        public static final String intCodigoProvinciaInen = "intCodigoProvinciaInen";
        public static final String vchCodigoProvinciaInen = "vchCodigoProvinciaInen";
        public static final String vchNombreProvinciaInen = "vchNombreProvinciaInen";
        public static final String intCodigoPais = "intCodigoPais";
        public static final String intCodigoHabilitado = "intCodigoHabilitado";

    }

}

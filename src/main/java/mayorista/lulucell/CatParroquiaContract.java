/*
 * Names the "ParroquiaInen" table. Each row carries intCodigoCiudadInen, the same name as the
 * first column of "CiudadInen" in CatCiudadContract, which in turn carries intCodigoProvinciaInen.
 */
package mayorista.lulucell;

import android.provider.BaseColumns;

public class CatParroquiaContract {


    public static class parroquiasEntry implements BaseColumns {
        public static final String TABLE_NAME = "ParroquiaInen";
        public static final String intCodigoParroquiaInen = "intCodigoParroquiaInen";
        public static final String vchCodigoParroquiaInen = "vchCodigoParroquiaInen";
        public static final String vchNombreParroquiaInen = "vchNombreParroquiaInen";
        public static final String intCodigoCiudadInen = "intCodigoCiudadInen";
        public static final String intCodigoHabilitado = "intCodigoHabilitado";
    }

}
